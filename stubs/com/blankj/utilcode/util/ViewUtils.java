// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): runs work on the main thread.
package com.blankj.utilcode.util;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Runs now when already on the main thread, else posts to the main looper. */
    public static void runOnUiThread(Runnable runnable) {
        Utils.runOnUiThread(runnable);
    }
}
