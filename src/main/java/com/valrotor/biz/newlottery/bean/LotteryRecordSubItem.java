/*
 * Holds the data for one reward in a draw record: its name, image, count and time in epoch
 * milliseconds. Nothing is checked, so unset fields stay null or 0.
 */
package com.valrotor.biz.newlottery.bean;

/**
 * One reward of a draw record: name, image, count and time (epoch milliseconds).
 */
public class LotteryRecordSubItem {
    private String rewardName;
    private String rewardImage;
    /**
     * This is the count of the reward, kept apart from rewardTime, which is the timestamp.
     */
    private int rewardTimes;
    private long rewardTime;

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public int getRewardTimes() {
        return rewardTimes;
    }

    public void setRewardTimes(int rewardTimes) {
        this.rewardTimes = rewardTimes;
    }

    public long getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(long rewardTime) {
        this.rewardTime = rewardTime;
    }
}
