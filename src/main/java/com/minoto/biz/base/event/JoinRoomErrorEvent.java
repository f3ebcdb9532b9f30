/*
 * Pairs an error message with an int code, both public and set together.
 */
package com.minoto.biz.base.event;

public class JoinRoomErrorEvent {
    public String message;
    public int code;

    public JoinRoomErrorEvent(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
