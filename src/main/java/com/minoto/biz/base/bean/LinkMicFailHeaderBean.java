/*
 * Serializable record of a failed mic link: inviter, mic number, room, live id and failure reason.
 * The constructor sets all of them in one call.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class LinkMicFailHeaderBean implements Serializable {
    public long inviterId;
    public String micNo;
    public String roomId;
    public long liveId;
    public String failReason;

    public LinkMicFailHeaderBean(long inviterId, String micNo, String roomId, long liveId, String failReason) {
        this.inviterId = inviterId;
        this.micNo = micNo;
        this.roomId = roomId;
        this.liveId = liveId;
        this.failReason = failReason;
    }
}
