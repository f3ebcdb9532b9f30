/*
 * Pairs a String roomId with an int toId, both set by its only constructor.
 */
package com.minoto.biz.base.bean;

public class RoomCloseLianmaiBean {
    public String roomId;
    public int toId;

    public RoomCloseLianmaiBean(String roomId, int toId) {
        this.roomId = roomId;
        this.toId = toId;
    }
}
