/*
 * Draws a hit count as the extra image at X_INDEX followed by digit images, after an optional left
 * padding. The extra image is drawn 30 pixels below the top and the digits at the top, within a
 * fixed height of 84. Bitmaps are decoded from raw resources and cached per instance in weak
 * references, then decoded again if collected.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valrotor.live.R;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 加载多个数字图片，依次绘制
 */
public class GiftHitNumberDrawable extends Drawable {
    private CharSequence charSequence;
    private Context context;
    /**
     * Eleven widths: digits 0–9 by value, then the extra image at X_INDEX.
     */
    private static final int[] drawableWidths = {
            63,
            33,
            63,
            57,
            63,
            60,
            54,
            63,
            60,
            54,
            63
    };
    private static final int[] drawableIds = {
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
            R.drawable.biz_live_ic_num_x,
    };
    /**
     * The last slot of the tables, 10, holds the image drawn before the digits.
     */
    private static final int X_INDEX = drawableIds.length - 1;
    private int widthTotal = 0;
    /**
     * A per-instance cache, unlike the static one in GiftGroupNumberDrawable; sized to match
     * drawableIds.
     */
    private WeakReference<Bitmap>[] bitmapMap = new WeakReference[11];
    private int paddingLeft = 0;

    public GiftHitNumberDrawable(Context context, CharSequence charSequence, int paddingleft) {
        this.charSequence = charSequence;
        this.context = context;
        paddingLeft = paddingleft;
        setCharSequence(charSequence);
    }

    /**
     * Preloads the extra image and each digit, and adds their widths to the padding. With padding
     * 0, "12" gives 63+33+63 = 159. Characters must be '0'–'9'.
     */
    public void setCharSequence(CharSequence charSequence) {
        this.charSequence = charSequence;
        if (!TextUtils.isEmpty(charSequence)) {
            widthTotal = drawableWidths[X_INDEX] + paddingLeft;
            getBitmap(X_INDEX);
            for (int i = 0; i < charSequence.length(); i++) {
                int c = charSequence.charAt(i) - '0';
                getBitmap(c);
                widthTotal += drawableWidths[c];
            }
        }
    }

    private Bitmap getBitmap(int index) {
        WeakReference<Bitmap> bitmapWeakReference = bitmapMap[index];
        Bitmap bitmap = null;
        if (bitmapWeakReference != null) {
            bitmap = bitmapWeakReference.get();
        }
        if (bitmap == null) {
            bitmap = getBitmapByIndex(index);
            bitmapMap[index] = new WeakReference<>(bitmap);
        }
        return bitmap;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!TextUtils.isEmpty(charSequence)) {
            // The extra image starts after the padding; the digits follow at its table width, and
            // each digit then advances by its bitmap width.
            int left = paddingLeft;
            Bitmap bitmapX = getBitmap(X_INDEX);
            int top = 30;
            canvas.drawBitmap(bitmapX, left, top, null);
            left += drawableWidths[X_INDEX];

            for (int i = 0; i < charSequence.length(); i++) {
                int c = charSequence.charAt(i) - '0';
                Bitmap bitmap = getBitmap(c);
                canvas.drawBitmap(bitmap, left, 0, null);
                left += bitmap.getWidth();
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    /**
     * Fixed at the padding plus 315, whatever the length of the text.
     */
    @Override
    public int getIntrinsicWidth() {
        return paddingLeft + 315;
    }

    private Bitmap getBitmapByIndex(int index) {
        int resid = drawableIds[index];
        InputStream inputStream = context.getResources().openRawResource(resid);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return bitmap;
    }

    @Override
    public int getIntrinsicHeight() {
        return 84;
    }


}
