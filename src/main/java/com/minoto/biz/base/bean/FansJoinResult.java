package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.gift.Gift;

/**
 * Result of joining a fans group: the gift granted and a tip.
 */
public class FansJoinResult {
    private Gift gift;
    private int giftNum;
    private String tips;

    public Gift getGift() {
        return gift;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getTips() {
        return tips;
    }
}
