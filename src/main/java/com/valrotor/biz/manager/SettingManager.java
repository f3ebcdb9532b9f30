package com.valrotor.biz.manager;

import com.minoto.biz.base.bean.VersionInfoBean;
import com.minoto.biz.base.utils.SPUtils;

/**
 * Process-wide settings: the last update check result (memory), the version whose update prompt
 * was already shown (preferences) and the last located position (kept for this process).
 */
public class SettingManager {
    private static final String KEY_POPPED_UPDATE_VERSION = "setting_popped_update_version";

    private static volatile SettingManager sInstance;

    private boolean mUpdataVersion;
    private VersionInfoBean mUpVersiondata;
    private double mLatitude;
    private double mLongitude;
    private String mCity;

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isUpdataVersion() {
        return mUpdataVersion;
    }

    public void setUpdataVersion(boolean updataVersion) {
        mUpdataVersion = updataVersion;
    }

    public VersionInfoBean getUpVersiondata() {
        return mUpVersiondata;
    }

    public void setUpVersiondata(VersionInfoBean upVersiondata) {
        mUpVersiondata = upVersiondata;
    }

    /** True unless the prompt for this version was already shown. */
    public boolean needPopUpdate(int versionNum) {
        return SPUtils.getSharedIntData(KEY_POPPED_UPDATE_VERSION, -1) != versionNum;
    }

    public void setHasPopUpdate(int versionNum) {
        SPUtils.setSharedIntData(KEY_POPPED_UPDATE_VERSION, versionNum);
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setCity(String city) {
        mCity = city;
    }
}
