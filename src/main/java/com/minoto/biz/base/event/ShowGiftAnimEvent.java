/*
 * Wraps a RoomGiftMessage with a getter and a chainable setter; the field is package-private, so
 * same-package code can reach it directly.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;

/**
 * 展示礼物动画
 */
public class ShowGiftAnimEvent {

    RoomGiftMessage giftMessage;

    public RoomGiftMessage getGiftMessage() {
        return giftMessage;
    }

    public ShowGiftAnimEvent setGiftMessage(RoomGiftMessage giftMessage) {
        this.giftMessage = giftMessage;
        return this;
    }
}
