/*
 * Draws a number as a row of digit images, each loaded from a raw resource. Each digit's bitmap is
 * cached through a weak reference, so it can be reclaimed and reloaded later. setCharSequence
 * stores the text, preloads each digit's bitmap and sums the widths from drawableWidths into the
 * intrinsic width. draw then places the bitmaps left to right at y 0. Every character must be '0'
 * to '9', because its offset from '0' is used directly as an array index.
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

import com.valrotor.live.R;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class GiftGroupNumberDrawable extends Drawable {
    private Context context;
    /**
     * Pixel widths indexed by digit, used only for the intrinsic width; draw advances by each
     * bitmap's real width instead.
     */
    int[] drawableWidths = new int[]{36, 18, 33, 33, 36, 33, 33, 33, 33, 36};
    int[] drawableIds = new int[]{
            R.drawable.biz_live_ic_group_num_0,
            R.drawable.biz_live_ic_group_num_1,
            R.drawable.biz_live_ic_group_num_2,
            R.drawable.biz_live_ic_group_num_3,
            R.drawable.biz_live_ic_group_num_4,
            R.drawable.biz_live_ic_group_num_5,
            R.drawable.biz_live_ic_group_num_6,
            R.drawable.biz_live_ic_group_num_7,
            R.drawable.biz_live_ic_group_num_8,
            R.drawable.biz_live_ic_group_num_9};
    private CharSequence charSequence;
    /**
     * One weak slot per digit 0 to 9, matching drawableIds.
     */
    private WeakReference<Bitmap>[] bitmapMap = new WeakReference[10];
    private int widthTotal = 0;

    public GiftGroupNumberDrawable(Context context, CharSequence charSequence) {
        super();
        this.charSequence = charSequence;
        this.context = context;
        setCharSequence(charSequence);
    }

    public void setCharSequence(CharSequence charSequence) {
        this.charSequence = charSequence;
        if (!TextUtils.isEmpty(charSequence)) {
            // Example: "520" gives 33 + 33 + 36 = 102 as the intrinsic width.
            widthTotal = 0;
            for (int i = 0; i < charSequence.length(); i++) {
                int index = charSequence.charAt(i) - '0';
                getBitmap(index);
                widthTotal += drawableWidths[index];
            }
        }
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
            int x = 0;
            for (int i = 0; i < charSequence.length(); i++) {
                int index = charSequence.charAt(i) - '0';
                Bitmap bitmap = getBitmap(index);
                canvas.drawBitmap(bitmap, x, 0, null);
                x += bitmap.getWidth();
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getIntrinsicWidth() {
        return widthTotal;
    }

    @Override
    public int getIntrinsicHeight() {
        // Fixed height, whatever the bitmaps measure.
        return 48;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /**
     * Decodes the raw resource anew on every cache miss.
     */
    private Bitmap getBitmapByIndex(int index) {
        InputStream is = this.context.getResources().openRawResource(drawableIds[index]);
        Bitmap mBitmap = BitmapFactory.decodeStream(is);
        return mBitmap;
    }
}
