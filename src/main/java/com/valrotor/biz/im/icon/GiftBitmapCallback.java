/*
 * Glide target for one gift image: when the bitmap arrives, it hands a copy of it, the gift id and
 * the placeholder URLDrawable to GiftIconBuilder.onPutGiftDrawable. The builder and the
 * placeholder are both held weakly, so if either has been garbage-collected the result is only
 * logged and dropped.
 */
package com.valrotor.biz.im.icon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minoto.lib.base.logger.QuLogUtils;

import java.lang.ref.WeakReference;

class GiftBitmapCallback extends CustomTarget<Bitmap> {


    /**
     * Weak, so a pending download does not keep the placeholder or the builder alive; either may
     * be null by the time onResourceReady runs.
     */
    private WeakReference<URLDrawable> drawableHolder;
    private WeakReference<GiftIconBuilder> managerHolder;
    private String giftSn;

    public GiftBitmapCallback(String giftSn, URLDrawable d, GiftIconBuilder gm) {
        this.giftSn = giftSn;
        drawableHolder = new WeakReference<>(d);
        managerHolder = new WeakReference<>(gm);
    }


    /**
     * Failure only logs; the placeholder stays blank at its square text-height size and no
     * listener is told.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        QuLogUtils.w("zzh", "gift: download failed!!!");
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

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

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        QuLogUtils.w("zzh", "gift: download success");
        GiftIconBuilder gi = managerHolder.get();
        URLDrawable urlDrawable = drawableHolder.get();
        if (gi != null && urlDrawable != null) {
            // Glide takes its bitmap back once the request is cleared, so the builder keeps its own copy.
            gi.onPutGiftDrawable(giftSn, resource.copy(resource.getConfig(), false), urlDrawable);
        } else {
            QuLogUtils.w("zzh", "gift: Holder not has data");
        }
    }
}
