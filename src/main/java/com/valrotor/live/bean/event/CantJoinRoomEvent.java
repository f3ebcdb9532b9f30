/*
 * Event pairing a message text with an integer code, both set by the constructor.
 */
package com.valrotor.live.bean.event;

/**
 * 服务器返回不能进入房间的原因
 */
public class CantJoinRoomEvent {
    public String message;
    public int code;

    public CantJoinRoomEvent(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
