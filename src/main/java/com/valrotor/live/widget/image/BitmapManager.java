/*
 * Decodes images from resources, byte arrays, file paths or streams at a reduced size, and can
 * re-encode them as JPEG to fit a size limit. Each decode overload makes two passes. A bounds-only
 * pass reads the dimensions, and calculateInSampleSize picks a sub-sampling factor. A second pass
 * then decodes the pixels, and compressImage applies the kb limit.
 */
package com.valrotor.live.widget.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapManager {

    /**
     * A requested size of zero or less means the raw size. When the image is larger, each axis
     * ratio is rounded, and the smaller ratio is kept so neither side drops far below the request.
     * For example, a 4000x3000 image with a 1000x1000 request gives ratios 4 and 3, so the result
     * is 3. The decoder rounds such factors down to a power of two, so 3 acts as 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;
        int inSampleSize = 1;
        if (reqHeight <= 0) {
            reqHeight = rawHeight;
        }
        if (reqWidth <= 0) {
            reqWidth = rawWidth;
        }
        if (rawHeight > reqHeight || rawWidth > reqWidth) {
            final int heightRatio = Math.round((float) rawHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) rawWidth / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decode(Resources resources, int id, int reqWidth, int reqHeight, int kb) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decoder returns no bitmap and only fills outWidth and
        // outHeight, which calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, id, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeResource(resources, id, options);
        return compressImage(src, kb);
    }

    public static Bitmap decode(byte[] data, int reqWidth, int reqHeight, int kb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return compressImage(src, kb);
    }

    public static Bitmap decode(String path, int reqWidth, int reqHeight, int kb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        return compressImage(src, kb);
    }

    public static Bitmap decode(InputStream in, int reqWidth, int reqHeight, int kb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeStream(in, null, options);
        return compressImage(src, kb);
    }

    // Re-encodes as JPEG, lowering quality in steps of 5 until the data fits into kb kilobytes
    private static Bitmap compressImage(Bitmap bitmap, int kb) {
        // A limit of zero or less skips re-encoding and returns the decoded bitmap unchanged.
        if (kb <= 0) {
            return bitmap;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The first pass of the loop encodes again at quality 100, and later passes step down by
        // 5. For example, if the data is still over the limit at 95, the next pass tries 90. At
        // quality 0 the loop stops even if the data is still too large, so the result can exceed
        // kb.
        while (baos.toByteArray().length > kb * 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (options == 0) {
                break;
            }
            options -= 5;
            if (options < 0) options = 0;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The JPEG bytes are decoded into a new Bitmap, so any alpha channel of the source is
        // lost.
        Bitmap result = BitmapFactory.decodeStream(isBm, null, null);
        try {
            // The source bitmap is recycled, so callers must use only the returned bitmap.
            bitmap.recycle();
            baos.close();
            isBm.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }
}
