// Stand-in for the wlf FileDownloader library: downloads files over HTTP into the configured directory,
// with a bounded number of parallel tasks, retries, pause/resume (HTTP Range) and status callbacks on the main thread.
package org.wlf.filedownloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener.DeleteDownloadFileFailReason;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloader {
    private static final String TEMP_SUFFIX = ".temp";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private static FileDownloadConfiguration sConfig;
    private static ExecutorService sExecutor;
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    /**
     * Download records live only in this in-memory map and are lost when the process ends. The wlf
     * FileDownloader library instead keeps its download records in a database, so a download can
     * still be found and resumed after the app restarts.
     */
    private static final Map<String, DownloadFileInfo> sFiles = new LinkedHashMap<>();
    private static final Map<String, Task> sTasks = new LinkedHashMap<>();
    private static final List<OnFileDownloadStatusListener> sListeners = new CopyOnWriteArrayList<>();

    private FileDownloader() {
    }

    public static synchronized void init(FileDownloadConfiguration configuration) {
        sConfig = configuration;
        new File(configuration.downloadDir).mkdirs();
        if (sExecutor != null) {
            sExecutor.shutdownNow();
        }
        sExecutor = Executors.newFixedThreadPool(configuration.taskSize);
    }

    public static synchronized boolean isInit() {
        return sConfig != null;
    }

    public static synchronized void release() {
        pauseAll();
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
        sListeners.clear();
        sConfig = null;
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static synchronized List<DownloadFileInfo> getDownloadFiles() {
        return new ArrayList<>(sFiles.values());
    }

    public static synchronized DownloadFileInfo getDownloadFile(String url) {
        return url == null ? null : sFiles.get(url);
    }

    /** Starts (or resumes) the download of url; does nothing while it is already queued or running. */
    public static void start(String url) {
        final DownloadFileInfo info;
        synchronized (FileDownloader.class) {
            if (sConfig == null || sExecutor == null) {
                return;
            }
            if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
                notifyFailed(url, null, new FileDownloadStatusFailReason(url, "url illegal: " + url,
                        FileDownloadStatusFailReason.TYPE_URL_ILLEGAL, null));
                return;
            }
            if (sTasks.containsKey(url)) {
                return;
            }
            DownloadFileInfo old = sFiles.get(url);
            info = old != null ? old : new DownloadFileInfo(url, new File(sConfig.downloadDir, fileNameOf(url)).getAbsolutePath());
            sFiles.put(url, info);
            info.status = DownloadFileInfo.STATUS_WAITING;
            Task task = new Task(info, sConfig);
            sTasks.put(url, task);
            sExecutor.execute(task);
        }
        post(() -> {
            for (OnFileDownloadStatusListener l : sListeners) l.onFileDownloadStatusWaiting(info);
        });
    }

    /** Downloads url again from the beginning. */
    public static void reStart(String url) {
        Task task;
        synchronized (FileDownloader.class) {
            task = sTasks.remove(url);
            DownloadFileInfo info = sFiles.remove(url);
            if (info != null) {
                new File(info.getFilePath() + TEMP_SUFFIX).delete();
                new File(info.getFilePath()).delete();
            }
        }
        if (task != null) {
            task.cancel();
        }
        start(url);
    }

    public static void pauseAll() {
        List<Task> tasks;
        synchronized (FileDownloader.class) {
            tasks = new ArrayList<>(sTasks.values());
        }
        for (Task t : tasks) {
            t.pause();
        }
    }

    public static void delete(final String url, final boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        final DownloadFileInfo info;
        Task task;
        synchronized (FileDownloader.class) {
            info = url == null ? null : sFiles.get(url);
            task = url == null ? null : sTasks.remove(url);
        }
        if (info == null) {
            if (listener != null) {
                post(() -> listener.onDeleteDownloadFileFailed(null, new DeleteDownloadFileFailReason("no download record for " + url)));
            }
            return;
        }
        if (listener != null) {
            post(() -> listener.onDeleteDownloadFilePrepared(info));
        }
        if (task != null) {
            task.cancel();
        }
        boolean ok = true;
        File temp = new File(info.getFilePath() + TEMP_SUFFIX);
        if (temp.exists()) {
            ok = temp.delete();
        }
        File file = new File(info.getFilePath());
        if (deleteDownloadedFile && file.exists()) {
            ok &= file.delete();
        }
        synchronized (FileDownloader.class) {
            sFiles.remove(url);
        }
        if (listener != null) {
            final boolean success = ok;
            post(() -> {
                if (success) {
                    listener.onDeleteDownloadFileSuccess(info);
                } else {
                    listener.onDeleteDownloadFileFailed(info, new DeleteDownloadFileFailReason("can not delete " + info.getFilePath()));
                }
            });
        }
    }

    private static String fileNameOf(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    private static void post(Runnable r) {
        sMain.post(r);
    }

    private static void notifyFailed(final String url, final DownloadFileInfo info, final FileDownloadStatusFailReason reason) {
        post(() -> {
            for (OnFileDownloadStatusListener l : sListeners) l.onFileDownloadStatusFailed(url, info, reason);
        });
    }

    private static synchronized void finish(Task task) {
        if (sTasks.get(task.info.getUrl()) == task) {
            sTasks.remove(task.info.getUrl());
        }
    }

    private static final class Task implements Runnable {
        final DownloadFileInfo info;
        private final FileDownloadConfiguration config;
        private volatile boolean paused;
        private volatile boolean cancelled;

        Task(DownloadFileInfo info, FileDownloadConfiguration config) {
            this.info = info;
            this.config = config;
        }

        void pause() {
            paused = true;
        }

        void cancel() {
            cancelled = true;
        }

        private boolean stopped() {
            return paused || cancelled || Thread.currentThread().isInterrupted();
        }

        @Override
        public void run() {
            FileDownloadStatusFailReason failure = null;
            for (int attempt = 0; attempt <= config.retryTimes && !stopped(); attempt++) {
                try {
                    download();
                    failure = null;
                    break;
                } catch (FileDownloadStatusFailReason e) {
                    failure = e;
                }
            }
            finish(this);
            if (cancelled) {
                return;
            }
            if (paused || (failure == null && info.status != DownloadFileInfo.STATUS_COMPLETED)) {
                info.status = DownloadFileInfo.STATUS_PAUSED;
                post(() -> {
                    for (OnFileDownloadStatusListener l : sListeners) l.onFileDownloadStatusPaused(info);
                });
            } else if (failure != null) {
                info.status = DownloadFileInfo.STATUS_ERROR;
                notifyFailed(info.getUrl(), info, failure);
            } else {
                post(() -> {
                    for (OnFileDownloadStatusListener l : sListeners) l.onFileDownloadStatusCompleted(info);
                });
            }
        }

        private void download() throws FileDownloadStatusFailReason {
            String url = info.getUrl();
            info.status = DownloadFileInfo.STATUS_PREPARING;
            post(() -> {
                for (OnFileDownloadStatusListener l : sListeners) l.onFileDownloadStatusPreparing(info);
            });
            File target = new File(info.getFilePath());
            File temp = new File(info.getFilePath() + TEMP_SUFFIX);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            long start = temp.exists() ? temp.length() : 0;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(config.connectTimeout);
                conn.setReadTimeout(Math.max(config.connectTimeout, 15000));
                if (start > 0) {
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    start = 0; // no range support: begin again
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new FileDownloadStatusFailReason(url, "http response code " + code,
                            FileDownloadStatusFailReason.TYPE_HTTP, null);
                }
                long length = conn.getContentLength();
                info.fileSize = length < 0 ? -1 : start + length;
                info.downloadedSize = start;
                info.status = DownloadFileInfo.STATUS_PREPARED;
                post(() -> {
                    for (OnFileDownloadStatusListener l : sListeners) l.onFileDownloadStatusPrepared(info);
                });
                info.status = DownloadFileInfo.STATUS_DOWNLOADING;
                try (InputStream in = conn.getInputStream();
                     RandomAccessFile out = new RandomAccessFile(temp, "rw")) {
                    out.setLength(start);
                    out.seek(start);
                    byte[] buf = new byte[8192];
                    long lastTime = System.currentTimeMillis();
                    long lastSize = start;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (stopped()) {
                            return;
                        }
                        out.write(buf, 0, n);
                        info.downloadedSize += n;
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                            final float speed = (info.downloadedSize - lastSize) / 1024f / ((now - lastTime) / 1000f);
                            final long remaining = info.fileSize > 0 && speed > 0
                                    ? (long) ((info.fileSize - info.downloadedSize) / 1024f / speed) : -1;
                            lastTime = now;
                            lastSize = info.downloadedSize;
                            post(() -> {
                                for (OnFileDownloadStatusListener l : sListeners) l.onFileDownloadStatusDownloading(info, speed, remaining);
                            });
                        }
                    }
                }
                if (info.fileSize > 0 && info.downloadedSize < info.fileSize) {
                    throw new FileDownloadStatusFailReason(url, "connection closed before the end of the file",
                            FileDownloadStatusFailReason.TYPE_NETWORK, null);
                }
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    throw new FileDownloadStatusFailReason(url, "can not rename " + temp + " to " + target,
                            FileDownloadStatusFailReason.TYPE_STORAGE, null);
                }
                info.fileSize = target.length();
                info.status = DownloadFileInfo.STATUS_COMPLETED;
            } catch (IOException e) {
                throw new FileDownloadStatusFailReason(url, e.getMessage(), FileDownloadStatusFailReason.TYPE_NETWORK, e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
