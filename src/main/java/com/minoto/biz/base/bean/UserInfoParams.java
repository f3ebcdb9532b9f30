package com.minoto.biz.base.bean;

/**
 * Request body for a user info query.
 */
public class UserInfoParams {
    private long toId;

    public void setToId(long toId) {
        this.toId = toId;
    }
}
