package com.valrotor.live.api.giftcompose.event;

/**
 * Asks the room to open the gift panel on a page: 0 gifts, 1 backpack, 2 honour.
 */
public class ShowGiftPanelEvent {

    private int position;
    private String giftSn;
    private int giftTipsType;

    public ShowGiftPanelEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public int getGiftTipsType() {
        return giftTipsType;
    }
}
