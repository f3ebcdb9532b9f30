/*
 * Parses one encoder preset object from the device config into public size, frame rate, key-frame
 * interval and bandwidth-estimation bitrate fields. The enable flag and the bitrate stay private
 * behind getters.
 */
package com.dravarix.qttlivevideo.device_adapt;

import org.json.JSONObject;

/**
 * Forced encoder settings for one use (show or short video) from the device config.
 */
public class VideoEncParams {
    public int mWidth;
    public int mHeight;
    public int mFps;
    public int mIIntervalSec;
    public int mBweInitBitRate;
    public int mBweMinBitRate;
    public int mBweMaxBitRate;
    private int mBitrate;
    private boolean mEnable;

    static VideoEncParams fromJson(JSONObject obj) {
        // A missing preset object gives null, not an empty preset, so callers must check for null.
        if (obj == null) {
            return null;
        }
        VideoEncParams p = new VideoEncParams();
        // Enabled only when the value is exactly 1; a missing key reads as 0 and so disabled.
        p.mEnable = obj.optInt("enable", 0) == 1;
        // Missing numeric keys read as 0 through optInt.
        p.mWidth = obj.optInt("width");
        p.mHeight = obj.optInt("height");
        p.mFps = obj.optInt("fps");
        p.mIIntervalSec = obj.optInt("iInterval");
        p.mBitrate = obj.optInt("bitrate");
        p.mBweInitBitRate = obj.optInt("bweInitBitrate");
        p.mBweMinBitRate = obj.optInt("bweMinBitrate");
        p.mBweMaxBitRate = obj.optInt("bweMaxBitrate");
        return p;
    }

    public boolean getEnableStatus() {
        return mEnable;
    }

    /** Bits per second. */
    public int getBitrate() {
        return mBitrate;
    }
}
