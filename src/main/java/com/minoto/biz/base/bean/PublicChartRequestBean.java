/*
 * Request object for a chat message sent to a room.
 */
package com.minoto.biz.base.bean;

public class PublicChartRequestBean {

    /**
     * Sets six fields only. toId, quickChatSendGold, quickChatSendGoldNum and tokenId keep their
     * defaults (0, false, 0 and null) unless they are assigned afterwards.
     */
    public PublicChartRequestBean(String roomId, String content, int chatType, String messageId, int chatVersion, String extendInfo) {
        this.chatVersion = chatVersion;
        this.roomId = roomId;
        this.content = content;
        this.chatType = chatType;
        this.messageId = messageId;
        this.extendInfo = extendInfo;
    }

    public String roomId;
    public int toId;
    public String content;
    public int chatType;
    public String messageId;
    public int chatVersion;
    public boolean quickChatSendGold;
    public int quickChatSendGoldNum;
    public String tokenId;
    public String extendInfo;
}
