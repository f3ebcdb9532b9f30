/*
 * Carries a user id with an event kind; the one-argument constructor keeps eventType at EVENT_DEF
 * (-1), and the two-argument one sets it.
 */
package com.valrotor.common_define.beans.live;

public class FollowInfoMsg {
    public static final int EVENT_DEF = -1;
    public static final int EVENT_ANCHOR_HEAD = 1;
    public static final int EVENT_FOLLOW_DIALOG = 2;
    public String userId;
    public int eventType = EVENT_DEF;

    public FollowInfoMsg(String userId) {
        this.userId = userId;
    }

    public FollowInfoMsg(String userId, int eventType) {
        this.userId = userId;
        this.eventType = eventType;
    }
}
