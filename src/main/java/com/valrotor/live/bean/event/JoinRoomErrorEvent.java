/*
 * Event holding an error message and integer code, both assigned in the constructor.
 */
package com.valrotor.live.bean.event;

public class JoinRoomErrorEvent {
    public String message;
    public int code;

    public JoinRoomErrorEvent(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
