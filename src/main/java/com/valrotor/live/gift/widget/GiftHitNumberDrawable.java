/*
 * Draws a hit count as an "x" sign followed by digit images, shifted right by paddingLeft. It uses
 * a weak-reference cache per image, as the group-number drawable does. setCharSequence computes
 * widthTotal as paddingLeft plus the sign width plus each digit's width, and preloads the bitmaps.
 * draw places the sign and then the digits left to right. Every character must be '0' to '9',
 * since it indexes the tables directly.
 */
package com.valrotor.live.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.valrotor.live.R;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class GiftHitNumberDrawable extends Drawable {
    private Context context;
    /**
     * Indexes 0 to 9 are digits and index 10 is the sign; in draw, only the sign advances by this
     * table, while digits advance by bitmap width.
     */
    private static final int[] drawableWidths = new int[]{63, 33, 63, 57, 63, 60, 54, 63, 60, 54, 63};
    private static final int[] drawableIds = new int[]{
            R.drawable.biz_live_ic_num_0,
            R.drawable.biz_live_ic_num_1,
            R.drawable.biz_live_ic_num_2,
            R.drawable.biz_live_ic_num_3,
            R.drawable.biz_live_ic_num_4,
            R.drawable.biz_live_ic_num_5,
            R.drawable.biz_live_ic_num_6,
            R.drawable.biz_live_ic_num_7,
            R.drawable.biz_live_ic_num_8,
            R.drawable.biz_live_ic_num_9,
            R.drawable.biz_live_ic_num_x};
    /**
     * Index 10, the last slot, holds the sign image.
     */
    private static final int X_INDEX = drawableIds.length - 1;

    private CharSequence charSequence;
    /**
     * Eleven weak slots, one per entry of drawableIds.
     */
    private WeakReference<Bitmap>[] bitmapMap = new WeakReference[11];
    private int widthTotal = 0;
    private int paddingLeft;

    public GiftHitNumberDrawable(Context context, CharSequence charSequence, int paddingLeft) {
        super();
        this.charSequence = charSequence;
        this.context = context;
        this.paddingLeft = paddingLeft;
        setCharSequence(charSequence);
    }

    public void setCharSequence(CharSequence charSequence) {
        this.charSequence = charSequence;
        if (!TextUtils.isEmpty(charSequence)) {
            // Example: paddingLeft 10 and "12" give 10 + 63 + 33 + 63 = 169.
            widthTotal = drawableWidths[X_INDEX] + paddingLeft;
            getBitmap(X_INDEX);
            for (int i = 0; i < charSequence.length(); i++) {
                int index = charSequence.charAt(i) - '0';
                getBitmap(index);
                widthTotal += drawableWidths[index];
            }
        }
        Log.d("giftnum", "setCharSequence:" + ",widthTotal " + widthTotal);
    }

    /**
     * Returns the cached bitmap, or decodes and caches it again if it was never loaded or has been
     * collected.
     */
    private Bitmap getBitmap(int index) {
        WeakReference<Bitmap> weakReference = bitmapMap[index];
        Bitmap b = null;
        if (weakReference != null) {
            b = weakReference.get();
        }
        if (b == null) {
            b = getBitmapByIndex(index);
            bitmapMap[index] = new WeakReference<>(b);
        }
        return b;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!TextUtils.isEmpty(charSequence)) {
            int x = paddingLeft;
            // The "x" sign is drawn lower than the digits
            Bitmap x_bitmap = getBitmap(X_INDEX);
            canvas.drawBitmap(x_bitmap, x, 30, null);
            // The sign advances by its table width, matching the sum computed in setCharSequence.
            x += drawableWidths[X_INDEX];
            for (int i = 0; i < charSequence.length(); i++) {
                int index = charSequence.charAt(i) - '0';
                Bitmap bitmap = getBitmap(index);
                canvas.drawBitmap(bitmap, x, 0, null);
                x += bitmap.getWidth();

                Log.d("giftnum", "draw:" + ",width index" + index);
            }

        }
    }


    /**
     * Decodes the raw resource anew on every cache miss.
     */
    private Bitmap getBitmapByIndex(int index) {
        InputStream is = this.context.getResources().openRawResource(drawableIds[index]);
        Bitmap mBitmap = BitmapFactory.decodeStream(is);
        return mBitmap;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicHeight() {
        // Fixed height, whatever the bitmaps measure.
        return 84;
    }

    @Override
    public int getIntrinsicWidth() {
        // Constant width, so a host sizes this drawable at 315 by 84 regardless of digit count or
        // paddingLeft.
        return 315;
    }
}
