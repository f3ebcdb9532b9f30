/*
 * Glide target for a plain image URL: on success it passes the delivered bitmap, without a copy,
 * to GiftIconBuilder.onPutUrlDrawable together with the URL and the placeholder URLDrawable. The
 * builder and the placeholder are held weakly, so a result that arrives after either is collected
 * is only logged.
 */
package com.valrotor.biz.im.icon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minoto.lib.base.logger.QuLogUtils;

import java.lang.ref.WeakReference;

class UrlBitmapCallback extends CustomTarget<Bitmap> {


    private WeakReference<URLDrawable> drawableHolder;
    private WeakReference<GiftIconBuilder> managerHolder;
    /**
     * Handed back to the builder, which passes it to the load listeners as the id of the finished
     * image.
     */
    private String imageUrl;

    public UrlBitmapCallback(String url, URLDrawable d, GiftIconBuilder gm) {
        this.imageUrl = url;
        drawableHolder = new WeakReference<>(d);
        managerHolder = new WeakReference<>(gm);
    }


    /**
     * Failure is only logged; the placeholder keeps its square text-height bounds and stays blank.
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
            gi.onPutUrlDrawable(imageUrl, resource, urlDrawable);
        } else {
            QuLogUtils.w("zzh", "gift: Holder not has data");
        }
    }
}
