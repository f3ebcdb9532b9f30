/*
 * Serializable parameters for cancelling a link-mic: inviter id, mic position and room id, all set
 * by the single constructor.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

/**
 * 取消连麦
 * 
 */
public class CancelLinkMicHeaderBean implements Serializable {
    // 邀请人id
    public long inviterId;
    // 麦位
    public String micNo;

    // 房间Id
    public String roomId;

    public CancelLinkMicHeaderBean(long inviterId, String micNo, String roomId){
        this.inviterId = inviterId;
        this.micNo = micNo;
        this.roomId = roomId;
    }
}
