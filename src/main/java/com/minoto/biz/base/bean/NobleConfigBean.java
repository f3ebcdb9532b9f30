/*
 * Serializable noble purchase config. Its private activityType, read through getBuyType, decides
 * which price string getPrice returns, and isRenew tests the same type for the renewal case.
 */
package com.minoto.biz.base.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class NobleConfigBean implements Serializable {
    public int nobleState;
    public int id;
    public String name;
    public String ubAmount;
    /**
     * There is no setter here; left unset it is 0, which matches no branch in getPrice.
     */
    private int activityType;
    public String addTime;
    public int userMemberStatus;
    public String sort;
    public String renewPrice;
    public String firstPrice;
    public String cardPrice;
    public String imgUrl;
    public int userMemberLevel;
    //以下三个字段只在贵族体验期时使用
    // 这个surplusPrice是  用户需要补齐的价格字段
    public String surplusPrice;
    public String surplusDay;
    public long invalidTime;
    //开通和余额购买，这个字段=0
    public String surplusAmount;
    public String openNobleDes;
    public String sendNotifyDay;
    public String invalidDay;//有效期
    public String favorablePrice;//优惠价格
    public OpenNobleParams openNobleParams;
    public String payUrl;
    public boolean payWithUCoinAvailable;

    public int getBuyType() {
        return activityType;
    }

    /**
     * 2: 续费贵族
     */
    public boolean isRenew() {
        return getBuyType() == 2;
    }

    /**
     * 4: 补齐价格 1: 首次开通 2: 续费 5: 体验卡开通 7: 优惠价格
     */
    public String getPrice() {
        // Example: type 4 with surplusPrice "12" returns "12". Types 0, 3 or 6 keep the empty
        // string, and type 1 with a null firstPrice also ends up empty.
        String result = "";
        if (getBuyType() == 4) {
            result = surplusPrice;
        } else if (getBuyType() == 1) {
            result = firstPrice;
        } else if (getBuyType() == 2) {
            result = renewPrice;
        } else if (getBuyType() == 5) {
            result = cardPrice;
        } else if (getBuyType() == 7) {
            result = favorablePrice;
        }
        // Null and empty both collapse to "0", so callers always get a non-empty string.
        return TextUtils.isEmpty(result) ? "0" : result;
    }
}
