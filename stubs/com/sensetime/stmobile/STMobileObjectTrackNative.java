// Stand-in for the SenseTime STMobile SDK: object tracking; no native library, so nothing is tracked.
package com.sensetime.stmobile;

import com.sensetime.stmobile.model.STRect;

public class STMobileObjectTrackNative {
    public int createInstance() {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public void setTarget(byte[] image, int format, int width, int height, STRect target) {
    }

    public STRect objectTrack(byte[] image, int format, int width, int height, float[] score) {
        return null;
    }

    public void destroyInstance() {
    }
}
