// Stand-in for the SenseTime STMobile SDK: skin beautify; no native library, so processing fails and the caller keeps its input texture.
package com.sensetime.stmobile;

import com.sensetime.stmobile.model.STHumanAction;

public class STBeautifyNative {
    public int createInstance() {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int setParam(int type, float value) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int processTexture(int textureIn, int width, int height, int orientation, STHumanAction humanAction,
                              int textureOut, STHumanAction humanActionOut) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int processTextureAndOutputBuffer(int textureIn, int width, int height, int orientation,
                                             STHumanAction humanAction, int textureOut, byte[] imageOut, int format,
                                             STHumanAction humanActionOut) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public void destroyBeautify() {
    }
}
