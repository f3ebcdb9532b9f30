// Stand-in for the wlf FileDownloader library: download settings (directory, parallel tasks, retries, timeout).
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {
    final Context context;
    final String downloadDir;
    final int taskSize;
    final int retryTimes;
    final boolean debugMode;
    final int connectTimeout;

    private FileDownloadConfiguration(Builder b) {
        context = b.context;
        downloadDir = b.downloadDir;
        taskSize = b.taskSize;
        retryTimes = b.retryTimes;
        debugMode = b.debugMode;
        connectTimeout = b.connectTimeout;
    }

    public static class Builder {
        private final Context context;
        private String downloadDir;
        private int taskSize = 2;
        private int retryTimes = 0;
        private boolean debugMode;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // The default here is a file_downloader folder in the app's internal files directory,
            // whereas the library defaults to a file_downloader folder on external storage.
            this.downloadDir = context.getFilesDir().getAbsolutePath() + "/file_downloader";
        }

        public Builder configFileDownloadDir(String dir) {
            if (dir != null && dir.length() > 0) {
                downloadDir = dir;
            }
            return this;
        }

        public Builder configDownloadTaskSize(int size) {
            taskSize = Math.max(1, size);
            return this;
        }

        public Builder configRetryDownloadTimes(int times) {
            retryTimes = Math.max(0, times);
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        public Builder configConnectTimeout(int timeoutMs) {
            connectTimeout = timeoutMs;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
