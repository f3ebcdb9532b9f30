/*
 * Holds a live room's data together with anchor details in AnchorInfo and per-user flags and
 * balances in UserInfo, and a Gson annotation maps the JSON key loveType onto special. Many outer
 * getters look first at the nested AnchorInfo or UserInfo object. They fall back to their own
 * field, or to "", only when that object is null, so the nested objects win once present.
 * setIsManager and setIsFollow write both the nested UserInfo and the outer field, so their
 * getters agree either way. AnchorInfo decodes its dash-separated roomSkin string into a
 * background color, two text colors and two URLs, each giving "" when the skin is absent or a part
 * fails its check.
 */
package com.minoto.biz.base.bean;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;
import com.norvarel.qukan.utils.ColorUtil;
import com.minoto.biz.base.bean.im.BroadcastConfig;
import com.minoto.biz.base.bean.im.HistoryMsg;
import com.minoto.biz.base.bean.im.NobleAnimationConfig;
import com.minoto.biz.base.bean.im.UserMountsWhiteListVo;
import com.minoto.biz.base.bean.user.AnchorUserGroup;

import java.util.List;

public class RoomGuestVo {

    String avatar;
    public RoomData roomData;
    public long officialId;

    /**
     * Only a positive officialId counts, so zero (the unset default) and negatives both give
     * false.
     */
    public boolean isOfficialChannelRoom() {
        return officialId > 0;
    }

    @SerializedName("loveType")
    public int special;

    AnchorInfo anchorInfo;

    UserInfo userInfo;

    String nickname;
    /*
    1直播状态正常 3直播结束
     */
    public int show;
    /**
     * These outer flags are read only when userInfo is null; getIsPatroller and getIsManager
     * otherwise take the value from userInfo.
     */
    int isPatroller;
    int isManager;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    /**
     * Prefers userInfo's value, so after userInfo is set, setIsPatroller alone does not change
     * what this returns.
     */
    public int getIsPatroller() {
        if (userInfo != null) {
            return userInfo.getIsPatroller();
        } else {
            return isPatroller;
        }
    }


    /**
     * True only for exactly 1; 0 or any other value counts as not a patroller.
     */
    public boolean isPatroller() {
        return getIsPatroller() == 1;
    }

    public void setIsPatroller(int isPatroller) {
        this.isPatroller = isPatroller;
    }


    public int getIsManager() {
        if (userInfo != null) {
            return userInfo.getIsManager();
        } else {
            return isManager;
        }
    }

    /**
     * Writes both copies, so getIsManager returns the new value whether or not userInfo exists.
     */
    public void setIsManager(int isManager) {
        if (userInfo != null) {
            userInfo.setIsManager(isManager);
        }
        this.isManager = isManager;
    }

    //回调聊天数等级分组信息
    public AnchorUserGroup anchorUserGroup;

    /**
     * Reads only anchorInfo, giving "" rather than null when anchorInfo is missing; a null
     * nickname inside anchorInfo is still returned as null.
     */
    public String getNickname() {
        if (anchorInfo != null) {
            return anchorInfo.getNickname();
        } else {
            return "";
        }
    }

    /**
     * Returns the same anchorInfo avatar as getAvatar, with the same "" fallback.
     */
    public String getAnchorImage() {
        if (anchorInfo != null) {
            return anchorInfo.getAvatar();
        } else {
            return "";
        }
    }

    //直播间num
    public int memberNum;

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    int audienceNum;

    String receiveCoins;
    public String mountAnimationUrl;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAvatar() {
        if (anchorInfo != null) {
            return anchorInfo.getAvatar();
        } else {
            return "";
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * With anchorInfo present this is its newAudienceNum, otherwise the outer audienceNum set by
     * setAudienceNum.
     */
    public int getAudienceNum() {
        if (anchorInfo != null) {
            return anchorInfo.getAudienceNum();
        } else {
            return audienceNum;
        }
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    /**
     * Appending "" yields the string form, so a null receiveCoins inside anchorInfo comes back as
     * the text "null", while a missing anchorInfo gives "".
     */
    public String getReceiveCoins() {
        if (anchorInfo != null) {
            return anchorInfo.getReceiveCoins() + "";
        } else {
            return "";
        }
    }

    public void setReceiveCoins(String receiveCoins) {
        this.receiveCoins = receiveCoins;
    }

    String anchorLevel;

    public String getAnchorLevel() {
        if (anchorInfo != null) {
            return anchorInfo.getAnchorLevel();
        } else {
            return "";
        }
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    String userCurrency;

    /**
     * Unlike the anchor getters, the fallback here is the outer field itself, which may be null.
     */
    public String getUserCurrency() {
        if (userInfo != null) {
            return userInfo.getUserCurrency();
        } else {
            return userCurrency;
        }

    }

    public void setUserCurrency(String userCurrency) {
        this.userCurrency = userCurrency;
    }

    int isFollow;
    int isJoinGroup;

    /**
     * Uses the same userInfo-first lookup as getIsFollow and is true only when that value is 1.
     */
    public boolean hasFollow() {
        return getIsFollow() == 1;
    }

    public int getIsFollow() {
        if (userInfo != null) {
            return userInfo.getIsFollow();
        } else {
            return isFollow;
        }
    }

    /**
     * Mirrors to userInfo like setIsManager, so hasFollow reflects the change at once.
     */
    public void setIsFollow(int isFollow) {
        if (userInfo != null) {
            userInfo.setIsFollow(isFollow);
        }
        this.isFollow = isFollow;
    }

    /**
     * Reads userInfo first; the outer isJoinGroup is used only when userInfo is null.
     */
    public int getIsJoinGroup() {
        if (userInfo != null) {
            return userInfo.getIsJoinGroup();
        } else {
            return isJoinGroup;
        }
    }

    public void setIsJoinGroup(int isJoinGroup) {
        this.isJoinGroup = isJoinGroup;
    }

    public int chatType;
    public String quickChatMessage;
    public List<HistoryMsg> charHistoryList;

    public int anchorFoldMessageV2;

    public int getAnchorFoldMessageV2() {
        return anchorFoldMessageV2;
    }

    public void setAnchorFoldMessageV2(int anchorFoldMessageV2) {
        this.anchorFoldMessageV2 = anchorFoldMessageV2;
    }


    public int isShowRoomChatLead;
    public int chatLeadFirstCoin;

    public UserMemberImageConfigVo userMemberImageConfigVo;
    public String bgPicUrl;
    public NobleAnimationConfig nobleAnimationConfig;

    public RoomUserBean vipUser;
    public NobleExperienceCardBean userMemberCardVisitRoomVo;
    public String groupName;
    public int userCountDownCnt;

    public UserMountsWhiteListVo userMountsWhiteListVo;
    public BigUserEquityBean bigUserEquity;
    /**
     * 1 实名认证 2 人脸识别
     */
    public int preciousSwitch;
    /**
     * 用量剩余秒数
     */
    public int surplusSecond;
    //广播配置
    public BroadcastConfig broadcastConfig;


    public int userEnergyCount;

    public SuperRocketStatus redEnvelopeRocketsIconModel;

    public PropagateConfigBean.UserMemberPropagateConfigBean userMemberPropagateConfig;

    public int getShowShortcutTips() {
        return showShortcutTips;
    }

    public void setShowShortcutTips(int showShortcutTips) {
        this.showShortcutTips = showShortcutTips;
    }

    public int showShortcutTips;

    public SuperRocketStatus getRedEnvelopeRocketsIconModel() {
        return redEnvelopeRocketsIconModel;
    }

    public void setRedEnvelopeRocketsIconModel(SuperRocketStatus redEnvelopeRocketsIconModel) {
        this.redEnvelopeRocketsIconModel = redEnvelopeRocketsIconModel;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing RoomGuestVo. roomSkin is
     * read as dash-separated parts: 0 background color, 1 nickname color, 2 room number color, 3
     * head URL, 4 follow URL, 5 transparency percent.
     */
    public class AnchorInfo {

        public String anchorId;

        String nickname;
        int newAudienceNum;
        //累计收入
        String receiveCoins;
        String avatar;
        /*
        * 星级
        * */
        String anchorLevel;

        /**
         * 用户所属公会信息
         */
        public int isShowUnionNameplate;
        public int unionId;
        public String unionNameplate;
        public String unionName;
        public String roomSkin;
        public String nameplateSkin;
        public int isEnableAr;
        public int isEnableMic;
        public int isEnablePk;
        public int forbidPk;

        public String getNickname() {
            return nickname;
        }

        /**
         * Every skin getter calls this before indexing up to part 5, which keeps the array access
         * in range. String.split drops trailing empty strings, so "a-b-c-d-e-" yields five parts
         * and counts as disabled.
         */
        public boolean isEnableRoomSkin() {
            return !TextUtils.isEmpty(roomSkin) && roomSkin.split("-").length >= 6;
        }

        /**
         * Any exception, such as a non-numeric part 5 making Integer.valueOf throw
         * NumberFormatException, is caught and turned into "".
         */
        public String getSkinBgColor() {
            try {
                if (isEnableRoomSkin()) {
                    String[] skinInfo = roomSkin.split("-");
                    // Alpha is (100 - transparency) * 256 / 100, capped at 255, as two hex digits.
                    // For 20: 80 * 256 / 100 = 204 = "cc", so "#ffffff" becomes "#ccffffff".
                    // Transparency 0 gives 255 = "ff", and 95 gives 12 = "0c".
                    String alpha = String.format("%02x", Math.min(255, (100 - Integer.valueOf(skinInfo[5])) * 256 / 100));
                    // Splitting "#ffffff" on '#' gives "" and "ffffff", hence the check for
                    // exactly two pieces; a part 0 with no '#' gives one piece and so "".
                    String[] colorInfoTemp = skinInfo[0].split("#");
                    if (colorInfoTemp.length == 2) {
                        String colorInfo = "#" + alpha + colorInfoTemp[1];
                        // Only a string that ColorUtil.isValidColor accepts is returned; otherwise
                        // the caller gets "".
                        if (ColorUtil.isValidColor(colorInfo)) {
                            return colorInfo;
                        } else {
                            return "";
                        }
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * Part 1 is returned unchanged with no alpha added, and unlike getSkinBgColor there is no
         * catch, so the six-part check is the only guard.
         */
        public String getNickNameColor() {
            if (isEnableRoomSkin()) {
                String[] skinInfo = roomSkin.split("-");
                if (ColorUtil.isValidColor(skinInfo[1])) {
                    return skinInfo[1];
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }

        public String getRoomNumColor() {
            if (isEnableRoomSkin()) {
                String[] skinInfo = roomSkin.split("-");
                if (ColorUtil.isValidColor(skinInfo[2])) {
                    return skinInfo[2];
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }

        /**
         * URLUtil.isNetworkUrl accepts only http or https URLs, so any other scheme or plain text
         * in part 3 gives "".
         */
        public String getHeadUrl() {
            if (isEnableRoomSkin()) {
                String[] skinInfo = roomSkin.split("-");
                if (URLUtil.isNetworkUrl(skinInfo[3])) {
                    return skinInfo[3];
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }

        /**
         * Same rule as getHeadUrl, applied to part 4.
         */
        public String getFollowUrl() {
            if (isEnableRoomSkin()) {
                String[] skinInfo = roomSkin.split("-");
                if (URLUtil.isNetworkUrl(skinInfo[4])) {
                    return skinInfo[4];
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Audience count is kept in newAudienceNum; both this getter and its setter use that
         * field.
         */
        public int getAudienceNum() {
            return newAudienceNum;
        }

        public void setAudienceNum(int newAudienceNum) {
            this.newAudienceNum = newAudienceNum;
        }

        public String getReceiveCoins() {
            return receiveCoins;
        }

        public void setReceiveCoins(String receiveCoins) {
            this.receiveCoins = receiveCoins;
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

        public String getAnchorLevel() {
            return anchorLevel;
        }

        public int getIsShowUnionNameplate() {
            return isShowUnionNameplate;
        }

        public void setIsShowUnionNameplate(int isShowUnionNameplate) {
            this.isShowUnionNameplate = isShowUnionNameplate;
        }

        public int getUnionId() {
            return unionId;
        }

        public void setUnionId(int unionId) {
            this.unionId = unionId;
        }

        public String getUnionNameplate() {
            return unionNameplate;
        }

        public void setUnionNameplate(String unionNameplate) {
            this.unionNameplate = unionNameplate;
        }

        public String getUnionName() {
            return unionName;
        }

        public void setUnionName(String unionName) {
            this.unionName = unionName;
        }

        public String getRoomSkin() {
            return roomSkin;
        }

        public void setRoomSkin(String roomSkin) {
            this.roomSkin = roomSkin;
        }


        public long liveId;
    }

    /**
     * Non-static inner class holding per-user state; the int flags follow the 0/1 meanings in the
     * comments beside them, and the outer RoomGuestVo getters read them first.
     */
    public class UserInfo {
        /*
        *  0：未完成 1：已完成待领取 2：已领取

        * */
        public int isViewTask;
        public int taskType;
        //账号余额
        String userCurrency;
        int isFollow;
        public int isJoinGroup;
        //0表示未任命、1:表示已任命
        int isManager;
        //0表示否、1:表示是
        int isPatroller;
        public String monthTotalRevenue;
        public int userMemberLevel;


        //消费等级
        private String consumerLevel;

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getIsViewTask() {
            return isViewTask;
        }

        public void setIsViewTask(int isViewTask) {
            this.isViewTask = isViewTask;
        }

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

        public String getConsumerLevel() {
            return consumerLevel;
        }

        public void setConsumerLevel(String consumerLevel) {
            this.consumerLevel = consumerLevel;
        }
    }

    public List<RoomUserBean> newUserList;
}
