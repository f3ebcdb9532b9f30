/*
 * Placeholder drawable whose content is filled in later: it draws the inner drawable once that is
 * set, using that drawable's own bounds, and draws nothing before then.
 */
package com.valrotor.live.im.icon;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

class URLDrawable extends BitmapDrawable {
    protected Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            Log.w("zzh","URLDrawable draw");
            drawable.draw(canvas);
        }else{
            Log.w("zzh","URLDrawable null");

        }
    }
}
