/*
 * Public room chat message whose type code is one of the TYPE_ constants from 0 to 7. It carries
 * content plus optional token, extension text, gold count, target id and version fields.
 */
package com.minoto.biz.base.bean.quick;

public class PublicChatMsg {
    public static final int TYPE_DEFAULT_0 = 0;// 默认类型
    public static final int TYPE_AUDIO_1 = 1; // 音频
    public static final int TYPE_PRIVATE_2 = 2;// 私聊
    public static final int TYPE_QUICK_3 = 3; // 快捷语
    public static final int TYPE_CHAT_GUIDE = 4; // 新人首次进直播弹幕引导
    public static final int TYPE_SPEAK_ANSWER_HELP = 5; //  直播中猜一猜-答题助手
    public static final int TYPE_EXPRESSION_6 = 6;// 表情
    public static final int TYPE_GIFT_RED_PACKET = 7;// 礼物红包
    public String content;
    public int type;
    public String tokenId;
    public String extendInfo;
    public int quickChatSendGoldNum;// 需要显示的特殊图标的送出金币数
    public int toId; // 私聊消息给的目标ID
    public int chatVersion; // 聊天内容的版本

    /**
     * Each constructor sets content and type plus at most one extra field; every other field keeps
     * 0 or null until it is assigned directly.
     */
    public PublicChatMsg(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public PublicChatMsg(String content, int type, int chatVersion) {
        this.content = content;
        this.type = type;
        this.chatVersion = chatVersion;
    }

    public PublicChatMsg(String content, int type, String extendInfo) {
        this.content = content;
        this.type = type;
        this.extendInfo = extendInfo;
    }
}
