/*
 * Runs one download per QDown on a new thread named "QDown". callAsync calls onStart, then
 * download, then either onSuccess with the target path or onFailed with any exception. download
 * streams the body into destPath plus ".tmp", reporting progress per chunk, and renames the
 * temporary file onto the target. In every case it then disconnects and deletes the temporary
 * file.
 */
package com.norvarel.framework.multidown.real;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url to a file path on a background thread. The file is written next to the
 * target first and renamed when complete.
 */
public class QDown {
    private final String url;
    private final String destPath;

    private QDown(String url, String destPath) {
        this.url = url;
        this.destPath = destPath;
    }

    public static QDown with(String url, String destPath) {
        return new QDown(url, destPath);
    }

    public void callAsync(final IDownCallback callback) {
        // The callback is used without a null check.
        new Thread(() -> {
            callback.onStart(url);
            try {
                download(callback);
                callback.onSuccess(destPath);
            } catch (Exception e) {
                callback.onFailed(e);
            }
        }, "QDown").start();
    }

    private void download(IDownCallback callback) throws IOException {
        File dest = new File(destPath);
        File tmp = new File(destPath + ".tmp");
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Integer division by 100 keeps only the status class: 404 / 100 = 4, so any non-2xx
            // status throws.
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            // getContentLength gives -1 when the length is unknown, so the total passed to
            // onProgress can be -1.
            long total = conn.getContentLength();
            long current = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    current += n;
                    // Called after each read of up to 8192 bytes, with the running byte count.
                    callback.onProgress(total, current);
                }
            }
            if (!tmp.renameTo(dest)) {
                throw new IOException("cannot move " + tmp + " to " + dest);
            }
        } finally {
            conn.disconnect();
            // After a successful rename, tmp no longer exists; on failure, this removes the
            // partial file.
            tmp.delete();
        }
    }
}
