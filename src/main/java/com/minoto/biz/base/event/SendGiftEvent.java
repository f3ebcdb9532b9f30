/*
 * Holds a giftSn string, set by the constructor and replaceable through setGiftSn; the class is
 * final.
 */
package com.minoto.biz.base.event;

/**
 * 送礼
 */
public final class SendGiftEvent {
    private String giftSn;

    public SendGiftEvent(String giftSn) {
        this.giftSn = giftSn;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }
}
