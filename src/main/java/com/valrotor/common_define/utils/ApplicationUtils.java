/*
 * Holds one process-wide IYQApp registered at startup and gives static shortcuts to its context,
 * top activity, resources, managers and app name.
 */
package com.valrotor.common_define.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.example.lib_common_define.R;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IYPBaseManager;
import com.valrotor.common_define.interfaces.IYQApp;

public class ApplicationUtils {

    private static IYQApp sInstance;

    /**
     * Must run before any other method here; until then getApp returns null and every other getter
     * throws NullPointerException. A second call replaces the earlier instance.
     */
    public static void registerApp(IYQApp instance) {
        sInstance = instance;
    }

    public static IYQApp getApp() {
        return sInstance;
    }

    public static Context getApplication() {
        return getApp().getInstance();
    }

    public static Activity getTaskTop() {
        return getApp().getTopActivity();
    }

    public static Resources getResources() {
        return getApp().getInstance().getResources();
    }

    public static IYPBaseManager getManagerByType(ManagerType type) {
        return getApp().getManager(type);
    }

    public static String getAppName(){
        return ApplicationUtils.getResources().getString(R.string.app_name);
    }

}
