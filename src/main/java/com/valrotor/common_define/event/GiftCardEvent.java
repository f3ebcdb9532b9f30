/*
 * Holds one RoomGiftMessage. The setter returns this, so an instance can be built and posted in
 * one chained expression.
 */
package com.valrotor.common_define.event;

import com.valrotor.common_define.beans.im.RoomGiftMessage;

public class GiftCardEvent {

    private RoomGiftMessage roomGiftMessage;

    public RoomGiftMessage getRoomGiftMessage() {
        return roomGiftMessage;
    }

    public GiftCardEvent setRoomGiftMessage(RoomGiftMessage roomGiftMessage) {
        this.roomGiftMessage = roomGiftMessage;
        return this;
    }

}
