/*
 * Wraps one following id as a string, set only in the constructor.
 */
package com.minoto.biz.base.bean;

public class FollowingIdBean {
    private String followingId;

    public FollowingIdBean(String followingId) {
        this.followingId = followingId;
    }
}
