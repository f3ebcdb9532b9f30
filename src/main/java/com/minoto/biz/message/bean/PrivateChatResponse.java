/*
 * Models the server's reply to sending a private chat message, filled by Gson through the
 * @SerializedName keys: a send status code, a prompt string for the UI, the send time and a
 * balance. It also carries one payload field per message kind, and messageType selects which
 * payload applies; getTextContent reads the text payload only for the text type.
 */
package com.minoto.biz.message.bean;

import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.bean.type.MsgType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrivateChatResponse {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SendStatus {
        /**
         * Codes for the status field; SOURCE retention keeps the annotation out of the class file,
         * so the values are handled as plain ints at runtime.
         */
        int UNKNOWN = -1;
        int OK = 0;
        int SEND_LIMIT = 1;
        int SENDING = 2;
        int SEND_FAILED_API = 3;

        int SEND_FAILED_BLOCK = 4;

        int SEND_FAILED_FORBID = 5;
        int SEND_LIMIT_FAILED = 6;
        int SEND_VERSION_TIP = 7;
    }

    /**
     * 发送状态
     */
    @SerializedName("status")
    private int mSendStatus;
    /**
     * 返回给前端提示语
     */
    @SerializedName("msg")
    private String mSendMsg;
    /**
     * 发送时间
     */
    @SerializedName("sentTime")
    private long mSentTime;

    /**
     * 金币余额
     */
    @SerializedName("balance")
    private long balance;

    /**
     * 文本消息实体
     */
    public ChatText text;
    /**
     * 图片消息实体
     */
    public ChatImage image;
    /**
     * 语音消息实体
     */
    public ChatVoice voice;
    /**
     * 礼物消息实体
     */
    public ChatGift gift;

    /**
     * 当前消息类型
     */
    public int messageType = -1;

    /**
     * Returns null unless messageType equals MsgType.TXT and the text payload is non-null, so a
     * reply whose type is unset or of another kind gives no text.
     */
    public String getTextContent() {
        if (messageType == MsgType.TXT && text != null) {
            return text.getText();
        }
        return null;
    }

    /*获取发送时间*/
    public long getSentTime() {
        return mSentTime;
    }

    /*设置时间*/
    public void setSentTime(long time) {
        mSentTime = time;
    }

    /*获取发送状态*/
    public int getSendStatus() {
        return mSendStatus;
    }

    /*获取发送提示*/
    public String getSendMsg() {
        return mSendMsg;
    }

    public long getBalance() {
        return balance;
    }
}
