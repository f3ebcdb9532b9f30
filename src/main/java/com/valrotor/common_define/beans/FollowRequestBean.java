/*
 * Pairs a room id with a boxed followingId, which may be null.
 */
package com.valrotor.common_define.beans;

public class FollowRequestBean {
    public FollowRequestBean(String roomId, Long followingId) {
        this.roomId = roomId;
        this.followingId = followingId;
    }

    public String roomId;
    public Long followingId;
}
