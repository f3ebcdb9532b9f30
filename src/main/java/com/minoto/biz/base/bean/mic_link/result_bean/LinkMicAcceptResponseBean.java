/*
 * Response data after an invite is made or accepted: the session number, the invitee id and token,
 * and the RTC type.
 */
package com.minoto.biz.base.bean.mic_link.result_bean;

/**
 * 描述:主播邀请/同意观众邀请返回
 */
public class LinkMicAcceptResponseBean {

    /**
     * 连麦流水号
     */
    public String micNo;
    /**
     * 被邀请者用户ID
     */
    public long inviteeId;
    /**
     * token值
     */
    public String inviteeToken;
    /**
     * 1是ks,2是baiLian
     */
    public long rtcType;

    /**
     * Arguments come inviteeId first and then micNo, which is not the field order, so check call
     * sites when editing.
     */
    public LinkMicAcceptResponseBean(long inviteeId, String micNo, String inviteeToken, long rtcType) {
        this.inviteeId = inviteeId;
        this.micNo = micNo;
        this.inviteeToken = inviteeToken;
        this.rtcType = rtcType;
    }

}
