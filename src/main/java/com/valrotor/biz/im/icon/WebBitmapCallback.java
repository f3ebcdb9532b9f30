/*
 * Glide target for web icons: on success it hands the bitmap, the URL and the placeholder to
 * WebIconBuilder.onPutUrlDrawable, which copies, pools and installs the image. The builder and the
 * placeholder are held weakly, and if either is gone the result is dropped without logging.
 */
package com.valrotor.biz.im.icon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

class WebBitmapCallback extends CustomTarget<Bitmap> {


    private WeakReference<URLDrawable> drawableHolder;
    private WeakReference<WebIconBuilder> managerHolder;
    private String imageUrl;

    public WebBitmapCallback(String url, URLDrawable d, WebIconBuilder gm) {
        this.imageUrl = url;
        drawableHolder = new WeakReference<>(d);
        managerHolder = new WeakReference<>(gm);
    }


    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    /**
     * Failure does nothing, not even logging, so the placeholder stays blank at its square size.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {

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

        WebIconBuilder gi = managerHolder.get();
        URLDrawable urlDrawable = drawableHolder.get();
        // Both references must still be live; otherwise the bitmap is ignored.
        if (gi != null && urlDrawable != null) {
            gi.onPutUrlDrawable(imageUrl, resource, urlDrawable);
        }
    }
}
