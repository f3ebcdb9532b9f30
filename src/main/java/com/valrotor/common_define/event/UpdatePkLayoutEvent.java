/*
 * Carries the RoomBattleInfo from which receivers redraw the PK layout. The reference is stored
 * exactly as it was passed in.
 */
package com.valrotor.common_define.event;

import com.valrotor.common_define.beans.pk.RoomBattleInfo;

/**
 * PK 布局更新
 */

public class UpdatePkLayoutEvent {
    public RoomBattleInfo roomBattleInfo;
    public UpdatePkLayoutEvent(RoomBattleInfo roomBattleInfo){
        this.roomBattleInfo = roomBattleInfo;
    }
}
