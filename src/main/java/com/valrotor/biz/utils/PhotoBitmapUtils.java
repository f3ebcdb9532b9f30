/*
 * Reads a photo's EXIF orientation, decodes the file and rotates the pixels by that angle. The
 * result is written to the output path as a JPEG at quality 90, so the saved pixels are upright.
 * Each decoded bitmap is recycled once it is no longer needed, including when the write fails.
 */
package com.valrotor.biz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a photo upright (by its EXIF orientation) as a JPEG.
 */
public class PhotoBitmapUtils {

    /**
     * Reads originPath, turns it by its EXIF rotation and saves it to outPath. Returns outPath, or
     * originPath when the photo needs no turn, or null when it can't be read or written.
     */
    public static String amendRotatePhoto(String originPath, String outPath, Context context) {
        int degree = readPictureDegree(originPath);
        // The work is skipped only for an unrotated photo written back to its own path. An
        // unrotated photo with a different outPath is still re-encoded and written out.
        if (degree == 0 && originPath.equals(outPath)) {
            return originPath;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(originPath);
        if (bitmap == null) {
            return null;
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the source bitmap itself, so the original is recycled only
            // when a new bitmap was made.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        File out = new File(outPath);
        if (out.getParentFile() != null) {
            // Creates any missing parent directories. The result of mkdirs is not checked, so a
            // failure surfaces as the IOException below.
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            return outPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the return value is chosen, so the bitmap is freed on both success and
            // failure.
            bitmap.recycle();
        }
    }

    private static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable EXIF header counts as no rotation, as do flipped or normal
            // orientations in the switch.
            return 0;
        }
    }
}
