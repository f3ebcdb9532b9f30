/*
 * Serializable values used to cancel a link-mic request: the inviter id, the mic request id and
 * the room id, all set by the constructor.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class CancelLinkMicHeaderBean implements Serializable {
    public long inviterId; //用户ID
    public String micNo; //用户申请连麦ID
    public String roomId;

    public CancelLinkMicHeaderBean(long inviterId, String micNo, String roomId) {
        this.inviterId = inviterId;
        this.micNo = micNo;
        this.roomId = roomId;
    }
}
