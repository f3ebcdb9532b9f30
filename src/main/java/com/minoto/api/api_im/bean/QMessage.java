/*
 * Holds one IM message: its id, sender and receiver ids, business code, send time and a typed
 * content object, all set and read through plain accessors with no checks. The type parameter is
 * bounded by QMessageContent, so getContent returns the caller's own content subclass without a
 * cast. Unset fields stay at Java defaults: 0 for the numbers and null otherwise.
 */
package com.minoto.api.api_im.bean;

/**
 * 客户端 IM 消息类型
 */
public class QMessage<T extends QMessageContent> {

    /**
     * 消息ID
     */
    private long mMsgId;

    /**
     * 发送者QID
     */
    private String mSendId;

    /**
     * 接收者QID
     */
    private String mTargetId;

    /**
     * 业务类型
     */
    private String mBizCode;

    /**
     * 发送时间
     */
    private long mSentTime;

    /**
     * 消息内容
     */
    private T mContent;

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public String getSendId() {
        return mSendId;
    }

    public void setSendId(String sendId) {
        mSendId = sendId;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(String bizCode) {
        mBizCode = bizCode;
    }

    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }

    public T getContent() {
        return mContent;
    }

    public void setContent(T content) {
        mContent = content;
    }
}
