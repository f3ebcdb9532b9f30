/*
 * Formats each log call as one CSV line of epoch milliseconds, formatted time, level name, tag and
 * message, with line breaks in the message replaced, and hands it to a LogStrategy. When the
 * builder is given no strategy, it creates a DiskLogStrategy whose QuDiskLogStrategy.WriteHandler
 * runs on its own HandlerThread and writes under the app's files directory. The path helpers read
 * the static context, so initContext has to run before build() or any of them.
 */
package com.minoto.lib.base.logger;

import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log strategy that writes the logs to disk in csv format
 */
public final class UqCsvFormatStrategy implements FormatStrategy {
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String NEW_LINE_REPLACEMENT = " <br> ";
    private static final String SEPARATOR = ",";
    private static Context mContext;

    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final LogStrategy logStrategy;
    private final String tag;
    /**
     * Shared across instances, and each constructor fills it with the android.util.Log priority
     * values 2 to 7. logLevel falls back to "UNKNOWN" for any other value.
     */
    private static SparseArray<String> mLevelMap = new SparseArray<String>();


    private UqCsvFormatStrategy(@NonNull Builder builder) {
        date = builder.date;
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
        mLevelMap.put(2, "VERBOSE");
        mLevelMap.put(3, "DEBUG");
        mLevelMap.put(4, "INFO");
        mLevelMap.put(5, "WARN");
        mLevelMap.put(6, "ERROR");
        mLevelMap.put(7, "ASSERT");
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder {
        Date date;
        SimpleDateFormat dateFormat;
        LogStrategy logStrategy;
        String tag = "PRETTY_LOGGER";

        /**
         * 500 * 1024 = 512000, passed to the write handler together with the directory path.
         */
        private static final int MAX_BYTES = 500 * 1024;

        private Builder() {
        }

        @NonNull
        public Builder date(@Nullable Date val) {
            date = val;
            return this;
        }

        @NonNull
        public Builder dateFormat(@Nullable SimpleDateFormat val) {
            dateFormat = val;
            return this;
        }

        @NonNull
        public Builder logStrategy(@Nullable LogStrategy val) {
            logStrategy = val;
            return this;
        }

        @NonNull
        public Builder tag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }

        @NonNull
        public UqCsvFormatStrategy build() {
            // A missing date or format is created here. The default pattern prints year, month and
            // day separated by dots, then time to milliseconds, in the UK locale.
            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
            }

            if (logStrategy == null) {

                // If no directory is available, getPkLogPath returns "" and that empty path is
                // used unchanged for the thread name and the handler.
                String diskPath = UqCsvFormatStrategy.getPkLogPath();
                HandlerThread ht = new HandlerThread("AndroidFileLogger." + diskPath);
                // The thread is started before getLooper so that a looper exists when the handler
                // is built.
                ht.start();
                QuDiskLogStrategy.WriteHandler handler = new QuDiskLogStrategy.WriteHandler(ht.getLooper(), diskPath, MAX_BYTES);
                logStrategy = new DiskLogStrategy(handler);
            }

            return new UqCsvFormatStrategy(this);
        }
    }

    static String logLevel(int value) {
        return mLevelMap.get(value, "UNKNOWN");
    }

    public static String getLogZipPath() {
        String absolutePath;
        // Uses the app's external files directory when external storage is mounted, returning ""
        // if that directory is unavailable, and the internal files directory otherwise. The result
        // ends in /logzip.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = mContext.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                return "";
            }
            absolutePath = externalFilesDir.getAbsolutePath();
        } else {
            absolutePath = mContext.getFilesDir().getAbsolutePath();
        }
        return absolutePath + "/logzip";
    }

    public static void initContext(Context context) {
        mContext = context;
    }

    public static String getAllLogPath() {
        String absolutePath;
        // Same choice of base directory as getLogZipPath, ending in /logger instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = mContext.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                return "";
            }
            absolutePath = externalFilesDir.getAbsolutePath();
        } else {
            absolutePath = mContext.getFilesDir().getAbsolutePath();
        }
        return absolutePath + "/logger";
    }

    public static String getPkLogPath() {
        String allLogPath = getAllLogPath();
        if (!TextUtils.isEmpty(allLogPath)) {
            // Gives base/logger/log, or "" when no base directory could be found.
            return allLogPath + "/log";
        }
        return "";
    }

    @Override
    public void log(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        String tag = formatTag(onceOnlyTag);
        // A single Date instance is reset to the current time on each call rather than allocated
        // anew. Its millis form the first column and its formatted text the second.
        date.setTime(System.currentTimeMillis());
        StringBuilder builder = new StringBuilder();
        builder.append(Long.toString(date.getTime()))
                .append(SEPARATOR)
                .append(dateFormat.format(date))
                .append(SEPARATOR)
                .append(logLevel(priority))
                .append(SEPARATOR)
                .append(tag);

        //message
        if (message.contains(NEW_LINE)) {
            // a log message may be a multi-line string
            message = message.replaceAll(NEW_LINE, NEW_LINE_REPLACEMENT);
        }

        // Line breaks were replaced above, so with a separator of \n the message "a\nb" becomes "a
        // <br> b" and each record stays on one line.
        builder.append(SEPARATOR)
                .append(message)
                .append(NEW_LINE);

        // The combined tag goes along with the full CSV line.
        logStrategy.log(priority, tag, builder.toString());
    }

    private String formatTag(String tag) {

        if (!TextUtils.isEmpty(tag)) {
            // With this.tag APP, a call tag of Net gives APP-Net, while a null, empty or identical
            // tag gives plain APP.
            if (!tag.equals(this.tag)) {
                return this.tag + '-' + tag;
            }
        }
        return this.tag;
    }
}
