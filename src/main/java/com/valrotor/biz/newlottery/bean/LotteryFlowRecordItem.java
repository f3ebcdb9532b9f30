/*
 * Holds one entry of the draw record: a nickname, a lottery count, a reward name, number, expiry
 * and type. Every numeric value is stored and returned as given, with no conversion, and every
 * field has a plain getter and setter.
 */
package com.valrotor.biz.newlottery.bean;

public class LotteryFlowRecordItem {
    private String nickname;
    private int lotteryNum;
    private String rewardName;
    private int rewardNum;
    /**
     * An int returned unchanged; no unit or date conversion is applied here.
     */
    private int rewardExpire;
    /**
     * A raw int code; no mapping to named types happens in this class.
     */
    private int rewardType;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(int lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getRewardExpire() {
        return rewardExpire;
    }

    public void setRewardExpire(int rewardExpire) {
        this.rewardExpire = rewardExpire;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
}
