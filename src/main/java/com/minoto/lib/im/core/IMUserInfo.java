/*
 * Holds the signed-in account's user id, IM user id and IM token. Any user id of zero or below is
 * stored and compared as AccountId.GUEST_ID.
 */
package com.minoto.lib.im.core;

import com.minoto.lib.base.account.AccountId;

/**
 * Desc: IM 用户信息
 */
public class IMUserInfo {

    /**
     * User ID
     */
    private long userId;

    /**
     * IM User ID
     */
    private long imUserId;

    /**
     * IMToken
     */
    private String imToken;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        // Setting 0 or -3 stores GUEST_ID; setting 42 stores 42.
        this.userId = getWrapUserId(userId);
    }

    public long getImUserId() {
        return imUserId;
    }

    public void setImUserId(long imUserId) {
        this.imUserId = imUserId;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public boolean isSameUser(long userId) {
        long wrapUserId = getWrapUserId(userId);
        // The argument is normalized first, so after reset() isSameUser(0) is true, because both
        // sides become GUEST_ID.
        return this.userId == wrapUserId || this.imUserId == wrapUserId;
    }

    public void reset() {
        // Resets the user to the guest id rather than to 0, so the guest-normalization rule still
        // holds.
        this.userId = getWrapUserId(0);
        this.imUserId = 0;
        this.imToken = null;
    }

    private long getWrapUserId(long userId) {
        return userId <= 0 ? AccountId.GUEST_ID : userId;
    }
}
