/*
 * Holds one followingId string, fixed at construction and with no getter.
 */
package com.valrotor.common_define.beans;

public class FollowingIdBean {
    public FollowingIdBean(String followingId) {
        this.followingId = followingId;
    }

    private String followingId;
}
