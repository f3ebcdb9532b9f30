/*
 * Toggles the beauty dialog on the top activity: when none is found under the tag "beauty_bottom"
 * it adds a new one, and when one is found and added it dismisses it. Nothing happens when the top
 * activity isn't a FragmentActivity or fails the existence check.
 */
package com.valrotor.stream.beauty;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.lib.ui.utils.ActivityUtils;

/**
 * @Description: 展示或关闭美颜弹窗
 */
public class BeautyContainUtils {
    public static void showBeautyContain() {
        // The top task activity is used only if it is a FragmentActivity; otherwise null goes to
        // the check.
        FragmentActivity activity = ApplicationUtils.getTaskTop() instanceof FragmentActivity ? (FragmentActivity) ApplicationUtils.getTaskTop() : null;
        if (ActivityUtils.checkActivityExist(activity)) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm == null) {
                return;
            }
            BeautyContain containFragment = (BeautyContain) fm.findFragmentByTag("beauty_bottom");
            if (containFragment == null) {
                containFragment = BeautyContain.newInstance();
                if (containFragment.isAdded()) {
                    containFragment.dismissAllowingStateLoss();
                    return;
                }
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(containFragment, "beauty_bottom");
                // commitNow attaches the dialog at once, so a call right after finds it by tag and
                // closes it.
                ft.commitNowAllowingStateLoss();
            } else if (containFragment.isAdded()) {
                containFragment.dismissAllowingStateLoss();
            }
        }
    }
}
