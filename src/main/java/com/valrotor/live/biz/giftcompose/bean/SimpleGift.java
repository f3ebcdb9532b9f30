package com.valrotor.live.biz.giftcompose.bean;

/**
 * A gift and its count in a compose history entry.
 */
public class SimpleGift {
    private int giftNum;
    private String giftName;
    private String imageUrl;

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
