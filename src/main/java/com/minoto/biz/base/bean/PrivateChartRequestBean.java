/*
 * Packs a room id, sender and receiver ids, message content and a message type into one
 * private-chat request object.
 */
package com.minoto.biz.base.bean;

public class  PrivateChartRequestBean {
    public String roomId;
    public String  fromId; //发送消息人的 用户ID
    public String toId; //接收消息人的 用户ID
    public String content; //消息内容
    public String chatType= "0"; //固定为 0
    public String  speakType; //消息类型 values= 0文本类型，1图片类型

    /**
     * Arguments arrive in the order roomId, content, toId, fromId, speakType. Because toId and
     * fromId are both Strings, swapping them at a call site compiles without error.
     */
    public PrivateChartRequestBean(String roomId, String content, String toId, String fromId, String speakType) {
        this.roomId = roomId;
        this.fromId = fromId;
        this.toId = toId;
        this.content = content;
        this.chatType = "0";
        this.speakType = speakType;
    }
}
