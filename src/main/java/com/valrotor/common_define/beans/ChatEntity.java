/*
 * One chat-list entry tagged with a ChatGuestType. The constructor sets only that type, and every
 * other field is public and filled in afterwards.
 */
package com.valrotor.common_define.beans;

public class ChatEntity {
    public int color; //聊天文字颜色
    public ChatGuestType messageType;
    public String user;
    public String userImg;
    public String AccountLevel;
    public String hongbaoUrl;
    public String event;
    public String userAccount;

    public enum ChatGuestType {
        CHAT_TEXT, //普通文字
        CHAT_GIFT, //礼物
        CHAT_SYSTEM, //系统消息
        CHAT_ERROR, //错误消息
        CHAT_MEMBER, //进入房间提示
        CHAT_FORCE_QUIT, //踢出房间
        CHAT_C2C_TEXT, //C2C 信息
        CHAT_HONGBAO,//红包
        SYS_HTML_MSG, //根据字段生成的Html文本
        SYS_HTML_FAKE_USER_MSG, //根据字段生成假数据
        CHAT_FOLLOW_PUSH, //关注推送的消息
        CHAT_COLOR_TEXT, //彩色文字
        CHAT_WEBURL_PUSH, //跳转网页的消息
    }

    /**
     * messageType is the only value required here, so the other fields start as null, or 0 for
     * color.
     */
    public ChatEntity(ChatGuestType messageType) {
        this.messageType = messageType;
    }
}
