/*
 * Carries the same three values as the base header bean (inviter id, invitee id and battle number)
 * in a separate Serializable type with public fields.
 */
package com.minoto.biz.base.bean.pk.header_bean;

import java.io.Serializable;

public class BattleCancelHeaderBean implements Serializable {
    public long inviterId;
    public long inviteeId;
    public String battleNo;
    public BattleCancelHeaderBean(long inviterId, long inviteeId, String battleNo) {
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.battleNo = battleNo;
    }
}
