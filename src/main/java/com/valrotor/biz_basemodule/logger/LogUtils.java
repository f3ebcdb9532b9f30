/*
 * Wraps the static Logger library. initLogger registers a Logcat adapter and a CSV disk adapter,
 * and Logger sends every later message to both. The level methods prefix each non-empty message
 * with the caller's simple class name or a given tag. The Logcat switch is fixed at init time,
 * while the disk switch can be read and changed later through the shared diskLogAdapter field.
 * Until initLogger runs, the disk query returns false and the toggle and upload calls do nothing.
 */
package com.valrotor.biz_basemodule.logger;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.valrotor.basemodule.R;
import com.valrotor.biz_basemodule.uploader.UqFileUploader;
import com.valrotor.biz_basemodule.utils.CompressUtil;
import com.valrotor.biz_basemodule.utils.FileUtils;
import com.valrotor.biz_basemodule.utils.PhoneUtils;
import com.valrotor.common_define.utility.AppUtils;
import com.valrotor.common_ui.utils.ToastUtils;

import org.json.JSONException;

/**
 * 日志打印 写入手机磁盘
 */
public class LogUtils {

    private static final String DOT = ".";
    /**
     * Stack depth of the external caller as seen from getClassName: frame 0 is getClassName, 1 is
     * the public level method and 2 is whoever called it.
     */
    private static final int LOG_INDEX = 2;
    private static FormatStrategy formatStrategy;
    private static UqCsvFormatStrategy csvFormatStrategy;
    private static AndroidLogAdapter androidLogAdapter;
    private static CustomDiskLogAdapter diskLogAdapter;

    /**
     * 初始化Logger
     */
    public static void initLogger(final boolean enableLog, boolean enableDiskLog) {
        // Thread info and method lines are turned off, so Logcat entries carry only the message
        // under the fixed tag.
        formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("QDPAndroid")
                .build();

        // The anonymous adapter captures enableLog as it is at this call, so unlike the disk
        // adapter no method here can switch Logcat output later.
        androidLogAdapter = new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // 根据 enableLog 决定是否允许将日志打印到 Logcat
                return enableLog;
            }
        };
        Logger.addLogAdapter(androidLogAdapter);

        // 根据 enableDiskLog 决定是否保存日志到磁盘
        csvFormatStrategy = UqCsvFormatStrategy.newBuilder()
                .tag("UQPAndroid")
                .build();

        // Kept in a field so isLogingToFileEnabled and startLoggerToFile can read and flip its
        // flag after registration.
        diskLogAdapter = new CustomDiskLogAdapter(csvFormatStrategy, enableDiskLog);
        Logger.addLogAdapter(diskLogAdapter);
    }

    public static boolean isLogingToFileEnabled() {
        if (diskLogAdapter != null) {
            // CustomDiskLogAdapter.isLoggable ignores priority and tag and returns its stored
            // flag, so these placeholder arguments have no effect.
            return diskLogAdapter.isLoggable(0, "");
        } else {
            return false;
        }
    }

    public static void startLoggerToFile(boolean isEnabled) {
        if (diskLogAdapter != null) {
            diskLogAdapter.updateDiskLogEnable(isEnabled);
        }
    }

    /**
     * Null or empty messages are dropped here and in every level method below, before any stack
     * walk or Logger call.
     */
    public static void v(String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.v(getClassName() + " ======> " + message);
        }
    }

    public static void d(String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.d(getClassName() + " ======> " + message);
        }
    }

    public static void i(String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.i(getClassName() + " ======> " + message);
        }
    }

    public static void e(String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.e(getClassName() + " ======> " + message);
        }
    }

    public static void w(String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.w(getClassName() + " ======> " + message);
        }
    }

    /**
     * The tag variants skip the stack walk and use the caller's tag as the prefix.
     */
    public static void v(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.v(tag + " ======> " + message);
        }
    }

    public static void d(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.d(tag + " ======> " + message);
        }
    }

    public static void i(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.i(tag + " ======> " + message);
        }
    }

    public static void e(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.e(tag + " ======> " + message);
        }
    }

    public static void w(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.w(tag + "======>" + message);
        }
    }

    public static void json(String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.json(message);
        }
    }

    public static void xml(String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.xml(message);
        }
    }

    public static String getLogSavePath() {
        return UqCsvFormatStrategy.getLogFilePath();
    }

    public static String getZipSavePath() {
        return UqCsvFormatStrategy.getLogRootPath() + "/zip";
    }


    /**
     * Needs initLogger to have run and the log folder to hold at least one file; otherwise nothing
     * is zipped or uploaded and no callback fires.
     */
    public static void uploadLogFile(String zipFileName, String uploadKey, boolean isSilent) {
        if (csvFormatStrategy != null) {
            String dirPath = UqCsvFormatStrategy.getLogFilePath();
            if (FileUtils.hasFiles(dirPath)) {
                // Zipping and upload run on the AsyncTask executor, off the calling thread.
                AsyncTask.execute(() -> {
                    String logFile = CompressUtil.zip(dirPath, zipFileName, "");
                    UqFileUploader.createInstance().uploadFile(logFile, uploadKey, (key, info, response) -> {
                        // These defaults make a null response or a JSON parse failure count as a
                        // failed upload, so local files stay for a later attempt.
                        int code = -1;
                        boolean success = false;
                        if (response != null) {
                            try {
                                code = response.getInt("code");
                                success = response.getBoolean("success");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Only code 0 together with success true deletes the zip and the log
                        // folder's files; code 0 with success false, for example, keeps
                        // everything.
                        if (code == 0 && success) {
                            // 上传成功 删除本地日志文件
                            FileUtils.deleteFile(logFile);
                            FileUtils.deleteFiles(UqCsvFormatStrategy.getLogFilePath());

                            // Silent uploads skip the toast and the copy of uploadKey to the
                            // clipboard.
                            if (!isSilent) {
                                ToastUtils.showCenterToast(AppUtils.getApp().getInstance(), R.string.lib_base_upload_succeed, 3000);
                                PhoneUtils.copyToClipboard(AppUtils.getApp().getInstance(), uploadKey);
                            }
                        }

                    });
                });
            }
        }
    }

    /**
     * 获取打印当前日志的类名
     *
     * @return 类名
     */
    private static String getClassName() {
        String result;
        // A new exception records the current call stack without being thrown.
        Throwable rawStackTrace = new Exception();
        StackTraceElement[] traces = rawStackTrace.getStackTrace();
        String fullClassName = traces[LOG_INDEX].getClassName();
        int i = fullClassName.lastIndexOf(DOT);
        // Keeps the text after the last dot, so com.example.ui.MainActivity becomes MainActivity;
        // with no dot, lastIndexOf gives -1 and the whole name is kept.
        result = fullClassName.substring(i + 1, fullClassName.length());
        return result;
    }

}
