/*
 * Holds one public int uid passed to the constructor.
 */
package com.minoto.biz.base.event;

public class RemoteUserJoinChannel {
    public RemoteUserJoinChannel(int uid) {
        this.uid = uid;
    }

    public int uid;
}
