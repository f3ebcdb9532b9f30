package com.dravarix.qttlivevideo.device_adapt;

/**
 * Capture features of this device: preview size asked from the camera and whether beauty
 * processing is available (GL ES 2 is always there from API 18).
 */
public class AdaptFeature {
    private static final AdaptFeature INSTANCE = new AdaptFeature();

    public boolean mBeauty_enable = true;
    private final int[] mPreviewWH = new int[]{1280, 720};

    public static AdaptFeature getInstance() {
        return INSTANCE;
    }

    /** {width, height} of the camera preview to request. */
    public int[] GetPreviewWH() {
        int level = AdaptConfigMgr.getInstance().SupportHDLevel();
        if (level <= 0 && !AdaptConfigMgr.getInstance().SupportHardcode()) {
            return new int[]{960, 540};
        }
        return mPreviewWH.clone();
    }
}
