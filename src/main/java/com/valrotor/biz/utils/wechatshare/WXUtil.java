package com.valrotor.biz.utils.wechatshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for WeChat share messages.
 */
class WXUtil {

    /** PNG bytes of the bitmap; recycles it afterwards when needRecycle is set. */
    static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Decodes the image file scaled to fit width x height (crop keeps the aspect and fills the
     * box); null when the file can't be read.
     */
    static Bitmap extractThumbNail(String path, int width, int height, boolean crop) {
        if (path == null || width <= 0 || height <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        double scaleX = options.outWidth * 1.0 / width;
        double scaleY = options.outHeight * 1.0 / height;
        double scale = crop ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, (int) scale);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int w = (int) Math.max(1, Math.round(width * scaleX / scale));
        int h = (int) Math.max(1, Math.round(height * scaleY / scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        if (!crop || (w == width && h == height)) {
            return scaled;
        }
        Bitmap cropped = Bitmap.createBitmap(scaled, Math.max(0, (w - width) / 2), Math.max(0, (h - height) / 2), Math.min(width, w), Math.min(height, h));
        if (cropped != scaled) {
            scaled.recycle();
        }
        return cropped;
    }
}
