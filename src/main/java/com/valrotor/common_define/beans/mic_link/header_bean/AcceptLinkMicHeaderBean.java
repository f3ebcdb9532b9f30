/*
 * Serializable value holding the inviter id, link number, room id and live id, all set together by
 * the single constructor.
 */
package com.valrotor.common_define.beans.mic_link.header_bean;

import java.io.Serializable;

public class AcceptLinkMicHeaderBean implements Serializable {
    public long inviterId;
    public String micNo;
    public String roomId;
    public long liveId;

    public AcceptLinkMicHeaderBean(long inviterId, String micNo, String roomId, long liveId) {
        this.inviterId = inviterId;
        this.micNo = micNo;
        this.roomId = roomId;
        this.liveId = liveId;
    }
}
