/*
 * Static helpers for choosing camera preview settings and reading display size. The main preview
 * picker keeps only sizes close to 16:9 that fit within 1280x720, then returns the widest of them,
 * or the first supported size if none qualify. The flash picker chooses torch, on or off from the
 * supported modes, depending on whether torch use is requested.
 */
package com.valrotor.stream;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtil {
    public static final int CAMERA_TYPE_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_TYPE_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private static final float CAMERA_RATIO_16_9 = 1.77f;
    private static final float CAMERA_RATIO_4_3 = 1.33f;


    /**
     * Ignores width and height. It writes 640x360 into the Size object at the head of the
     * supported list and returns that same object.
     */
    public static Camera.Size getQmOptimalPreviewSize(Camera.Parameters parameters, int width,
                                                      int height) {
        List<Size> localList = parameters.getSupportedPreviewSizes();
        if (localList == null || localList.isEmpty()) {
            return null;
        }
        Size s = localList.get(0);
        s.width = 640;
        s.height = 360;
        return s;
    }

    public static Camera.Size getOptimalPreviewSize(List<Size> supportedPreviewSizes) {

        if (supportedPreviewSizes == null || supportedPreviewSizes.isEmpty())
            return null;

        List<CandidateSize> lstCandidateSizes = new ArrayList<>();

        // Candidates are roughly 16:9 sizes no larger than 1280x720
        int nCnt = supportedPreviewSizes.size();
        for (int i = 0; i < nCnt; i++) {
            Size size = supportedPreviewSizes.get(i);
            Log.w("CameraUtil", String.format("camera supported picture size %dx%d", size.width, size.height));
            // Keeps a size only if its long side divided by its short side is within 0.02 of 1.77.
            // For example, 1280x720 gives 1.778 (difference 0.008, kept), while 640x480 gives
            // 1.333 (rejected).
            if (Math.abs((double) Math.max(size.width, size.height) / Math.min(size.width, size.height) - CAMERA_RATIO_16_9) > 0.02) {
                continue;
            }
            // The limit is applied per axis, so 1920x1080 passes the ratio test but is dropped
            // here, and so is a portrait-ordered 720x1280 because its height exceeds 720.
            if (size.width > 1280 || size.height > 720) {
                continue;
            }
            lstCandidateSizes.add(new CandidateSize(i, size));
        }

        int cutResizeIndex = -1;

        if (!lstCandidateSizes.isEmpty()) {
            // Sorts by descending width, so the widest candidate comes first. Collections.sort is
            // stable, so sizes of equal width keep their list order.
            Collections.sort(lstCandidateSizes, new Comparator<CandidateSize>() {

                @Override
                public int compare(CandidateSize lhs, CandidateSize rhs) {
                    return rhs.size.width - lhs.size.width;
                }
            });
            // Uses the position in the caller's list, not in the candidate list, so the returned
            // object comes from the original list.
            cutResizeIndex = lstCandidateSizes.get(0).index;
        }
        if (cutResizeIndex == -1) {
            // No candidate: fall back to the first size the camera supports, as it is
            Size currentSize = supportedPreviewSizes.get(0);
            return currentSize;
        }
        return supportedPreviewSizes.get(cutResizeIndex);
    }

    /**
     * With useTorch, TORCH wins wherever it appears, and ON is taken only if nothing is chosen
     * yet. So [on, torch] ends on torch, and [torch, on] stays on torch. Without useTorch, only
     * OFF can be chosen; if no mode matches, null is returned.
     */
    public static String getOptimalFlashMode(List<String> supportedFlashModes, boolean useTorch) {

        if (supportedFlashModes == null || supportedFlashModes.isEmpty()) {
            Log.i("CameraUtil", String.format("camera do not support Flash"));
            return null;
        }

        String selectedFlashMode = null;
        int nFlashModesLen = supportedFlashModes.size();
        for (int i = 0; i < nFlashModesLen; i++) {
            String flashMode = supportedFlashModes.get(i);

            if (useTorch && flashMode.contentEquals(Camera.Parameters.FLASH_MODE_TORCH)) {
                selectedFlashMode = flashMode;
            }
            if (useTorch && flashMode.contentEquals(Camera.Parameters.FLASH_MODE_ON) && selectedFlashMode == null) {
                selectedFlashMode = flashMode;
            }
            if (!useTorch && flashMode.contentEquals(Camera.Parameters.FLASH_MODE_OFF)) {
                selectedFlashMode = flashMode;
            }
        }

        if (selectedFlashMode != null)
            Log.i("CameraUtil", String.format("camera final Flashmode %s", selectedFlashMode));

        return selectedFlashMode;
    }

    /**
     * Pairs a supported size with its position in the original list, so that position survives
     * sorting.
     */
    private static class CandidateSize {
        public int index = 0;
        public Size size = null;

        public CandidateSize(int idx, Size sz) {
            index = idx;
            size = sz;
        }

        @Override
        public String toString() {
            return "CandidateSize{" +
                    "index=" + index +
                    ", size=" + size +
                    '}';
        }
    }

    /**
     * Fills the caller's Point and returns that same object.
     */
    public static Point getDefaultDisplaySize(Activity activity, Point out) {
        activity.getWindowManager().getDefaultDisplay().getSize(out);
        return out;
    }
}
