/*
 * Placeholder drawable whose real content arrives later: builders set its bounds and its drawable
 * field when a download finishes, then invalidate it. Until then, draw paints nothing.
 */
package com.valrotor.biz.im.icon;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.minoto.lib.base.logger.QuLogUtils;

/**
 * 所谓的URLDrawable就是可以动态刷新的Drawable
 *
 */

class URLDrawable extends BitmapDrawable {

    protected Drawable drawable;


    @Override
    public void draw(Canvas canvas) {

        if (drawable != null) {
            QuLogUtils.w("zzh", "URLDrawable draw");
            //绘制真实的Drawable
            drawable.draw(canvas);
        } else {
            QuLogUtils.w("zzh", "URLDrawable null");
        }
    }


}
