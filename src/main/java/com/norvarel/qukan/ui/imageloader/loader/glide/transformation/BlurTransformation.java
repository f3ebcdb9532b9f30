/*
 * Blurs a bitmap for Glide by shrinking it by SAMPLING, running three horizontal-then-vertical box
 * blur passes over its pixel array, and returning the small blurred bitmap. The radius also feeds
 * equals, hashCode and the disk cache key, so images blurred with different radii are cached
 * apart.
 */
package com.norvarel.qukan.ui.imageloader.loader.glide.transformation;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image with the given radius (box blur run three times on a
 * copy scaled down by 4).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.norvarel.qukan.BlurTransformation.";
    private static final int SAMPLING = 4;

    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side shrinks by 4 but never below 1 pixel: a 100 by 60 image is blurred at 25 by
        // 15.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius shrinks with the image and is at least 1: radius 25 gives 6 pixels on each
        // side, a window of 13.
        int r = Math.max(1, radius / SAMPLING);
        // Three box passes in each direction approximate a Gaussian blur.
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, w, h, r, true);
            boxBlur(pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        // createScaledBitmap may return the input itself, so only a separate copy is recycled and
        // the caller's bitmap stays usable.
        if (small != toTransform) {
            small.recycle();
        }
        return out;
    }

    /** One pass of a running-average blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] px, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // A copy of the current row or column, so the sliding window reads the original values
        // while px is being overwritten.
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                line[i] = px[horizontal ? l * w + i : i * w + l];
            }
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // Window positions past either end are clamped to the edge pixel; with r = 1 the first
            // window sums line[0] twice and line[1] once, so count is always 2r + 1.
            for (int i = -r; i <= r; i++) {
                int c = line[Math.min(len - 1, Math.max(0, i))];
                // Alpha uses >>> so it comes out as 0 to 255 instead of going negative; the other
                // channels are masked to 8 bits.
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                int idx = horizontal ? l * w + i : i * w + l;
                px[idx] = (int) (a / count) << 24 | (int) (red / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                // Slides the window one step: the pixel at i - r leaves and the one at i + r + 1
                // enters, both clamped to the line.
                int out = line[Math.max(0, i - r)];
                int in = line[Math.min(len - 1, i + r + 1)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Glide compares transformations when it reuses cached results, so two instances with the
        // same radius count as equal.
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
