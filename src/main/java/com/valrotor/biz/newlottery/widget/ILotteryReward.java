/*
 * Read-only view of one lottery prize: numeric id, display name and image.
 */
package com.valrotor.biz.newlottery.widget;

public interface ILotteryReward {
    int getRewardId();

    String getRewardName();

    String getRewardImage();
}
