/*
 * Receives Glide's bitmap load for one expression text and forwards each outcome to
 * ExpressionIconBuilder, which swaps the result into the waiting URLDrawable. Both are held
 * weakly, so a pending load keeps neither of them alive. If either is gone, the result is only
 * logged and dropped.
 */
package com.valrotor.biz.im.icon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minoto.lib.base.logger.QuLogUtils;

import java.lang.ref.WeakReference;

class ExpressionBitmapCallback extends CustomTarget<Bitmap> {

    private String emojiText;
    private WeakReference<URLDrawable> drawableHolder;
    private WeakReference<ExpressionIconBuilder> managerHolder;

    public ExpressionBitmapCallback(String emojiText, URLDrawable drawable, ExpressionIconBuilder holder) {
        this.emojiText = emojiText;
        this.drawableHolder = new WeakReference<>(drawable);
        this.managerHolder = new WeakReference<>(holder);
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        QuLogUtils.w("zzh", "gift: download success");
        ExpressionIconBuilder manager = managerHolder.get();
        URLDrawable drawable = drawableHolder.get();
        if (manager != null && drawable != null) {
            manager.onPutGiftDrawable(emojiText, resource, drawable);
        } else {
            QuLogUtils.w("zzh", "gift: Holder not has data");
        }
    }

    /**
     * At load start Glide passes the placeholder set in the request options, which is shown until
     * the real bitmap arrives.
     */
    @Override
    public void onLoadStarted(Drawable placeholder) {
        QuLogUtils.w("zzh", "gift: download success");
        ExpressionIconBuilder manager = managerHolder.get();
        URLDrawable drawable = drawableHolder.get();
        if (manager != null && drawable != null) {
            manager.onPutEmojiDrawable(emojiText, placeholder, drawable);
        } else {
            QuLogUtils.w("zzh", "gift: Holder not has data");
        }
    }

    @Override
    public void onStart() {

    }

    /**
     * Nothing is released here, since onPutGiftDrawable keeps a copy and not Glide's bitmap.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * On failure the error drawable Glide supplies is shown in place of the expression. The pool
     * is not filled, so the next lookup starts a new load.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        QuLogUtils.w("zzh", "gift: download failed!!!");
        ExpressionIconBuilder manager = managerHolder.get();
        URLDrawable drawable = drawableHolder.get();
        if (manager != null && drawable != null) {
            manager.onPutEmojiDrawable(emojiText, errorDrawable, drawable);
        } else {
            QuLogUtils.w("zzh", "gift: Holder not has data");
        }
    }
}
