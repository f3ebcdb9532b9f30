/*
 * Carries a user id plus an event code from the EVENT_ constants; the one-argument constructor
 * leaves eventType at its initial -1, the same value as EVENT_DEF.
 */
package com.minoto.biz.base.bean.live;

public class FollowInfoMsg {
    public static final int EVENT_DEF = -1;
    public static final int EVENT_ANCHOR_HEAD = 1;
    public static final int EVENT_FOLLOW_DIALOG = 2;
    public static final int EVENT_FOLLOW_ANWSER = 3;
    public static final int EVENT_FOLLOW_FANS = 4;

    public int eventType = -1;
    public String userId;

    public FollowInfoMsg(String userId) {
        this.userId = userId;
    }

    public FollowInfoMsg(String userId, int eventType) {
        this.userId = userId;
        this.eventType = eventType;
    }
}
