/*
 * Holds developer-mode settings behind a lazily created singleton. An API-encoding switch is kept
 * in memory and persisted in shared preferences under "dev_key_disable_api_encode". Blur radius
 * and sigma strings live only in memory and are used to build an image query suffix. getInstance
 * loads the stored flag through init when it first creates the instance, and disableApiEncode
 * writes through to storage so the choice survives a restart, while blur values are lost with the
 * process.
 */
package com.valrotor.lib_dev;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.env.AppConfig;
import com.valrotor.common_define.interfaces.IDevModeManager;

/**
 * @Package com.valrotor.lib_dev
 * 开发者模式管理器
 */
public class DevModeManager implements IDevModeManager {

    /**
     * In-memory copy of the persisted flag, loaded by init and updated by disableApiEncode.
     */
    private boolean mDisableApiEncode = false;

    protected DevModeManager() {

    }


    static private volatile DevModeManager sInstance = null;

    /**
     * Creates the instance on first call and loads the stored flag via init(null); init never
     * touches its Context, so null is accepted.
     */
    static public DevModeManager getInstance() {
        if(sInstance == null) {
            sInstance = new DevModeManager();
            sInstance.init(null);

        }
        return sInstance;
    }

    @Override
    public boolean init(Context context) {
        // Falls back to false when the key has never been written.
        mDisableApiEncode = SPUtils.getInstance().getBoolean("dev_key_disable_api_encode",false);
        return true;
    }

    @Override
    public void unInit() {

    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kDevManager;
    }


    /**
     * Raw text from the dev screen, null until setBlurParam is called.
     */
    private String mRadius;

    private String mSigma;

    @Override
    public String getBlurParams() {
        // Example: radius "10" and sigma "5" give "?imageMogr2/blur/10x5"; unset fields are
        // concatenated as the text null.
        return  "?imageMogr2/blur/" + mRadius +"x" +mSigma;
    }

    @Override
    public void setBlurParam(String r,String s) {
        mRadius = r;
        mSigma = s;
    }

    @Override
    public boolean wasApiEncodeDisabled() {
        // Outside debug builds this always returns false whatever the stored flag holds; only debug
        // builds honour the flag.
        return AppConfig.DEBUG && mDisableApiEncode;
    }

    @Override
    public void disableApiEncode(boolean disabled) {
        mDisableApiEncode = disabled;
        // Written immediately so the next process's init reads the same value back.
        SPUtils.getInstance().put("dev_key_disable_api_encode",mDisableApiEncode);
    }
}
