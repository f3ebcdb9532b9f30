/*
 * Serializable value carrying the inviter id, invitee id and battle number for a cancel, all set
 * by the one constructor.
 */
package com.valrotor.common_define.beans.pk.header_bean;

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
