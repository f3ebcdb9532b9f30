package com.norvarel.open.biz.login.ui.util;

import android.content.Context;

import com.norvarel.framework.core.utils.PreferenceUtil;

/**
 * SMS countdowns outlive their page: the end time of each is kept in preferences under its key.
 */
public class CaptchaUtil {

    private static final String PREFS = "login_captcha_countdown";

    /**
     * True while the countdown under key still runs; remaining[0] then holds the ms left.
     */
    public static boolean isCountingDownWhenPageCreate(Context context, String key, long[] remaining) {
        long left = PreferenceUtil.getLong(context, PREFS, key, 0L) - System.currentTimeMillis();
        if (left > 0) {
            remaining[0] = left;
            return true;
        }
        return false;
    }

    public static void saveEndTime(Context context, String key, long endTime) {
        PreferenceUtil.putLong(context, PREFS, key, endTime);
    }
}
