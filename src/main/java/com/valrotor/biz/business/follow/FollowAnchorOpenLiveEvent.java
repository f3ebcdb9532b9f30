/*
 * Event object that carries a follow-anchor open-live message to its receivers.
 */
package com.valrotor.biz.business.follow;

import com.minoto.biz.base.bean.im.FollowAnchorOpenLiveMessage;

public class FollowAnchorOpenLiveEvent {
    public FollowAnchorOpenLiveMessage message;

    public FollowAnchorOpenLiveEvent(FollowAnchorOpenLiveMessage message) {
        this.message = message;
    }
}
