/*
 * Wraps logcat: verbose, debug, info and warning messages are written only while App.debug is
 * true, while e logs every throwable whatever the switch says.
 */
package com.norvarel.framework.core.log;

import android.util.Log;

import com.norvarel.framework.core.common.App;

/**
 * Framework log: writes to logcat while App.debug is on.
 */
public class Logger {

    private static final String TAG = "JFFramework";

    public static void v(String msg) {
        // String.valueOf turns a null message into the text "null" rather than passing null to
        // Log.
        if (App.debug) Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (App.debug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (App.debug) Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (App.debug) Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
