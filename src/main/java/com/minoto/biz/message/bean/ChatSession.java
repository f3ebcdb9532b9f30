/*
 * A chat session as deserialized by Gson: its id, the target user, display name and avatar, plus
 * channel and session type. The three flags are derived from the raw ints. A session is official
 * when msgChannel equals ChannelType.OFFICIAL, group for type 1 and P2P for type 0, so any other
 * type value makes both type checks false.
 */
package com.minoto.biz.message.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天会话
 */
public class ChatSession {

    @SerializedName("sessionId")
    private long mSessionId;
    /**
     * 聊天对象id
     */
    @SerializedName("targetUserId")
    private long mTargetId;
    /**
     * 聊天名称
     */
    @SerializedName("name")
    private String mSessionName;
    /**
     * 聊天头像
     */
    @SerializedName("avatar")
    private String mAvatar;
    /**
     * {@link ChannelType}
     */
    @SerializedName("msgChannel")
    private @com.minoto.biz.message.bean.ChannelType
    int mMsgChannel;
    /**
     * 0 单聊, 1 群聊
     */
    @SerializedName("type")
    private int mSessionType;

    public long getSessionId() {
        return mSessionId;
    }

    public void setSessionId(long sessionId) {
        this.mSessionId = sessionId;
    }

    public String getSessionName() {
        return mSessionName;
    }

    public void setSessionName(String sessionName) {
        this.mSessionName = sessionName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public long getTargetId() {
        return mTargetId;
    }

    public void setTargetId(long targetId) {
        this.mTargetId = targetId;
    }

    public boolean isOfficialChat() {
        return mMsgChannel == ChannelType.OFFICIAL;
    }

    /**
     * Here the session type comes from the JSON key type, while ChatMessage reads sessionType.
     */
    public boolean isGroupChat() {
        return mSessionType == 1;
    }

    public boolean isP2PChat() {
        return mSessionType == 0;
    }
}
