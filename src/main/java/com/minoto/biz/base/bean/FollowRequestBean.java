/*
 * Pairs a room id with a boxed followingId, which, unlike a primitive long, may be null.
 */
package com.minoto.biz.base.bean;

public class FollowRequestBean {

    /**
     * roomId
     */
    public String roomId;

    /**
     * 当前条目对应的id
     */
    public Long followingId;

    public FollowRequestBean(String roomId, Long followingId) {
        this.roomId = roomId;
        this.followingId = followingId;
    }
}
