// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): reports uncaught exceptions to a listener, then to the previous handler.
package com.blankj.utilcode.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashUtils {

    private CrashUtils() {
    }

    public interface OnCrashListener {
        /** crashInfo: the crashing thread and its stack trace. */
        void onCrash(String crashInfo);
    }

    public static void init(final OnCrashListener listener) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (listener != null) {
                StringWriter sw = new StringWriter();
                sw.append("Thread: ").append(thread.getName()).append('\n');
                throwable.printStackTrace(new PrintWriter(sw));
                try {
                    listener.onCrash(sw.toString());
                } catch (Throwable ignored) {
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        });
    }
}
