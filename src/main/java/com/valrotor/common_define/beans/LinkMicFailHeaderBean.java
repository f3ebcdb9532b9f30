/*
 * Serializable record of a failed mic link, carrying inviter, mic slot, room, live id and a
 * failure reason.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class LinkMicFailHeaderBean implements Serializable {
    /**
     * 上麦失败 邀请人uId  ，被邀请上麦的人
     */
    public long inviterId;
    /**
     * 同意上麦的主播对应的麦序
     */
    public String micNo;
    /**
     * 邀请人  被邀请人 所在的 房间
     */
    public String roomId;
    /**
     * 直播唯一标识
     */
    public long liveId;
    /**
     * 上麦失败原因
     */
    public String failReason;

    /**
     * The only constructor; all five fields must be supplied, and failReason is stored as given,
     * null included.
     */
    public LinkMicFailHeaderBean(long inviterId, String micNo, String roomId, long liveId, String failReason) {
        this.inviterId = inviterId;
        this.micNo = micNo;
        this.roomId = roomId;
        this.liveId = liveId;
        this.failReason = failReason;
    }
}
