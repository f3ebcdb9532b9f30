/*
 * Serializable holder for the inviter and invitee ids, the room id and the battle number that a
 * battle invitation returns.
 */
package com.minoto.biz.base.bean.pk.result_bean;

import java.io.Serializable;

public class BattleInviteResponseBean implements Serializable {
    public long inviterId;
    public long inviteeId;
    public String battleNo;
    public String roomId;

    /**
     * roomId comes before battleNo here, the reverse of the field order, so callers must pass them
     * in this order.
     */
    public BattleInviteResponseBean(long inviterId, long inviteeId, String roomId, String battleNo) {
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.battleNo = battleNo;
        this.roomId = roomId;
    }
}
