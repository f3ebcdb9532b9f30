/*
 * Serializable record of a successful mic link, with both inviter and invitee ids plus mic slot,
 * room and live id.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class LinkMicSuccessHeaderBean implements Serializable {
    /**
     * 上麦成功 邀请人uId  ，被邀请上麦的人
     */
    public long inviterId;
    /**
     * 上麦成功   被邀请人uID
     */
    public long inviteeId;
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
     * The only constructor; inviterId comes before inviteeId and both are long, so swapping them
     * still compiles.
     */
    public LinkMicSuccessHeaderBean(long inviterId, long inviteeId, String micNo, String roomId, long liveId) {
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.micNo = micNo;
        this.roomId = roomId;
        this.liveId = liveId;
    }
}
