// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): main-thread check.
package com.blankj.utilcode.util;

import android.os.Looper;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
