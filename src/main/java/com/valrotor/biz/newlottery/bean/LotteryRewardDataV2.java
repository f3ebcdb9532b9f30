/*
 * Holds one reward entry. It supplies id, name and image through the ILotteryReward interface and
 * adds type, number, times, expiry, serial, grade and two flags of its own. LotteryResultAdapterV2
 * reads the image, the name, the times and both flags. Every field has a setter, and all numbers
 * are returned unchanged.
 */
package com.valrotor.biz.newlottery.bean;

import com.valrotor.biz.newlottery.widget.ILotteryReward;

public class LotteryRewardDataV2 implements ILotteryReward {
    private int rewardId;
    private int rewardType;
    private int rewardNum;
    /**
     * LotteryResultAdapterV2 prints this with %d as the win count.
     */
    private int rewardTimes;
    private int rewardExpire;
    private String rewardSn;
    private String rewardName;
    private String rewardImage;
    /**
     * Int flags; LotteryResultAdapterV2 treats only the value 1 as set.
     */
    private int isTopLottery;
    private int isLuckReward;
    private int rewardGrade;

    @Override
    public int getRewardId() {
        return rewardId;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getRewardTimes() {
        return rewardTimes;
    }

    public int getRewardExpire() {
        return rewardExpire;
    }

    public String getRewardSn() {
        return rewardSn;
    }

    @Override
    public String getRewardName() {
        return rewardName;
    }

    @Override
    public String getRewardImage() {
        return rewardImage;
    }

    public int getIsTopLottery() {
        return isTopLottery;
    }

    public int getIsLuckReward() {
        return isLuckReward;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardTimes(int rewardTimes) {
        this.rewardTimes = rewardTimes;
    }

    public void setRewardExpire(int rewardExpire) {
        this.rewardExpire = rewardExpire;
    }

    public void setRewardSn(String rewardSn) {
        this.rewardSn = rewardSn;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public void setIsTopLottery(int isTopLottery) {
        this.isTopLottery = isTopLottery;
    }

    public void setIsLuckReward(int isLuckReward) {
        this.isLuckReward = isLuckReward;
    }

    public int getRewardGrade() {
        return rewardGrade;
    }

    public void setRewardGrade(int rewardGrade) {
        this.rewardGrade = rewardGrade;
    }
}
