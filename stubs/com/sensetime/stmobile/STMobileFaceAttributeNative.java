// Stand-in for the SenseTime STMobile SDK: face attribute detection; no native library, so no handle.
package com.sensetime.stmobile;

import android.content.res.AssetManager;

public class STMobileFaceAttributeNative {
    public int createInstanceFromAssetFile(String modelName, AssetManager assets) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public void destroyInstance() {
    }
}
