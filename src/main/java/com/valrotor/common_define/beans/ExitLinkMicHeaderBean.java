/*
 * Serializable record of a user leaving a mic slot, built in one step by its only constructor.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class ExitLinkMicHeaderBean implements Serializable {
    /**
     * 申请连麦上架主播ID
     */
    public long exitUserId;
    /**
     * 麦序
     */
    public String micNo;
    /**
     * 房间ID
     */
    public String roomId;
    /**
     * 直播唯一标识
     */
    public long liveId;

    /**
     * No no-arg constructor exists, so every field must be supplied here.
     */
    public ExitLinkMicHeaderBean(long exitUserId, String micNo, String roomId, long liveId) {
        this.exitUserId = exitUserId;
        this.micNo = micNo;
        this.roomId = roomId;
        this.liveId = liveId;
    }
}
