/*
 * Serializable value naming a battle by its number together with the inviter and invitee ids, all
 * set by the one constructor.
 */
package com.valrotor.common_define.beans.pk.header_bean;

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
