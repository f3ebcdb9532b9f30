/*
 * Draws a number as a row of digit images, left to right, one bitmap per character. Bitmaps are
 * decoded from raw resources on first use and cached in a static array of weak references shared
 * by every instance, so a collected bitmap is simply decoded again. setCharSequence preloads the
 * needed bitmaps and sums the per-digit widths for getIntrinsicWidth; the height is fixed at 48.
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
public class GiftGroupNumberDrawable extends Drawable {
    private CharSequence charSequence;
    private Context context;
    /**
     * Indexed by digit value 0–9 and shared across all instances.
     */
    private static WeakReference<Bitmap>[] bitmapMap = new WeakReference[10];
    /**
     * Per-digit widths used only for the intrinsic width; draw advances by each decoded bitmap's
     * own width instead.
     */
    int[] drawableWidths = {
            36,
            18,
            33,
            33,
            36,
            33,
            33,
            33,
            33,
            36
    };
    int[] drawableIds = {
            R.drawable.biz_live_ic_group_num_0,
            R.drawable.biz_live_ic_group_num_1,
            R.drawable.biz_live_ic_group_num_2,
            R.drawable.biz_live_ic_group_num_3,
            R.drawable.biz_live_ic_group_num_4,
            R.drawable.biz_live_ic_group_num_5,
            R.drawable.biz_live_ic_group_num_6,
            R.drawable.biz_live_ic_group_num_7,
            R.drawable.biz_live_ic_group_num_8,
            R.drawable.biz_live_ic_group_num_9,
    };
    private int widthTotal = 0;

    public GiftGroupNumberDrawable(Context context, CharSequence charSequence) {
        this.charSequence = charSequence;
        this.context = context;
        setCharSequence(charSequence);
    }

    /**
     * Each character must be '0'–'9', since its offset from '0' indexes the tables. For "520" the
     * width is 33+33+36 = 102. An empty or null sequence keeps the previous width.
     */
    public void setCharSequence(CharSequence charSequence) {
        this.charSequence = charSequence;
        if (!TextUtils.isEmpty(charSequence)) {
            widthTotal = 0;
            for (int i = 0; i < charSequence.length(); i++) {
                int c = charSequence.charAt(i) - '0';
                getBitmap(c);
                widthTotal += drawableWidths[c];
            }
        }
    }

    /**
     * Returns the cached bitmap for a digit, decoding and caching it again when the reference is
     * missing or has been cleared.
     */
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
            int left = 0;
            for (int i = 0; i < charSequence.length(); i++) {
                int c = charSequence.charAt(i) - '0';
                Bitmap bitmap = getBitmap(c);
                // All digits share the same top edge at y 0.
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

    @Override
    public int getIntrinsicWidth() {
        return widthTotal;
    }

    private Bitmap getBitmapByIndex(int index) {
        int resid = drawableIds[index];
        InputStream inputStream = context.getResources().openRawResource(resid);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return bitmap;
    }

    @Override
    public int getIntrinsicHeight() {
        return 48;
    }


}
