/*
 * Reward-claim result; rewardType starts at 2, which rewardTypeIsDiamond treats as diamond.
 */
package com.valrotor.biz.business.channel.task;

public class HomeTaskReceive {
    public int rewardAmount;//奖励数量
    public String rewardTips;
    private int rewardType = 2;

    public boolean rewardTypeIsDiamond(){
        return rewardType == 2;
    }
}
