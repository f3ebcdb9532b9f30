/*
 * Serializable holder of camera streaming options for the Qiniu streaming SDK: lens facing, face
 * beauty, preview and encoding mirroring, preview size ratio and level, focus mode and continuous
 * autofocus.
 */
package com.valrotor.live.bean.event;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

import java.io.Serializable;

public class CameraConfig implements Serializable {

    public boolean mFrontFacing;
    public boolean mIsFaceBeautyEnabled;
    public boolean mPreviewMirror;
    public boolean mEncodingMirror;
    public CameraStreamingSetting.PREVIEW_SIZE_RATIO mSizeRatio;
    public CameraStreamingSetting.PREVIEW_SIZE_LEVEL mSizeLevel;
    public String mFocusMode;
    public boolean mContinuousAutoFocus;

    /**
     * 自定义美颜
     */
    public boolean mIsCustomFaceBeauty = false;

}
