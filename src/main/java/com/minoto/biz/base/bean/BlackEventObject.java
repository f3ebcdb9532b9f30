package com.minoto.biz.base.bean;

/**
 * Posted when a user is added to or removed from the blacklist.
 */
public class BlackEventObject {
    private long userId;
    private boolean blacked;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setBlacked(boolean blacked) {
        this.blacked = blacked;
    }
}
