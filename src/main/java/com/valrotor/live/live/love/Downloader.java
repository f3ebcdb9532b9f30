/*
 * Contract for fetching an image by URL; the result, which may be a null drawable, goes to the one
 * listener set beforehand.
 */
package com.valrotor.live.live.love;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 下载器
 */
interface Downloader {

    interface DownloadListener {
        void onDownload(@NonNull String url, @Nullable Drawable drawable);
    }

    void setDownloadListener(@NonNull DownloadListener listener);

    void download(@NonNull String model);

}
