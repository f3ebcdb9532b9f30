/*
 * Bundles the ids and type strings of a link-mic or PK request into a Serializable object. Its
 * single constructor sets all six fields, and they remain public.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

/**
 * 功能描述: 操作麦用户关联的请求头
 */
public class RequestLinkMicHeaderBean implements Serializable {

    /**
     * inviterId and inviteeId are both long and come first, so passing them in the wrong order
     * compiles without complaint.
     */
    public RequestLinkMicHeaderBean(long inviterId, long inviteeId, String inviteMicType, String linkMicType, String roomId, long liveId) {

        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.inviteMicType = inviteMicType;
        this.linkMicType = linkMicType;
        this.roomId = roomId;
        this.liveId = liveId;
    }

    /**
     * 发起邀请方
     */
    public long inviterId;

    /**
     * 被邀请方
     */
    public long inviteeId;

    /**
     * 邀请类型 ANCHOR_PK 邀请主播PK; USER_LINK_MIC 观众邀请连麦;ANCHOR_LINK_MIC 主播邀请连麦
     */
    public String inviteMicType;

    /**
     * 连麦类型 PK 上下麦互动
     */
    public String linkMicType;

    /**
     * 房间Id
     */
    public String roomId;

    /**
     * 直播id
     */
    public long liveId;
}
