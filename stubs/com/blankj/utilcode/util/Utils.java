// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): the Application and the resumed Activity for the other stand-ins.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Map;

final class Utils {

    private static Application sApp;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /** Nothing calls an init, so the Application comes from the running ActivityThread. */
    static Application getApp() {
        if (sApp == null) {
            try {
                sApp = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no Application", e);
            }
        }
        return sApp;
    }

    /** The resumed activity, read from ActivityThread's records; null if none. */
    static Activity getTopActivity() {
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object thread = at.getMethod("currentActivityThread").invoke(null);
            Field f = at.getDeclaredField("mActivities");
            f.setAccessible(true);
            for (Object record : ((Map<?, ?>) f.get(thread)).values()) {
                Field activity = record.getClass().getDeclaredField("activity");
                activity.setAccessible(true);
                // The activity's own state: Robolectric pauses an activity without marking its record paused.
                if (((Activity) activity.get(record)).isResumed()) {
                    return (Activity) activity.get(record);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
