/*
 * Serializable value for a battle invitation: inviter and invitee ids, the battle mode string,
 * room id and live id, all set together by the one constructor.
 */
package com.valrotor.common_define.beans.pk.header_bean;

import java.io.Serializable;

public class BattleInviteHeaderBean implements Serializable {
    public long inviterId;
    public long inviteeId;
    //连麦
    public String battleModel;

    /**
     * 房间ID
     */
    public String roomId;
    /**
     * 直播ID
     */
    public long liveId;

    public BattleInviteHeaderBean(long inviterId, long inviteeId, String battleModel, String roomId, long liveId) {
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.battleModel = battleModel;
        this.roomId = roomId;
        this.liveId = liveId;
    }
}
