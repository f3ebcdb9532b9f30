/*
 * Carries one RoomBattleInfo reference, stored unchanged in a public field; null is accepted.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.pk.RoomBattleInfo;

public class UpdateRoomBattleInfoEvent {
    public RoomBattleInfo roomBattleInfo;

    public UpdateRoomBattleInfoEvent(RoomBattleInfo roomBattleInfo) {
        this.roomBattleInfo = roomBattleInfo;
    }
}
