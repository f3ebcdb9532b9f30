/*
 * One row of the conversation list, filled by Gson from the JSON names in @SerializedName and
 * partly updated through setters. The display getters turn raw fields into values ready to show:
 * null strings become empty, and role and gender strings are parsed once into cached enums with
 * fallbacks. Age and position go through ChatUtils. The latest message is deserialized from
 * historyMessage, set by setChatMessage, or parsed lazily from the lastChatMessage string by
 * getPreviewMessage. The P2P and group checks read that message, so they give false until it
 * exists.
 */
package com.minoto.biz.message.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.bean.enums.QLoveUserGenderEnum;
import com.minoto.biz.base.bean.enums.QLoveUserRoleEnum;
import com.minoto.biz.base.utils.LengthUtils;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.utils.FormatUtils;

import org.json.JSONObject;

/**
 * 会话列表项
 */
public class ChatListItem {

    @SerializedName("targetUserId")
    private long userId;

    @SerializedName("name")
    private String nickName;

    @SerializedName("avatar")
    private String avatar;

    private int age;

    private String role;

    private String gender;

    private String position;

    @SerializedName("historyMessage")
    private ChatMessage chatMessage;

    @SerializedName("sessionId")
    private long mSessionId;


    private int onlineStatus;

    // 未读总数
    @SerializedName("redDot")
    private int unReadCount;

    // 最后一条消息发送时间
    private long lastChatTime;

    // 最后一条消息内容
    private String lastChatMessage;

    @SerializedName("updateTime")
    private long mUpdateTime;

    @SerializedName("msgChannel")
    private int mMsgChannel;

    private QLoveUserGenderEnum genderEnum;

    private QLoveUserRoleEnum roleEnum;

    private boolean mIsStranger = false; //强制标记为陌生人消息

    /**
     * This sender id is applied only to a message parsed from lastChatMessage, so that a gift
     * preview can tell sent from received.
     */
    private long senderId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {

        return ObjectUtils.getOrDefault(nickName, "");
    }

    /**
     * Uses the same empty fallback as getNickName, then passes the result to
     * LengthUtils.getByCount with a count of 14.
     */
    public String getFormatNickName() {
        String formatNickName = ObjectUtils.getOrDefault(nickName, "");

        return LengthUtils.getByCount(formatNickName, 14);
    }

    public void setBriefUserInfo(String nickName, String avatar, String role, String position) {
        this.nickName = nickName;
        this.avatar = avatar;
        this.role = role;
        this.position = position;
    }

    public String getAvatar() {
        return ObjectUtils.getOrDefault(avatar, "");
    }

    public String getAge() {
        return ChatUtils.getAge(age);
    }

    public int getAgeField() {
        return age;
    }

    /**
     * Parses role by enum name on the first call. A null role, or a name with no matching
     * constant, throws and falls back to kNormal. The result is cached, so a role set later by
     * setBriefUserInfo is not re-read once this has run.
     */
    public QLoveUserRoleEnum getRole() {
        if (roleEnum == null) {
            try {
                roleEnum = QLoveUserRoleEnum.valueOf(role);
            } catch (Exception ignore) {
                roleEnum = QLoveUserRoleEnum.kNormal;
            }
        }

        return roleEnum;
    }

    /**
     * Same lazy parse and cache as getRole, with kUnknown as the fallback.
     */
    public QLoveUserGenderEnum getGender() {
        if (genderEnum == null) {
            try {
                genderEnum = QLoveUserGenderEnum.valueOf(gender);
            } catch (Exception e) {
                genderEnum = QLoveUserGenderEnum.kUnknown;
            }
        }

        return genderEnum;
    }

    public String getPosition() {
        return ChatUtils.getPosition(position);
    }

    /**
     * When no message was deserialized or set, this parses lastChatMessage as JSON. If that
     * throws, an empty ChatMessage of text type stands in. senderId is copied in either case,
     * because gift previews depend on ChatMessage.isMe.
     */
    public CharSequence getPreviewMessage() {
        if (chatMessage == null) {
            try {
                chatMessage = new ChatMessage(new JSONObject(lastChatMessage));
            } catch (Exception e) {
                e.printStackTrace();

                chatMessage = new ChatMessage();
            }
            chatMessage.setSendUserId(senderId);
        }

        return chatMessage.getPreview();
    }

    /**
     * Both times come from ChatMessage.getSentTime, which stamps the current time when the message
     * has none, so neither time is left at zero.
     */
    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
        this.lastChatTime = chatMessage.getSentTime();
        this.mUpdateTime = chatMessage.getSentTime();
    }

    public long getLastChatTime() {
        return lastChatTime;
    }

    public String getDisplayTime() {
        return FormatUtils.formatTime2(mUpdateTime);
    }

    /**
     * 获取在线状态
     */
    public int getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * 获取未读数
     */
    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setStranger(boolean stranger) {
        mIsStranger = stranger;
    }

    public boolean isStranger() {
        return mIsStranger;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public void setSessionId(long sessionId) {
        this.mSessionId = sessionId;
    }

    public void setMsgChannel(int msgChannel) {
        this.mMsgChannel = msgChannel;
    }

    public boolean isP2PChat() {
        return chatMessage != null && chatMessage.getSessionType() == SessionType.P2P_CHAT;
    }

    public boolean isGroupChat() {
        return chatMessage != null && chatMessage.getSessionType() == SessionType.GROUP_CHAT;
    }

    public boolean isOfficialSession() {
        return this.mMsgChannel == ChannelType.OFFICIAL;
    }
}
