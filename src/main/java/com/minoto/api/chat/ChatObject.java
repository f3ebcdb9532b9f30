/*
 * Carries the arguments for opening a chat: the peer's qid, which is fixed at construction, plus
 * display data, the session id and type, several flags and a ChatViewConfig that says which parts
 * of the chat screen show. The four display setters return this, so their calls can be chained
 * after the constructor. The remaining setters return void and must be separate statements. The
 * object and its nested config are written together as one graph when serialized.
 */
package com.minoto.api.chat;

import java.io.Serializable;

/**
 * 打开聊天需要的参数
 */

public class ChatObject implements Serializable {

    /**
     * An explicit value keeps the stream identifier stable across recompiles; without it, Java
     * derives one from the class shape, and small edits would break deserialization.
     */
    private static final long serialVersionUID = -4837641776299470147L;

    private long qid;

    private String nickname;

    private String avatar;

    private int userActiveState;

    private boolean isRapid;

    private boolean isFromStrangerList;

    private boolean isObserverKeyBoard = false;

    private long mSessionId;

    private int mSessionType;

    /**
     * Starts as the default config, so getChatViewConfig returns a non-null value unless
     * setChatViewConfig is called with null.
     */
    private ChatViewConfig mChatViewConfig = new ChatViewConfig();

    public ChatObject(long qid) {
        this.qid = qid;
    }

    /**
     * Chainable. For example, new ChatObject(42).setNickname(n).setAvatar(a).setRapid(true) builds
     * the whole object in one expression.
     */
    public ChatObject setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public ChatObject setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ChatObject setUserActiveState(int userActiveState) {
        this.userActiveState = userActiveState;
        return this;
    }

    public ChatObject setRapid(boolean rapid) {
        isRapid = rapid;
        return this;
    }

    public long getQid() {
        return qid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserActiveState() {
        return userActiveState;
    }

    public boolean isRapid() {
        return isRapid;
    }

    public boolean isFromStrangerList() {
        return isFromStrangerList;
    }

    public void setFromStrangerList(boolean fromStrangerList) {
        isFromStrangerList = fromStrangerList;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
    }

    public boolean isObserverKeyBoard() {
        return isObserverKeyBoard;
    }

    public void setObserverKeyBoard(boolean observerKeyBoard) {
        isObserverKeyBoard = observerKeyBoard;
    }

    public ChatViewConfig getChatViewConfig() {
        return mChatViewConfig;
    }

    public void setChatViewConfig(ChatViewConfig chatViewConfig) {
        mChatViewConfig = chatViewConfig;
    }

    public int getSessionType() {
        return mSessionType;
    }

    public void setSessionType(int sessionType) {
        mSessionType = sessionType;
    }

    /**
     * Prints only the qid, nickname, avatar, active state and rapid flag; the session fields, the
     * stranger and keyboard flags and the view config are left out.
     */
    @Override
    public String toString() {
        return "ChatObject{" +
                "qid=" + qid +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userActiveState=" + userActiveState +
                ", isRapid=" + isRapid +
                '}';
    }

    /**
     * Visibility switches for the chat screen; they cannot change once constructed, since the
     * class has no setters.
     */
    public static class ChatViewConfig implements Serializable {

        /**
         * 显示顶部个人状态信息
         */
        private boolean mOnlineStatusVisible;

        /**
         * 显示菜单项(Menu Action)
         */
        private boolean mMenuActionVisible;

        /**
         * 显示底部输入栏
         */
        private boolean mBottomBarVisible;

        /**
         * 显示昵称
         */
        private boolean mSenderNicknameVisible;

        /**
         * The default layout shows the status header, menu actions and input bar but hides sender
         * nicknames.
         */
        public ChatViewConfig() {
            mOnlineStatusVisible = true;
            mMenuActionVisible = true;
            mBottomBarVisible = true;
            mSenderNicknameVisible = false;
        }

        public ChatViewConfig(boolean onlineStatusVisible, boolean menuActionVisible,
                boolean bottomBarVisible, boolean senderNicknameVisible) {
            mOnlineStatusVisible = onlineStatusVisible;
            mMenuActionVisible = menuActionVisible;
            mBottomBarVisible = bottomBarVisible;
            mSenderNicknameVisible = senderNicknameVisible;
        }

        public boolean isOnlineStatusVisible() {
            return mOnlineStatusVisible;
        }

        public boolean isMenuActionVisible() {
            return mMenuActionVisible;
        }

        public boolean isBottomBarVisible() {
            return mBottomBarVisible;
        }

        public boolean isSenderNicknameVisible() {
            return mSenderNicknameVisible;
        }
    }
}
