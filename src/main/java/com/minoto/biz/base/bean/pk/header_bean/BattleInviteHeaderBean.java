/*
 * Holds an invitation's inviter and invitee ids together with the battle model, room id and live
 * id, as public fields of a Serializable type. Unlike the other header beans, it has no battle
 * number.
 */
package com.minoto.biz.base.bean.pk.header_bean;

import java.io.Serializable;

public class BattleInviteHeaderBean implements Serializable {
    public long inviterId;
    public long inviteeId;
    public String battleModel;
    public String roomId;
    public long liveId;

    public BattleInviteHeaderBean(long inviterId, long inviteeId, String battleModel, String roomId, long liveId) {
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.battleModel = battleModel;
        this.roomId = roomId;
        this.liveId = liveId;
    }
}
