/*
 * Carries the outcome of one draw: lucky and top flags, the top reward serial, the updated
 * must-hit counter, three account balances and the rewards won. Every field has a plain getter and
 * setter, and flags stay raw ints.
 */
package com.valrotor.biz.newlottery.bean;

import java.util.List;

public class LotteryResultDataV2 {

    /**
     * Raw int flags; nothing here turns them into booleans.
     */
    private int isLucky;
    private int isTopLottery;
    private String topRewardSn;
    private int mustHitLotteryTimes;
    /**
     * Balances are longs, so values beyond the int range are kept.
     */
    private long goldBalance;//我的金币
    private long diamondBalance;//我的钻石
    private long couponBalance;//我的优惠券

    /**
     * The getter returns this same list reference, with no copy, and it is null until set.
     */
    private List<LotteryRewardDataV2> rewardList;

    public int getIsLucky() {
        return isLucky;
    }

    public void setIsLucky(int isLucky) {
        this.isLucky = isLucky;
    }

    public int getIsTopLottery() {
        return isTopLottery;
    }

    public void setIsTopLottery(int isTopLottery) {
        this.isTopLottery = isTopLottery;
    }

    public String getTopRewardSn() {
        return topRewardSn;
    }

    public void setTopRewardSn(String topRewardSn) {
        this.topRewardSn = topRewardSn;
    }

    public int getMustHitLotteryTimes() {
        return mustHitLotteryTimes;
    }

    public void setMustHitLotteryTimes(int mustHitLotteryTimes) {
        this.mustHitLotteryTimes = mustHitLotteryTimes;
    }

    public long getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(long goldBalance) {
        this.goldBalance = goldBalance;
    }

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public long getCouponBalance() {
        return couponBalance;
    }

    public void setCouponBalance(long couponBalance) {
        this.couponBalance = couponBalance;
    }

    public List<LotteryRewardDataV2> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<LotteryRewardDataV2> rewardList) {
        this.rewardList = rewardList;
    }
}
