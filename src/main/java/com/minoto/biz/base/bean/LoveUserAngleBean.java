/*
 * Read-only view of an enable flag and its user info; the class has no setters.
 */
package com.minoto.biz.base.bean;

public class LoveUserAngleBean {

    private int loveEnabled;
    private LoveUserInfoBean loveUserInfo;

    public LoveUserInfoBean getLoveUserInfo() {
        return loveUserInfo;
    }

    /**
     * Returns true only when loveEnabled is exactly 1.
     */
    public boolean getLoveEnabled() {
        return loveEnabled == 1;
    }

}
