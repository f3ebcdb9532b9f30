/*
 * Serializable request data sent when a mic-link invite is accepted.
 */
package com.minoto.biz.base.bean.mic_link.header_bean;

import java.io.Serializable;

/**
 * 描述:接受连麦邀请
 */
public class AcceptLinkMicHeaderBean implements Serializable {

    /**
     * This is the only constructor, so all four values must be supplied, in the order inviterId,
     * micNo, roomId, liveId.
     */
    public AcceptLinkMicHeaderBean(long inviterId,String micNo,String roomId,long liveId) {
        this.inviterId = inviterId;
        this.micNo = micNo;
        this.roomId = roomId;
        this.liveId = liveId;
    }

    /**
     *邀请人id
     */
    public long inviterId;
    /**
     *请求标识，对应挂断接口micNo
     */
    public String micNo;
    /**
     *房间号
     */
    public String roomId;
    /**
     *直播标识，连麦邀请返回
     */
    public long liveId;
}
