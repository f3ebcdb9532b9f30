/*
 * Pairs an action string with the decoded FrameBody it arrived in, as one event value.
 */
package com.valrotor.biz_basemodule.im.msg;

public class BattleEvent {

    public String action;
    public MessageCustomContent.FrameBody body;

    public BattleEvent(String action, MessageCustomContent.FrameBody body) {
        this.action = action;
        this.body = body;
    }
}
