/*
 * Holds the room snapshot returned to a visitor who is not logged in. Flat counts and lists sit
 * beside two nested holders: AnchorInfo for the streamer and UserInfo for the viewer. Most getters
 * read from the nested holder when it is present and fall back to the outer field, or to an empty
 * string, only when it is null. Set anchorInfo and userInfo before relying on those getters,
 * because replacing either one changes what every delegating getter returns.
 */
package com.valrotor.common_define.beans;

import com.valrotor.common_define.beans.im.HistoryMsg;

import java.util.List;

/**
 * 功能描述: 未登录时直接返回的room信息
 */
public class RoomGuestVo {

    /**
     * Read and written directly, with no counterpart in AnchorInfo. Compare getAudienceNum, which
     * prefers the nested count.
     */
    public int memberNum;

    public RoomData roomData;

    /**
     * 异常连麦
     */
    public int show;
    /**
     * 连麦异常信息
     */
    public AnchorUserGroup anchorUserGroup;

    /**
     * 聊天堆积信息
     */
    public List<HistoryMsg> charHistoryList;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    /**
     * anchorInfo : {"nickname":"1","avatar":"/r/medium/image/b6280d9694af7e8e4c687c9591a50fd3.jpeg","audienceNum":40,"receiveCoins":1.6,"anchorLevel":1}
     * shareUrl :
     * userInfo : {"isFollow":0}
     * userList : [{"avatar":"","plusAvatar":"","richLevel":"3","userRole":2},{"avatar":"","plusAvatar":"","richLevel":"4","userRole":1}]
     */

    AnchorInfo anchorInfo;
    /**
     * When non-null, getIsPatroller, getIsManager, getRichLevel, getUserCurrency and getIsFollow
     * read from here instead of from the outer fields.
     */
    UserInfo userInfo;
    String shareUrl;
    String avatar;
    int audienceNum;
    String receiveCoins;

    List<RoomUserBean> userList;

    /**
     * Prefers userInfo's flag; the outer isPatroller is returned only while userInfo is null.
     */
    public int getIsPatroller() {
        if (userInfo != null){
            return userInfo.getIsPatroller();
        }
        return isPatroller;
    }

    /**
     * True only for the value 1, so any other number, including 2, reads as false.
     */
    public boolean isPatroller(){
        return getIsPatroller() == 1;
    }

    /**
     * Unlike setIsManager, this writes only the outer field. While userInfo is present,
     * getIsPatroller keeps returning userInfo's value.
     */
    public void setIsPatroller(int isPatroller) {
        this.isPatroller = isPatroller;
    }

    int isPatroller;

    public int getIsManager() {
        if (userInfo != null)
            return userInfo.getIsManager();
        return isManager;
    }

    public void setIsManager(int isManager) {
        // Writes both copies, so getIsManager returns the new value whichever branch it takes.
        if(userInfo != null){
            userInfo.setIsManager(isManager);
        }
        this.isManager = isManager;
    }

    int isManager;

    String nickname;

    /**
     * Reads only anchorInfo and gives an empty string, not null, when anchorInfo is missing.
     */
    public String getNickname() {
        if (anchorInfo != null) {
            return anchorInfo.getNickname();
        }
        return "";
    }

    /**
     * Returns the same anchorInfo avatar as getAvatar; both fall back to an empty string.
     */
    public String getAnchorImage(){
        if (anchorInfo != null) {
            return anchorInfo.getAvatar();
        }
        return "";
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    String anchorLevel;
    String richLevel;

    String userCurrency;

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAvatar() {
        if (anchorInfo != null) {
            return anchorInfo.getAvatar();
        }
        return "";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Prefers the anchor's count; the outer audienceNum is returned only while anchorInfo is null.
     */
    public int getAudienceNum()  {
        if (anchorInfo != null) {
            return anchorInfo.getAudienceNum();
        }
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    public String getReceiveCoins() {
        if (anchorInfo != null) {
            // Appending an empty string turns the anchor's value into text. A value of 1.6 comes
            // back as 1.6, but a null receiveCoins inside anchorInfo becomes the four-letter
            // string null.
            return anchorInfo.getReceiveCoins() + "";
        }
        return "";
    }

    public void setReceiveCoins(String receiveCoins) {
        this.receiveCoins = receiveCoins;
    }

    public String getAnchorLevel() {
        if (anchorInfo != null) {
            return anchorInfo.getAnchorLevel();
        }
        return "";
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    /**
     * Comes from the viewer's UserInfo, not from the anchor, and is empty when userInfo is null.
     */
    public String getRichLevel() {
        if (userInfo != null) {
            return userInfo.getRichLevel();
        }
        return "";
    }

    public void setRichLevel(String richLevel) {
        this.richLevel = richLevel;
    }

    /**
     * Unlike getRichLevel, this falls back to the outer userCurrency field, which may be null,
     * rather than to an empty string.
     */
    public String getUserCurrency() {
        if (userInfo != null) {
            return userInfo.getUserCurrency();
        }
        return userCurrency;
    }

    public void setUserCurrency(String userCurrency) {
        this.userCurrency = userCurrency;
    }

    /**
     * Returns userInfo's follow flag, and the outer isFollow only when userInfo is null.
     */
    public int getIsFollow() {
        if (userInfo != null) {
           return userInfo.getIsFollow();
        }
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    int isFollow;

    public List<RoomUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<RoomUserBean> userList) {
        this.userList = userList;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing RoomGuestVo and is created as
     * outer.new UserInfo().
     */
    public class UserInfo {
        /**
         * isFollow : 0
         */
        String userCurrency;
        String richLevel;
        int isFollow;
        int isManager;
        int isPatroller;
        /**
         * Public and with its own accessors, but no outer getter surfaces it, so read it through
         * getUserInfo().
         */
        public int isJoinGroup;

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        //1 显示 0不显示
        public int taskType;

        public int getIsViewTask() {
            return isViewTask;
        }

        public void setIsViewTask(int isViewTask) {
            this.isViewTask = isViewTask;
        }

        //1允许查看排行榜 0显示 默认0由后台实时通知客户端刷新
        public int isViewTask;

        public int getIsJoinGroup() {
            return isJoinGroup;
        }

        public void setIsJoinGroup(int isJoinGroup) {
            this.isJoinGroup = isJoinGroup;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsManager() {
            return isManager;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public int getIsPatroller() {
            return isPatroller;
        }

        public void setIsPatroller(int isPatroller) {
            this.isPatroller = isPatroller;
        }

        public String getUserCurrency() {
            return userCurrency;
        }

        public void setUserCurrency(String userCurrency) {
            this.userCurrency = userCurrency;
        }

        public String getRichLevel() {
            return richLevel;
        }

        public void setRichLevel(String richLevel) {
            this.richLevel = richLevel;
        }
    }

    /**
     * Also bound to an enclosing RoomGuestVo. It supplies nickname, avatar, audienceNum,
     * receiveCoins and anchorLevel to the outer getters.
     */
    public class AnchorInfo {
        /**
         * nickname : 1
         * avatar : /r/medium/image/b6280d9694af7e8e4c687c9591a50fd3.jpeg
         * audienceNum : 40
         * receiveCoins : 1.6
         * anchorLevel : 1
         */

        int audienceNum;
        String nickname;
        /**
         * Text rather than a number, which is why the outer getReceiveCoins passes it through
         * string concatenation.
         */
        String receiveCoins;
        String avatar;
        String anchorLevel;

        /**
         * liveId, isEnablePk, isEnableMic and forbidPk have no accessors and no outer copies, so
         * callers read them as public fields via getAnchorInfo().
         */
        public long liveId;
        public int isEnablePk;
        public int isEnableMic;
        public int forbidPk;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getAudienceNum() {
            return audienceNum;
        }

        public void setAudienceNum(int audienceNum) {
            this.audienceNum = audienceNum;
        }

        public String getReceiveCoins() {
            return receiveCoins;
        }

        public void setReceiveCoins(String receiveCoins) {
            this.receiveCoins = receiveCoins;
        }

        public String getAnchorLevel() {
            return anchorLevel;
        }

        public void setAnchorLevel(String anchorLevel) {
            this.anchorLevel = anchorLevel;
        }
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

}
