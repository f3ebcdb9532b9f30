/*
 * Reports whether the user has confirmed the privacy agreement, read from a private "privacy"
 * preferences file. A null context or a missing key gives false.
 */
package com.minoto.biz.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 隐私协议相关
 */
public class PrivacyUtil {

    private static final String FILE_NAME = "privacy";
    private static final String APP_PRIVACY_CONFIRMED = "app_privacy_confirmed";

    public static boolean hasUserConfirmedUserPrivacy(Context context) {
        boolean userConfirmedUserPrivacy = false;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            if (sp != null) {
                userConfirmedUserPrivacy = sp.getBoolean(APP_PRIVACY_CONFIRMED, false);
            }
        }
        return userConfirmedUserPrivacy;
    }


}
