/*
 * Exposes followStatus only as a boolean, where exactly 1 means followed and anything else does
 * not.
 */
package com.minoto.biz.base.bean;

public class IsFollowingBean {

    private int followStatus;//1是关注 0未关注

    public boolean isFollowed() {
        return followStatus == 1;
    }
}
