// Stand-in for the SenseTime STMobile SDK: colour filter; no native library, so no handle.
package com.sensetime.stmobile;

public class STMobileStreamFilterNative {
    public int createInstance() {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int setStyle(String styleModelPath) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int setParam(int type, float value) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int processTexture(int textureIn, int width, int height, int textureOut) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int processTextureAndOutputBuffer(int textureIn, int width, int height, int textureOut, byte[] imageOut,
                                             int format) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public void destroyInstance() {
    }
}
