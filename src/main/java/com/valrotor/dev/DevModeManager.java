/*
 * Holds developer-mode settings as a lazily created singleton. It keeps blur radius and sigma in
 * memory and turns them into an image-URL query suffix. It also stores an API-encode-disabled flag
 * that is persisted through SPUtils and reloaded by init.
 */
package com.valrotor.dev;

import android.content.Context;

import com.minoto.biz.base.manager.ManagerType;

public class DevModeManager implements IDevModeManager {
    private static volatile DevModeManager sInstance;

    private String mRadius;
    private String mSigma;
    private boolean mDisableApiEncode = false;

    protected DevModeManager() {
    }

    /**
     * Creation also runs init(null), so the first caller already sees the persisted flag. The null
     * context is fine because init never reads it.
     */
    public static DevModeManager getInstance() {
        if (sInstance == null) {
            sInstance = new DevModeManager();
            sInstance.init(null);
        }
        return sInstance;
    }

    @Override
    public boolean init(Context context) {
        // Reloads the flag from shared preferences, so calling init again picks up the last value
        // written by disableApiEncode.
        mDisableApiEncode = com.minoto.biz.base.utils.SPUtils.getSharedBooleanData("wasDisableApiEncode");
        return true;
    }

    @Override
    public void unInit() {

    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kDevManager;
    }


    @Override
    public String getBlurParams() {
        // For example, radius "20" and sigma "5" give "?imageMogr2/blur/20x5". Before setBlurParam
        // is called, both fields are null and concatenate as "null".
        return "?imageMogr2/blur/" + mRadius + "x" + mSigma;
    }

    @Override
    public void setBlurParam(String radius, String sigma) {
        mRadius = radius;
        mSigma = sigma;
    }

    @Override
    public void disableApiEncode(boolean disable) {
        mDisableApiEncode = disable;
        // Writes to both memory and preferences, so the value survives restarts and init restores
        // it.
        com.minoto.biz.base.utils.SPUtils.setSharedBooleanData("wasDisableApiEncode", disable);
    }

    @Override
    public boolean wasApiEncodeDisabled() {
        return mDisableApiEncode;
    }
}
