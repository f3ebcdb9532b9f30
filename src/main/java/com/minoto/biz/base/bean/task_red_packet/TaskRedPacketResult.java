/*
 * Result of opening a task red packet: the receiver's id, nickname and avatar, the task id, the
 * reward, whether it was the last packet, and the award type.
 */
package com.minoto.biz.base.bean.task_red_packet;

public class TaskRedPacketResult {
    public long userId;
    public String nickName;
    public String avatar;
    public String taskMid;
    public String receiveReward;
    public boolean isLastPacket;
    public String awardType;

    /**
     * Null fields print as null.
     */
    @Override
    public String toString() {
        return "UserId:" + userId + ", nickName:" + nickName + ", avatar:" + avatar + ", taskMid:" + taskMid +
                ", receiveReward:" + receiveReward + ", isLastPacket:" + isLastPacket + ", awardType:" + awardType;
    }
}
