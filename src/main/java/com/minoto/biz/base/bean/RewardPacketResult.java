package com.minoto.biz.base.bean;

import java.util.ArrayList;

/**
 * 多人PK 抢红包
 */
public class RewardPacketResult {
    public int max;//可用红包的数量
    public int totalCount;//红包总数量
    public int receivedCount;//领取的红包数量
    public int receivedAmount;//领取的红包维钻石数量
    public int isReceived;//是否领取过，
    public String sendNickName;
    public String sendAvatar;
    public long sendUserId;
    public int version;//新版本2
    public String statusDesc;//状态文言
    public int status;//状态
    public String barrage;//弹幕内容
    public String source;//来源：normal：主播自动抽取PK，autoZipCode：主播设置点赞红包
    /**
     * Nothing here sets the list, so it stays null unless filled from outside.
     */
    public ArrayList<RewardPacket> receivedList;
}
