/*
 * One lottery award parsed from a result payload, with helpers that compare raw ints to 1 or to
 * TYPE_GOLD_COIN.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryResult {

    public static final int TYPE_GOLD_COIN = 1;
    public static final int TYPE_LOVE_BOAT = 2;
    public static final int TYPE_ROUND_WORLD = 3;

    public int awardId;
    public String imgUrl;
    public int num;
    public String giftSn;
    public int luckyType;
    public String name;
    public int awardType;

    private String showName;

    /**
     * Computed once and cached: a null name yields an empty string, and later changes to name are
     * not seen after the first call.
     */
    public String getShowName() {

        if (showName != null) {
            return showName;
        }

        if (name == null) {
            showName = "";
        } else {
            showName = name;
        }
        return showName;
    }

    public boolean isLuckyType() {
        return luckyType == 1;
    }

    public boolean isGoldCoin() {
        return awardType == TYPE_GOLD_COIN;
    }
}
