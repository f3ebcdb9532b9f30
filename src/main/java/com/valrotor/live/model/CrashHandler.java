/*
 * Records uncaught exceptions in a text file on external storage, then passes the crash on to the
 * handler that was the default when this one was built. The file path is fixed once at class load,
 * so storage mounted later is not used. On a crash, uncaughtException formats the exception and
 * its stack with stackToString, runs writeMsg on a helper thread, waits for that thread, and only
 * then delegates.
 */
package com.valrotor.live.model;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * UncaughtException 处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送端崩溃信息
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final boolean S_PRINT_LOG = true;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context context;
    private String crashMsg;
    /**
     * Evaluated once at class load; writeMsg checks it first, because mFile stays null when
     * storage was not mounted.
     */
    private static boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    private static File mFile;
    public static final String CRASH_LOG_FILE = "log_crash_lx.txt";

    static {
        if (sdCardExist) {
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/" + CRASH_LOG_FILE;
            mFile = new File(path);
        }
    }

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext();
        // Stores the default handler in place at construction time, so this object must be created
        // before it is installed as the default for the chain to reach the earlier handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (S_PRINT_LOG) {
            crashMsg = "\n" + e.toString() + "\n" + stackToString(e.getStackTrace());
            // Write the log off the crashing thread
            Thread writer = new Thread(new Runnable() {

                @Override
                public void run() {
                    writeMsg(crashMsg);
                }
            });
            writer.start();
            try {
                // Joining makes the log write finish before the default handler runs, since that
                // handler commonly ends the process.
                writer.join();
            } catch (InterruptedException ignored) {
            }
        }
        mDefaultHandler.uncaughtException(t, e);
    }

    /**
     * Renders one frame per line, each ending in a newline; a null array gives an empty string.
     */
    public String stackToString(StackTraceElement[] elements) {
        if (elements == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement e : elements) {
            sb.append(e.toString()).append("\n");
        }
        return sb.toString();
    }

    public void writeMsg(String msg) {
        if (!sdCardExist) {
            return;
        }
        BufferedWriter bw = null;
        PrintWriter pw = null;
        try {
            // Opens in append mode, so each crash adds a yyyy-MM-dd HH:mm:ss timestamp line and
            // then the message after earlier entries.
            bw = new BufferedWriter(new FileWriter(mFile, true));
            pw = new PrintWriter(bw);
            CharSequence date = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            pw.print(date + "\n");
            pw.print(msg + "\n");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
                if (pw != null) {
                    pw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
