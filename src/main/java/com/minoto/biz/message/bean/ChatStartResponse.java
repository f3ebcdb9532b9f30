/*
 * The reply received when a chat is started: session id, online status, recent history, relation
 * flags and the target user's details, all filled by Gson. build() must be called after
 * deserialization to turn the raw onlineStatus code into the enum. The block and follow flags live
 * in the nested RelationStatus, which may be absent. Reads treat a missing object as all false,
 * while blocked and unBlocked create it so that local changes are kept.
 */
package com.minoto.biz.message.bean;

import com.google.gson.annotations.SerializedName;
import com.minoto.api.chat.QLoveOnlineStatusEnum;

import java.util.List;

/**
 * 开始聊天协议返回
 */
public class ChatStartResponse {

    /**
     * 会话id
     */
    @SerializedName("sessionId")
    private long mSessionId;
    /**
     * 在线状态
     */
    private int onlineStatus;
    /**
     * 在线状态枚举
     */
    private QLoveOnlineStatusEnum mQLoveOnlineStatusEnum;
    /**
     * 聊天历史消息
     */
    @SerializedName("historyMessage")
    private List<ChatMessage> mRecentChatHistory;
    /**
     * 和对方的联系
     */
    @SerializedName("userRelation")
    private RelationStatus mRelationStatus;
    /**
     * @see #isFriend()
     */
    public int relation = 0;
    /**
     * 到期倒计时
     */
    public long expireCountDown = -1;
    /**
     * 是否为陌生人会话
     */
    @SerializedName("stranger")
    private boolean isStranger;


    @SerializedName("nickName")
    public String targetNickName;

    @SerializedName("avatar")
    public String targetAvatar;

    public long targetUserId;


    public int produceMode;

    public int confirmStatus; // 0表示没有邀请;1表示正在发起邀请;2表示收到邀请等待接收

    public ApplyFriendGift applyFriendGift;

    public String topTips;

    /**
     * Blocking is offered only when relation data exists and the user has not already blocked;
     * without relation data this returns false.
     */
    public boolean canBlock() {
        return mRelationStatus != null && !mRelationStatus.block;
    }

    /**
     * Creates the relation object if the reply had none, so isBlocked reflects the local change
     * afterwards.
     */
    public void blocked() {
        if (mRelationStatus == null) {
            mRelationStatus = new RelationStatus();
        }
        mRelationStatus.block = true;
    }


    public void unBlocked() {
        if (mRelationStatus == null) {
            mRelationStatus = new RelationStatus();
        }
        mRelationStatus.block = false;
    }

    /**
     * Here a friend is relation 1, whereas ChatMessage treats relation 0 as a friend; the two
     * fields are not interchangeable.
     */
    public boolean isFriend() {
        return this.relation == 1;
    }

    public ChatStartResponse() {

    }

    public boolean isInviting() {
        return mRelationStatus != null && mRelationStatus.follow;
    }

    public boolean isInvited() {
        return mRelationStatus != null && mRelationStatus.followBy;
    }

    public boolean isBlocked() {
        return mRelationStatus != null && mRelationStatus.block;
    }

    public boolean isBlockedBy() {
        return mRelationStatus != null && mRelationStatus.blockBy;
    }

    /**
     * These two set confirmStatus to the values documented on its field: 1 while sending an
     * invitation, and 2 for one received and awaiting acceptance.
     */
    public void enableInviting() {
        confirmStatus = 1;
    }

    public void enableInvited() {
        confirmStatus = 2;
    }

    public List<ChatMessage> getRecentChatHistory() {
        return mRecentChatHistory;
    }

    public void setRecentChatHistory(List<ChatMessage> recentChatHistory) {
        this.mRecentChatHistory = recentChatHistory;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public QLoveOnlineStatusEnum getQLoveOnlineStatusEnum() {

        return mQLoveOnlineStatusEnum;
    }

    public void setQLoveOnlineStatusEnum(QLoveOnlineStatusEnum qLoveOnlineStatusEnum) {
        this.mQLoveOnlineStatusEnum = qLoveOnlineStatusEnum;
    }

    /**
     * Maps the deserialized onlineStatus code to its enum through getByCode; until this runs, the
     * enum getter returns whatever Gson or the setter left there.
     */
    public void build() {
        mQLoveOnlineStatusEnum = QLoveOnlineStatusEnum.getByCode(onlineStatus);
        QLoveOnlineStatusEnum kLoving = QLoveOnlineStatusEnum.kLoving;
    }

    public boolean isStranger() {
        return this.isStranger;
    }

    public static class RelationStatus {
        /**
         * 是否正在邀请好友
         */
        @SerializedName("follow")
        private boolean follow;
        /**
         * 是否被好友邀请
         */
        @SerializedName("followBy")
        private boolean followBy;
        /**
         * 是否拉黑好友
         */
        @SerializedName("block")
        private boolean block;
        /**
         * 是否被好友拉黑
         */
        @SerializedName("blockBy")
        private boolean blockBy;
    }

    public static class ApplyFriendGift{
        public String giftSn;
        public int giftNum;
    }
}
