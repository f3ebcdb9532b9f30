// Stand-in for the SenseTime STMobile SDK: face and body detection; without the native library no handle can be created, so calls fail with ST_E_HANDLE.
package com.sensetime.stmobile;

import android.content.res.AssetManager;

import com.sensetime.stmobile.model.STHumanAction;

public class STMobileHumanActionNative {
    static final int ST_E_HANDLE = -2;

    public int createInstanceFromAssetFile(String modelName, int config, AssetManager assets) {
        return ST_E_HANDLE;
    }

    public int addSubModelFromAssetFile(String modelName, AssetManager assets) {
        return ST_E_HANDLE;
    }

    public int removeSubModelByConfig(int config) {
        return ST_E_HANDLE;
    }

    public int setParam(int type, float value) {
        return ST_E_HANDLE;
    }

    /** No handle, no detection: returns null as the SDK does on failure. */
    public STHumanAction humanActionDetect(byte[] image, int format, long detectConfig, int orientation, int width,
                                           int height) {
        return null;
    }

    public void reset() {
    }

    public void destroyInstance() {
    }
}
