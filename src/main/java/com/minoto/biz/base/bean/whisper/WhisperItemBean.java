/*
 * Holds one whisper's sender id, nickname and avatar, its content, and its creation time as a raw
 * string rather than a parsed timestamp.
 */
package com.minoto.biz.base.bean.whisper;

/**
 * One whisper.
 */
public class WhisperItemBean {
    private long fromUserId;
    private String fromUserNickname;
    private String fromUserAvatar;
    private String createTime;
    private String content;

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
