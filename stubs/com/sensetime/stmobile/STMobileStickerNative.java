// Stand-in for the SenseTime STMobile SDK: stickers; no native library, so no sticker is loaded.
package com.sensetime.stmobile;

import android.content.Context;
import android.content.res.AssetManager;

public class STMobileStickerNative {
    public int createInstance(Context context) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int changeSticker(String path) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int addSticker(String path) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public int removeSticker(int packageId) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public void removeAllStickers() {
    }

    public int getNeededInputParams() {
        return 0;
    }

    /** No sticker loaded, so no detection is triggered. */
    public long getTriggerAction() {
        return 0;
    }

    public int loadAvatarModelFromAssetFile(String modelName, AssetManager assets) {
        return STMobileHumanActionNative.ST_E_HANDLE;
    }

    public void removeAvatarModel() {
    }

    public void destroyInstance() {
    }
}
