package com.dravarix.qttlivevideo.VideoPreProcess;

/**
 * One gesture effect and whether it is shown.
 */
public class YYGestureUtil {
    private final YYEffect mEffect = new YYEffect();
    private String mPath;
    private boolean mShow;

    /** Loads the effect unless it is already loaded from path; false when loading fails. */
    public boolean setGuesturePath(int context, String path, boolean show) {
        mShow = show;
        if (path != null && path.equals(mPath) && mEffect.effect != 0) {
            return true;
        }
        mPath = path;
        return mEffect.load(context, path);
    }

    public String getPath() {
        return mPath == null ? "" : mPath;
    }

    public boolean getBShow() {
        return mShow;
    }

    public int getEffect() {
        return mEffect.effect;
    }

    public void destoryEffect(int context) {
        mEffect.destroy(context);
        mPath = null;
    }
}
