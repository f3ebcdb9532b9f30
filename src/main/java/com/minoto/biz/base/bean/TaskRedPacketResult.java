/*
 * Outcome of opening a task red packet: the receiver, the reward, gift details, and whether it was
 * the last packet.
 */
package com.minoto.biz.base.bean;

public class TaskRedPacketResult {
    public long userId;
    public String taskMid;
    public String nickName;
    public String avatar;
    public String receiveReward;
    public String giteTitle;
    public boolean isLastPacket;
    public String awardType;
    public int giftSn;
    public String awardResponseTitle;
    public int giftPrice;
    public int giftType;



    @Override
    public String toString() {
        // Prints only identity, reward, the last-packet flag and the award type, leaving the gift
        // fields out.
        return "UserId:" + userId + ", nickName:" + nickName+ ", avatar:" + avatar +
                ", taskMid:" + taskMid+ ", receiveReward:" + receiveReward +
                ", isLastPacket:" + isLastPacket + ", awardType:" + awardType;
    }
}
