/*
 * Holds the RoomBattleInfo reference passed to the constructor, in a public mutable field.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.pk.RoomBattleInfo;

public class UpdatePkLayoutEvent {
    public RoomBattleInfo roomBattleInfo;

    public UpdatePkLayoutEvent(RoomBattleInfo roomBattleInfo) {
        this.roomBattleInfo = roomBattleInfo;
    }
}
