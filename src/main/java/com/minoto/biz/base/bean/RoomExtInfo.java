package com.minoto.biz.base.bean;

import com.minoto.biz.base.bean.sticker.StickerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomExtInfo {
    public int isTurntableShow;
    public StickerInfo sticker;
    public int taskPopType; //任务引导类型：0-关闭 1-任务卡片
    public String backgroundImage;

    //==圣诞活动使用的字段==
    public int followedDelay; // 关注
    public int unfollowedDelay; // 未关注
    public int hitLotteryCity; // 命中落地城市
    //==圣诞活动使用的字段==

    //================= pure 广播 =====================
    public int rewardPacketAmount;//领取随机红包最大金额
    public ArrayList<RewardPacket> rewardPacketList;

    public ArrayList<LiveTimeQuantum> liveTime;//直播开始/结束时间

    /**
     * Ids of users barred from the mic. A null list and an empty one both mean nobody is listed.
     */
    public List<Long> forbidList;//禁麦列表黑名单

    // 私有化: 官方直播间 当前禁麦成员
    public Map<String, List<Long>> officialForbidMap;

    //===== 守护天使字段 start ========
    public int callAngel; //0 不显示;1 显示
    public long callAngelId; // 守护天使编号
    public int callAngelStatus;//守护天使（0 未找到, 1 待召唤, 2 召唤中）
    /**
     * -1 marks no meaningful status. There is no constant for 0, which the field comment above
     * lists as not found.
     */
    public static final int ANGLE_STATUS_INVALID = -1; // 没意义的字段
    public static final int ANGLE_STATUS_PREPARE = 1; // 待召唤
    public static final int ANGLE_STATUS_ONGOING = 2; // 召唤中

    //===== 守护天使字段 end ========

    private int giftBoss;//0不显示礼物排行boss动画在直播间；1显示 仅针对自己开播间有效
    /**
     * True only when callAngel is exactly 1. callAngelStatus is not consulted.
     */
    public boolean hasAngel() {
        return 1 == callAngel;
    }
    /**
     * giftBoss is private with no setter, so only an outside filler can make this true, and only
     * the value 1 does. Per its field comment it applies only to one's own broadcast room.
     */
    public boolean giftBossEnable(){
        return 1==giftBoss;
    }
}
