package com.norvarel.framework.core.utils;

import android.os.SystemClock;

/**
 * Swallows a second click that comes within 500 ms of the last one (on the same view id).
 */
public class ClickUtil {

    private static final long INTERVAL = 500;
    private static long sLastTime;
    private static int sLastId;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(0);
    }

    public static synchronized boolean isFastDoubleClick(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == sLastId && now - sLastTime < INTERVAL;
        sLastTime = now;
        sLastId = id;
        return fast;
    }
}
