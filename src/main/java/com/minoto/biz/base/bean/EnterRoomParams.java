/*
 * Carries a list position and a channel id for entering a room, set through chaining setters.
 */
package com.minoto.biz.base.bean;

/**
 * 房间页进房间参数对象
 */
public class EnterRoomParams {

    private int position;

    private int channelId;

    public int getPosition() {
        return position;
    }

    /**
     * Returns this so calls can chain, e.g. new EnterRoomParams().setPosition(2).setChannelId(5).
     */
    public EnterRoomParams setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getChannelId() {
        return channelId;
    }

    public EnterRoomParams setChannelId(int channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * For that example this yields EnterRoomParams{position=2, channelId=5}.
     */
    @Override
    public String toString() {
        return "EnterRoomParams{" +
                "position=" + position +
                ", channelId=" + channelId +
                '}';
    }
}
