/*
 * Runs one logcat child process, filtered to this app's pid with time stamps, writing to a new
 * file under logcat/ in the external files directory, or the internal files directory when there
 * is none. A single instance, built from the first context given, holds the process. start() does
 * nothing while a process runs, and stop() ends it.
 */
package com.dravarix.qttlivevideo;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dumps this process's logcat to a file in the app's external files dir (logcat/) while started.
 */
public class LogcatHelper {
    /**
     * Later getInstance calls ignore their context.
     */
    private static LogcatHelper sInstance;
    private final File mDir;
    private Process mProcess;

    private LogcatHelper(Context context) {
        File base = context.getExternalFilesDir(null);
        mDir = new File(base != null ? base : context.getFilesDir(), "logcat");
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogcatHelper(context);
        }
        return sInstance;
    }

    public synchronized void start() {
        if (mProcess != null) {
            return;
        }
        mDir.mkdirs();
        // The name carries the local start time to the second, so two starts in the same second
        // use the same file name.
        String name = "logcat-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
        try {
            mProcess = new ProcessBuilder("logcat", "-v", "time", "--pid=" + android.os.Process.myPid(),
                    "-f", new File(mDir, name).getAbsolutePath()).redirectErrorStream(true).start();
        } catch (Exception e) {
            // On failure mProcess stays null, so a later start() tries again.
            Log.e("TurboEngine", "logcat start failed", e);
        }
    }

    public synchronized void stop() {
        if (mProcess != null) {
            // Ends the logcat child; the file written so far stays.
            mProcess.destroy();
            mProcess = null;
        }
    }
}
