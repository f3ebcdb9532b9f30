// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): logcat output tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int priority, Object[] contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String cls = caller.getClassName();
        String tag = cls.substring(cls.lastIndexOf('.') + 1);
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (Object c : contents) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(c);
            }
        }
        Log.println(priority, tag, sb.toString());
    }
}
