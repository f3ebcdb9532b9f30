/*
 * Stamps log messages with time and process/thread ids in Java, then hands them to a native
 * library loaded when the class loads. getLogPath picks a directory, using app external files if
 * storage is mounted and otherwise internal files, adds logger/media, and stores the result in
 * logDirsPath. init passes that directory to native_init. start builds one Logs instance whose
 * constructor calls native_setup with the directory. The level methods return 0 and log nothing
 * until start has run and before stop.
 */
package com.valrotor.stream;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logs {
    /**
     * Set only when getLogPath succeeds; a failed lookup leaves the earlier value.
     */
    public static String logDirsPath = null;
    /**
     * These values equal the android.util.Log priority numbers from VERBOSE to ERROR.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;

    public static String dir() {
        return logDirsPath;
    }

    /**
     * Non-null means logging is on; each level method checks it before calling native code.
     */
    private static Logs mQSLoger = null;
    private static String getLogPath(Context context) {
        File logDir = null;
        if (null == context) {
            return null;
        }

        // External storage is tried only when mounted and when it gives a non-empty path;
        // otherwise the internal files directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                String logPath = dir.getAbsolutePath();
                if (!TextUtils.isEmpty(logPath)) {
                    logDir = new File(logPath);
                }
            }
        }

        if (null == logDir) {
            File fileDir = context.getFilesDir();
            if (fileDir != null) {
                String pathDir = fileDir.getAbsolutePath();
                if (!TextUtils.isEmpty(pathDir)) {
                    logDir = new File(pathDir);
                }
            }
        }
        if (null == logDir) {
            return null;
        }
        // Returns null if the directory still does not exist after mkdirs.
        if (!logDir.exists()) {
            logDir.mkdirs();
            if (!logDir.exists()) {
                return null;
            }
        }

        File path = logDir;
        // A base directory B becomes B/logger/media, which is created if it is missing.
        String pathDir = logDir.getAbsolutePath() + "/logger" + "/media";
        if (!TextUtils.isEmpty(pathDir)) {
            path = new File(pathDir);
        }
        if (!path.exists()) {
            path.mkdirs();
            if (!path.exists()) {
                return null;
            }
        }

        logDirsPath = path.getAbsolutePath().toString();

        Log.d("LOGS", "qs: log dir:" + logDirsPath);
        return logDirsPath;
    }

    public static void init(Context context) {
        // A null directory from getLogPath is passed to native code as it is.
        native_init(getLogPath(context), Logs.isDebug());
    }

    public static void start(Context context) {
        // Only the first call builds the instance; later calls ignore their context.
        if (mQSLoger == null) {
            synchronized (Logs.class) {
                if (mQSLoger == null) {
                    mQSLoger = new Logs(context);
                }
            }
        }
    }

    public static void stop() {
        if (mQSLoger != null) {
            synchronized (Logs.class) {
                if (mQSLoger != null) {
                    // Dropping the reference stops logging at once, but native_finalize runs only
                    // when the collector finalizes the object.
                    mQSLoger = null;
                }
            }
        }
    }

    static {
        // Loaded on first use of the class, before any native method can be called. Without the
        // library (the JVM) start() cannot run, so the static calls keep dropping messages.
        try {
            System.loadLibrary("uqbeauty");
        } catch (UnsatisfiedLinkError e) {
            Log.w("Logs", "no uqbeauty: " + e.getMessage());
        }
        logDirsPath = null;
    }


    public Logs(Context context) {
        // The native side receives only a weak reference, so it does not keep this object alive.
        native_setup(new WeakReference<Logs>(this), getLogPath(context), Logs.isDebug());

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        native_finalize();
    }

    private native void native_setup(Object loger_this, String dir, boolean is_debug);

    private native void native_finalize();

    private static native void native_init(String dir, boolean is_debug);

    private static native int println(int level, String time, String tag, String msg);

    private static native int nativeGetError();

    public static int v(String tag, String msg) {
        if (mQSLoger != null) {
            return printf(VERBOSE, tag, msg);
        }
        return 0;
    }

    public static int d(String tag, String msg) {
        if (mQSLoger != null) {
            return printf(DEBUG, tag, msg);
        }
        return 0;
    }

    public static int i(String tag, String msg) {
        if (mQSLoger != null) {
            return printf(INFO, tag, msg);
        }
        return 0;
    }

    public static int w(String tag, String msg) {
        if (mQSLoger != null) {
            return printf(WARN, tag, msg);
        }
        return 0;
    }

    public static int e(String tag, String msg) {
        if (mQSLoger != null) {
            return printf(ERROR, tag, msg);
        }
        return 0;
    }


    private static int printf(int level, String tag, String msg) {
        int result = 0;
        // The time argument holds month-day, time to milliseconds, then pid/tid; tag and message
        // are passed separately.
        DateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
        String text = format.format(new Date()) + " " + Process.myPid() + "/" + Process.myTid();
        result = println(level, text, tag, msg);
        return result;
    }

    public static int error() {
        return nativeGetError();
    }

    public static boolean isDebug() {
        // Returns a constant true, so init and the constructor both pass debug as true.
        return true;
    }

    public static native int logcat(String msg);
}
