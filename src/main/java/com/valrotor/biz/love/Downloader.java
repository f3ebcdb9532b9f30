/*
 * Contract for fetching an image by URL and passing it, as a Drawable, to a registered listener.
 */
package com.valrotor.biz.love;

import android.graphics.drawable.Drawable;

interface Downloader {
    void setDownloadListener(DownloadListener listener);

    void download(String head);

    interface DownloadListener {
        void onDownload(String key, Drawable drawable);
    }
}
