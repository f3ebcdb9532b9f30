/*
 * A lottery draw response holding the awards list, balance info, rampage data and coupon count;
 * each is* helper is true only when its raw int equals 1.
 */
package com.minoto.biz.base.bean.lottery;

import java.util.List;

public class LotteryResultData {

    public LotteryBalance info;

    public List<LotteryResult> result;
    public int luckyType;
    private int gbCouponFlag;
    private int gbLeadShow;
    public int couponNum;

    public LotteryResultRampageData runaway;

    public boolean isCouponFlag() {
        return gbCouponFlag == 1;
    }

    public boolean isLeadShow() {
        return gbLeadShow == 1;
    }

    public boolean isLuckyType() {
        return luckyType == 1;
    }

}
