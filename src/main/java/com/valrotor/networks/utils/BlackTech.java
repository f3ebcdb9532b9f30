/*
 * Stores and reads the chosen API environment (dev, qa, pre or online) under one key in the app's
 * default SharedPreferences.
 */
package com.valrotor.networks.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valrotor.common_define.env.AppConfig;
import com.valrotor.common_define.utility.AppUtils;

public class BlackTech {

    public static final String API_ENVIRONMENT_PREFS = "api_environment_prefs";

    public static final String API_ENV_DEV = "dev"; //开发
    public static final String API_ENV_QA = "qa";  //qa
    public static final String API_ENV_PRE = "pre"; //预发布
    public static final String API_ENV_ONLINE = "online"; //生产

    public static void setApiEnvironment(String apiEnvironment) {
        // Release builds ignore the argument and always store online.
        if (!AppConfig.DEBUG) {
            apiEnvironment = API_ENV_ONLINE;
        }
        // commit writes synchronously on the calling thread.
        getPreferences().edit().putString(API_ENVIRONMENT_PREFS, apiEnvironment).commit();
    }

    public static String getApiEnvironment() {
        // With nothing stored, debug builds get qa and release builds get online.
        return getPreferences().getString(API_ENVIRONMENT_PREFS, AppConfig.DEBUG ? API_ENV_QA : API_ENV_ONLINE);
    }

    public static Boolean isApiOnline() {
        // With nothing stored this returns true; only a stored value other than online gives
        // false.
        return getPreferences().getString(API_ENVIRONMENT_PREFS, API_ENV_ONLINE).equals(API_ENV_ONLINE);
    }

    private static SharedPreferences getPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getApp().getInstance());
    }

}
