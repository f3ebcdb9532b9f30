/*
 * Glide target that hands a loaded avatar bitmap back to LoveController, together with the tag and
 * URL captured when the load began. The controller is held weakly, so once it is collected the
 * bitmap is just logged and dropped. The tag lets the controller ignore a bitmap from a load that
 * began under another room.
 */
package com.valrotor.biz.love;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.minoto.lib.base.logger.QuLogUtils;
import com.bumptech.glide.request.target.CustomTarget;

import java.lang.ref.WeakReference;

class DownloadHeadTarget extends CustomTarget<Bitmap> {
    private WeakReference<LoveController> holder;

    private String headUrl;
    private String tag;

    DownloadHeadTarget(LoveController holder, String tag, String headUrl) {
        this.holder = new WeakReference<>(holder);
        this.tag = tag;
        this.headUrl = headUrl;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        QuLogUtils.w("zzh_love", "head: download success");
        LoveController controller = holder.get();
        if (controller == null) {
            QuLogUtils.w("zzh_love", "head: Holder not has data");
            return;
        }
        controller.onNotifyHeadBitmap(tag, headUrl, resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
