/*
 * Mutable event object: a sender fills the user id, follow flag and event type through setters,
 * and receivers read them back through the matching getters.
 */
package com.minoto.biz.base.bean;

/**
 * Posted when a follow state changes.
 */
public class FollowEventObject {
    private long userId;
    private boolean followed;
    private int eventType;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
