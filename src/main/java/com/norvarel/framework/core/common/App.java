package com.norvarel.framework.core.common;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * Process-wide access to the Application and the debug switch of the framework.
 */
public class App {

    public static boolean debug;

    private static Application sApp;

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** The running Application, found once through ActivityThread. */
    @SuppressLint("PrivateApi")
    public static Application get() {
        if (sApp == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                sApp = (Application) app;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sApp;
    }
}
