/*
 * Glide bitmap transformation that copies the input onto a pooled bitmap of the same size and
 * strokes a border over it. The border is a circle when circle is set, and otherwise a rectangle
 * with corner radius radius. equals, hashCode and the disk cache key all use the same four fields,
 * so Glide caches results separately for each border setting.
 */
package com.minoto.lib.imageloader.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** Draws a border of the given width and colour around a circle, rounded or plain rectangle. */
public class BorderTransformation extends BitmapTransformation {

    /**
     * Prefix of the cache key; changing it makes the existing disk cache entries unreachable.
     */
    private static final String ID = "com.minoto.lib.imageloader.transform.BorderTransformation.1";

    private final int width;
    private final int color;
    private final boolean circle;
    private final int radius;

    public BorderTransformation(int width, int color, boolean circle, int radius) {
        this.width = width;
        this.color = color;
        this.circle = circle;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Size follows the input, not outWidth or outHeight, so the border sits on the shaped
        // bitmap that earlier transforms produced.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // bitmap. For example, width 8 on 100x100 gives a rect from 4 to 96.
        float half = width / 2f;
        RectF rect = new RectF(half, half, result.getWidth() - half, result.getHeight() - half);
        if (circle) {
            // Half the shorter side of the inset rect, for example 92 / 2 = 46 in the case above.
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, paint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BorderTransformation)) {
            return false;
        }
        BorderTransformation other = (BorderTransformation) o;
        return other.width == width && other.color == color && other.circle == circle && other.radius == radius;
    }

    @Override
    public int hashCode() {
        // Built from the same string as the cache key, so equal objects get equal hashes.
        return (ID + width + "_" + color + "_" + circle + "_" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + width + "_" + color + "_" + circle + "_" + radius).getBytes(CHARSET));
    }
}
