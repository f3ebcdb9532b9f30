/*
 * Holds one RoomGiftMessage, null until the setter runs because only the default constructor
 * exists; the setter returns this so building and filling fit one expression.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;

/**
 * 本地生成 礼物卡片
 */
public class LocalGiftCardEvent {
    private RoomGiftMessage roomGiftMessage;

    public RoomGiftMessage getRoomGiftMessage() {
        return roomGiftMessage;
    }

    public LocalGiftCardEvent setRoomGiftMessage(RoomGiftMessage roomGiftMessage) {
        this.roomGiftMessage = roomGiftMessage;
        return this;
    }
}
