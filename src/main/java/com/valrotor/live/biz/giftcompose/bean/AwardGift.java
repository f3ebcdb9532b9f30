package com.valrotor.live.biz.giftcompose.bean;

/**
 * A gift received from a composition; mysterious ones carry a tag.
 */
public class AwardGift {
    private int giftNum;
    private String giftName;
    private String imageUrl;
    private boolean isMysterious;

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isMysterious() {
        return isMysterious;
    }
}
