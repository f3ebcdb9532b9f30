/*
 * Receives a downloaded avatar bitmap from Glide and passes it, with the source and avatar URLs,
 * to a LoveController's onNotifyHeadBitmap.
 */
package com.valrotor.live.live.love;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

/**
 * 下载目标
 */
class DownloadHeadTarget extends CustomTarget<Bitmap> {

    /**
     * Held weakly so a pending download does not keep the controller reachable; once the
     * controller is collected, a finished bitmap is logged and dropped.
     */
    private WeakReference<LoveController> holder;
    @NonNull
    private String srcUrl;
    @NonNull
    private String headUrl;

    DownloadHeadTarget(LoveController holder, @NonNull String srcUrl, @NonNull String headUrl) {
        this.holder = new WeakReference<>(holder);
        this.srcUrl = srcUrl;
        this.headUrl = headUrl;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Log.w("zzh_love", "head: download success");
        LoveController tempHolder = holder.get();
        if (tempHolder == null) {
            Log.w("zzh_love", "head: Holder not has data");
            return;
        }
        tempHolder.onNotifyHeadBitmap(srcUrl, headUrl, resource);
    }

    /**
     * Nothing from the bitmap is kept here, so there is nothing to release when the load is
     * cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
