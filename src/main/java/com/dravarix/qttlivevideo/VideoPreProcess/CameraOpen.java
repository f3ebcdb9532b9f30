package com.dravarix.qttlivevideo.VideoPreProcess;

import com.dravarix.qttlivevideo.device_adapt.AdaptFeature;

/**
 * Size of the camera preview in use (the one requested from the camera until it is opened).
 */
public class CameraOpen {
    private static int sPreviewWidth;
    private static int sPreviewHeight;

    /** Records the preview size the camera was opened with (landscape, width >= height). */
    public static void setPreviewSize(int width, int height) {
        sPreviewWidth = Math.max(width, height);
        sPreviewHeight = Math.min(width, height);
    }

    /** mode 1: portrait {short side, long side}; otherwise landscape {long side, short side}. */
    public static int[] getPreviewWidthAndHeight(int mode) {
        int w = sPreviewWidth;
        int h = sPreviewHeight;
        if (w == 0 || h == 0) {
            int[] wh = AdaptFeature.getInstance().GetPreviewWH();
            w = Math.max(wh[0], wh[1]);
            h = Math.min(wh[0], wh[1]);
        }
        return mode == 1 ? new int[]{h, w} : new int[]{w, h};
    }
}
