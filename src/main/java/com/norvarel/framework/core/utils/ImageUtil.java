package com.norvarel.framework.core.utils;

import android.graphics.Bitmap;

public class ImageUtil {

    /** The bitmap scaled to width x height; the original when a size is not positive. */
    public static Bitmap scaleBitmapWH(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
