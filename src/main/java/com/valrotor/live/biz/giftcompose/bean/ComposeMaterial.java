package com.valrotor.live.biz.giftcompose.bean;

/**
 * A backpack gift that can be used up to compose another gift.
 */
public class ComposeMaterial {
    private int giftNum;
    private int giftPrice;
    private String giftName;
    private String imageUrl;

    public int getGiftNum() {
        return giftNum;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    /**
     * Value of all gifts of this material: count times unit price.
     */
    public int getGiftTotalPrice() {
        return giftNum * giftPrice;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
