/*
 * Wraps one RoomGiftMessage that stays null until setRoomGiftMessage is called; that setter
 * returns this, so creation and filling chain into a single expression.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;

/**
 * 本地生成礼物爆出奖励卡片
 */
public class LocalGiftExplosionRewardEvent {
    private RoomGiftMessage roomGiftMessage;

    public RoomGiftMessage getRoomGiftMessage() {
        return roomGiftMessage;
    }

    public LocalGiftExplosionRewardEvent setRoomGiftMessage(RoomGiftMessage roomGiftMessage) {
        this.roomGiftMessage = roomGiftMessage;
        return this;
    }
}
