/*
 * Serializable record of a successful mic link, carrying both inviter and invitee ids plus the
 * mic, room and live ids. It has no failure reason field.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class LinkMicSuccessHeaderBean implements Serializable {

    public long inviterId;
    public long inviteeId;
    public String micNo;
    public String roomId;
    public long liveId;

    public LinkMicSuccessHeaderBean(long inviterId, long inviteeId, String micNo, String roomId, long liveId) {
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.micNo = micNo;
        this.roomId = roomId;
        this.liveId = liveId;
    }
}
