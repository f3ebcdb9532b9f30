package com.valrotor.biz.gift.anim.bsr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.Interpolator;

/**
 * One frame of a frame animation: the picture file and how it is placed on the view.
 */
public class BSRPathPoint {
    private long during;
    private float adjustScaleInScreen = 1f;
    private boolean centerInside;
    private boolean alignParentBottom;
    private Interpolator interpolator;
    private Bitmap res;

    public void setDuring(long during) {
        this.during = during;
    }

    public long getDuring() {
        return during;
    }

    /** Scale of the frame's width relative to the view width. */
    public void setAdjustScaleInScreen(float scale) {
        this.adjustScaleInScreen = scale;
    }

    public float getAdjustScaleInScreen() {
        return adjustScaleInScreen;
    }

    public void centerInside() {
        centerInside = true;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public void alignParentBottom() {
        alignParentBottom = true;
    }

    public boolean isAlignParentBottom() {
        return alignParentBottom;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /** Decodes the frame file; getRes() is null when the file can't be read. */
    public void setRes(String path) {
        res = path == null ? null : BitmapFactory.decodeFile(path);
    }

    public Bitmap getRes() {
        return res;
    }
}
