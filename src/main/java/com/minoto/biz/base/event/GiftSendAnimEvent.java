/*
 * Wraps a private RoomGiftMessage behind a getter and a chaining setter, and it stays null until
 * the setter runs.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;

public class GiftSendAnimEvent {

  private RoomGiftMessage roomGiftMessage;

  public RoomGiftMessage getRoomGiftMessage() {
    return roomGiftMessage;
  }

  public GiftSendAnimEvent setRoomGiftMessage(
      RoomGiftMessage roomGiftMessage) {
    this.roomGiftMessage = roomGiftMessage;
    return this;
  }

}
