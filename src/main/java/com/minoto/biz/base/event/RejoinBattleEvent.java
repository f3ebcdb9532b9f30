/*
 * Wraps one RoomBattleInfo, stored as given by the constructor in a public field.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.pk.RoomBattleInfo;

/**
 * 重新加入PK
 */
public class RejoinBattleEvent {
    public RejoinBattleEvent(RoomBattleInfo info) {
        this.roomBattleInfo = info;
    }

    public RoomBattleInfo roomBattleInfo;
}
