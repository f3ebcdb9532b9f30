/*
 * Carries a reward count as a public int set by its only constructor.
 */
package com.minoto.biz.base.event;

public class AnchorTaskRewardMsgEvent {
    public int rewardNum;

    public AnchorTaskRewardMsgEvent(int rewardNum) {
        this.rewardNum = rewardNum;
    }
}
