/*
 * Holds the inviter id, invitee id and battle number in public fields that the constructor sets.
 * The type is Serializable, so an instance can be serialized whole.
 */
package com.minoto.biz.base.bean.pk.header_bean;

import java.io.Serializable;

public class BattleBaseHeaderBean implements Serializable {
    public long inviterId;
    public long inviteeId;
    public String battleNo;
    public BattleBaseHeaderBean(long inviterId, long inviteeId, String battleNo) {
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.battleNo = battleNo;
    }
}
