/*
 * Small shared helpers for the current activity's top inset and for checking the signed-in user.
 */
package com.minoto.biz.base.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.minoto.biz.base.account.QuAccountManager;

/**
 * 首页公共的方法
 */
public final class QLoveUtils {

    private QLoveUtils() {
    }

    /**
     * Uses the larger of the status bar height and the notch height, so content clears whichever
     * is taller; a null activity gives 0.
     */
    public static int getStatusBarOrNotchHeight(Activity activity) {
        if (null == activity) {
            return 0;
        }
        return Math.max(ImmersionBar.getStatusBarHeight(activity), ImmersionBar.getNotchHeight(activity));
    }


    public static boolean isMe(long id) {
        return QuAccountManager.getInstance().getLongUserId() == id;
    }

}
