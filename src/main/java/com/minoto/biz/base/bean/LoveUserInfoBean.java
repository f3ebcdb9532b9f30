/*
 * Read-only user info holding an id, a nickname and an avatar, with no setters.
 */
package com.minoto.biz.base.bean;

public class LoveUserInfoBean {
    private String avatar;

    private String nickname;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the avatar field; the getter name differs from the field name.
     */
    public String getHeadImage() {
        return avatar;
    }
}
