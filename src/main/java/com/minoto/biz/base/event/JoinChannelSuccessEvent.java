/*
 * Holds one int uid, set by the constructor and left publicly writable.
 */
package com.minoto.biz.base.event;

public class JoinChannelSuccessEvent {
    public int uid;

    public JoinChannelSuccessEvent(int uid) {
        this.uid = uid;
    }
}
