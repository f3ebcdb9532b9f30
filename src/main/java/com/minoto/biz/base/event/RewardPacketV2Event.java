/*
 * Pairs a RewardPacket with a room id string, both public and assigned by the one constructor.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.RewardPacket;

/**
 * 红包具体信息
 */
public class RewardPacketV2Event {
    public RewardPacketV2Event(RewardPacket rewardPacket, String roomId) {
        this.rewardPacket = rewardPacket;
        this.roomId = roomId;
    }

    public RewardPacket rewardPacket;
    public String roomId;
}
