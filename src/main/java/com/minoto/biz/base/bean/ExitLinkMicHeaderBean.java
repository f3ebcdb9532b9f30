/*
 * Records an exit by user id, mic number, room id and live id, all set in the constructor; because
 * it is Serializable, every field type must stay serializable.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class ExitLinkMicHeaderBean implements Serializable{
    public long exitUserId;
    public String micNo;
    public String roomId;
    public long liveId;

    public ExitLinkMicHeaderBean(long exitUserId, String micNo, String roomId, long liveId) {
        this.exitUserId = exitUserId;
        this.micNo = micNo;
        this.roomId = roomId;
        this.liveId = liveId;
    }
}
