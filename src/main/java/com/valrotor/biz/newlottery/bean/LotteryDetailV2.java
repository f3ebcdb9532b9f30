/*
 * Describes one turntable: its name and type, must-hit counters, draw price, batch sizes, reward
 * list, coupon count and validity, and the fields of a related gift. Name, type,
 * mustHitLotteryTimes, the coupon fields and the gift fields have setters. isLuck, mustHit,
 * mustHitTimes, mustHitRewardName, lotteryAmount, batchLottery and rewardList have getters only,
 * so they can change only through code that writes fields directly, such as reflection-based
 * parsing. All int fields are returned raw, with no mapping to booleans.
 */
package com.valrotor.biz.newlottery.bean;

import java.util.List;

public class LotteryDetailV2 {
    private String turntableName;
    private int turntableType;
    /**
     * A raw int flag; unlike LotteryDataV2.isNewYearSkin, it is not turned into a boolean here, so
     * callers compare the number themselves.
     */
    private int isLuck;
    private int mustHit;
    private int mustHitTimes;
    private int mustHitLotteryTimes;
    private String mustHitRewardName;
    private int lotteryAmount;
    /**
     * Holds Integer objects; unboxing a null element to int throws NullPointerException.
     */
    private List<Integer> batchLottery;
    /**
     * Returned as the same list reference that the getter exposes, so changes made by the caller
     * change this object.
     */
    private List<LotteryRewardDataV2> rewardList;
    private int couponNum;
    private int couponValid;
    private String sendGiftSn;
    private String sendGiftIcon;
    private int sendGiftNum;
    private String sendGiftContent;


    public void setTurntableName(String turntableName) {
        this.turntableName = turntableName;
    }

    public void setTurntableType(int turntableType) {
        this.turntableType = turntableType;
    }

    public String getTurntableName() {
        return turntableName;
    }

    public int getTurntableType() {
        return turntableType;
    }

    public int getIsLuck() {
        return isLuck;
    }

    public int getMustHit() {
        return mustHit;
    }

    public int getMustHitTimes() {
        return mustHitTimes;
    }

    public int getMustHitLotteryTimes() {
        return mustHitLotteryTimes;
    }

    public String getMustHitRewardName() {
        return mustHitRewardName;
    }

    public int getLotteryAmount() {
        return lotteryAmount;
    }

    public List<Integer> getBatchLottery() {
        return batchLottery;
    }

    public List<LotteryRewardDataV2> getRewardList() {
        return rewardList;
    }

    /**
     * This counter can be updated locally; LotteryResultDataV2 carries a field with the same name.
     */
    public void setMustHitLotteryTimes(int mustHitLotteryTimes) {
        this.mustHitLotteryTimes = mustHitLotteryTimes;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getCouponValid() {
        return couponValid;
    }

    public void setCouponValid(int couponValid) {
        this.couponValid = couponValid;
    }

    public String getSendGiftSn() {
        return sendGiftSn;
    }

    public void setSendGiftSn(String sendGiftSn) {
        this.sendGiftSn = sendGiftSn;
    }

    public String getSendGiftIcon() {
        return sendGiftIcon;
    }

    public void setSendGiftIcon(String sendGiftIcon) {
        this.sendGiftIcon = sendGiftIcon;
    }

    public int getSendGiftNum() {
        return sendGiftNum;
    }

    public void setSendGiftNum(int sendGiftNum) {
        this.sendGiftNum = sendGiftNum;
    }

    public String getSendGiftContent() {
        return sendGiftContent;
    }

    public void setSendGiftContent(String sendGiftContent) {
        this.sendGiftContent = sendGiftContent;
    }
}
