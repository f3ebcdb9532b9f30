package com.minoto.lib.base.logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

/**
 * Disk writing for the csv log: a Handler (for orhanobut's DiskLogStrategy) that appends each
 * log line to folder/logs_N.csv, moving to the next N when a file reaches maxFileSize.
 */
public final class QuDiskLogStrategy {

    private QuDiskLogStrategy() {
    }

    public static class WriteHandler extends Handler {

        private final String folder;
        private final int maxFileSize;

        public WriteHandler(Looper looper, String folder, int maxFileSize) {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(Message msg) {
            if (TextUtils.isEmpty(folder) || !(msg.obj instanceof String)) {
                return;
            }
            File dir = new File(folder);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (FileWriter writer = new FileWriter(logFile(dir), true)) {
                writer.append((String) msg.obj);
            } catch (IOException ignored) {
                // a lost log line is not worth more than this
            }
        }

        private File logFile(File dir) {
            int index = 0;
            File file = new File(dir, String.format(Locale.US, "logs_%d.csv", index));
            while (file.exists() && file.length() >= maxFileSize) {
                index++;
                file = new File(dir, String.format(Locale.US, "logs_%d.csv", index));
            }
            return file;
        }
    }
}
