/*
 * Holds a RoomGiftMessage that stays null until it is set; the setter returns this, so it can
 * chain onto construction.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;

public class GiftAnimEndEvent {

  public RoomGiftMessage giftMessage;

  public RoomGiftMessage getGiftMessage() {
    return giftMessage;
  }

  public GiftAnimEndEvent setGiftMessage(
      RoomGiftMessage giftMessage) {
    this.giftMessage = giftMessage;
    return this;
  }
}
