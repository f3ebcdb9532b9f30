/*
 * Read-only update info, with each field behind a getter.
 */
package com.minoto.biz.base.bean;

/**
 * Latest app version info from the update check.
 */
public class VersionInfoBean {
    /**
     * Force flag is kept as an int, not a boolean; its values are not defined here.
     */
    private int isForce;
    private String downloadUrl;
    /**
     * Numeric version kept apart from the string versionCode.
     */
    private int versionNum;
    private String versionCode;
    private String notice;

    public int getIsForce() {
        return isForce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getNotice() {
        return notice;
    }
}
