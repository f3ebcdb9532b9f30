/*
 * Quick chat data for a live room: text or gift by type (TYPE_CHAT or TYPE_GIFT), aimed at one
 * user by tokenId and toId, with a welcome gold reward and the anchor's name.
 */
package com.minoto.biz.base.bean.quick;

public class QuickChatMsg {
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_GIFT = 2;

    /**
     * 文字内容
     */
    public String chat;

    /**
     * 直播间id
     */
    public String roomId;

    /**
     * 发送的目标用户tokenId
     */
    public String tokenId;

    /**
     * 类型：1：文字消息;2:礼物消息
     */
    public int type;

    /**
     * 被发送人的id
     */
    public int toId;

    /**
     * 奖励的金币数
     */
    public int welcomeGold;

    /**
     * 主播名字
     */
    public String anchorNiceName;
}
