/*
 * Receives a gift bitmap loaded by Glide and hands it to the GiftIconBuilder that started the
 * load, together with the placeholder drawable to fill in. The builder and the drawable are held
 * through weak references, so a pending load does not keep either of them alive. If either has
 * been collected by the time the bitmap arrives, the result is dropped and only logged.
 */
package com.valrotor.live.im.icon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

class GiftBitmapCallback extends CustomTarget<Bitmap> {

    @NonNull
    private String giftSn;
    private WeakReference<URLDrawable> drawableHolder;
    private WeakReference<GiftIconBuilder> managerHolder;

    public GiftBitmapCallback(@NonNull String giftSn, URLDrawable drawable, GiftIconBuilder manager) {
        this.giftSn = giftSn;
        this.drawableHolder = new WeakReference<>(drawable);
        this.managerHolder = new WeakReference<>(manager);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        Log.w("zzh","gift: download failed!!!");
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        Log.w("zzh","gift: download success");
        GiftIconBuilder manager = managerHolder.get();
        URLDrawable drawable = drawableHolder.get();
        if (manager != null && drawable != null) {
            // Glide takes its bitmap back once the request is cleared, so the builder keeps its own copy.
            manager.onPutGiftDrawable(giftSn, bitmap.copy(bitmap.getConfig(), false), drawable);
        }else{
            Log.w("zzh","gift: Holder not has data");
        }
    }

    /**
     * The lifecycle callbacks below do nothing; only a successful load is acted on.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
