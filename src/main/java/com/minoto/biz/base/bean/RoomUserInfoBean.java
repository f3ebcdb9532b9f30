/*
 * Full profile of a user as seen in a live room: identity, levels, coin totals, permissions,
 * follow state, union nameplate and level background configs. Package-private fields are reached
 * through getters and setters, while public fields are read and written directly. Besides plain
 * accessors, isPatroller and isAnchor turn string flags into booleans. isAnchor is the only code
 * that reads authStatusAlipay.
 */
package com.minoto.biz.base.bean;

import android.text.TextUtils;

import com.minoto.biz.base.bean.pk.BattleAnchorLevel;

import java.util.ArrayList;

public class RoomUserInfoBean {
    /**
     * The flag values that isAnchor compares against authStatus and authStatusAlipay.
     */
    public static final String AUTH_STATUS_Y = "1";
    public static final String AUTH_STATUS_N = "0";
    String userId;
    String nickname;
    String realName;
    String mobile;
    String regTime;
    String gender;
    String avatar;
    String niceNum;
    String anchorLevel;
    String anchorImage;
    String consumerLevel;
    String city;
    int fansCount;
    /**
     * Coin totals are kept as strings, so any arithmetic on them needs parsing first.
     */
    String receiveCoins;
    String sendCoins;
    String isHide;
    String isAgent;
    String isPatroller;
    String section;
    /*
     * 0：没有认证
     * 1：已认证
    * */
    String authStatus;
    /**
     * Has no accessor; its only reader is isAnchor.
     */
    String authStatusAlipay;
    String signature;
    /**
     * Mute, admin, back-office manager, blacklist and link-mic state, each exposed through an
     * is-style getter and a setter. All default to false.
     */
    boolean shutup;
    boolean allowManage;   // 管理员权限
    boolean manager;   // 后台管理员
    boolean black;
    boolean isLianMai; // 是否连麦 true连麦 否则false
    int followerCount;
    /**
     * 是否关注当前主播
     * 0:未关注，1:已关注
     */
    int isFollow;
    /**
     * 勋章url地址连接，为null则没有勋章
     */
    public String cardHead;
    /**
     * 徽章data地址连接，为null则没有徽章
     */
    public String cardBody;
    /**
     * 地址连接，为null则没有头像挂件
     */
    public String avatarFrameUrl;
    /**
     * Null until assigned, so readers must check it before use.
     */
    public BattleAnchorLevel battleLevelVo = null;
    /**
     * 用户会员等级：0：非会员，1：标准会员，2：赏金猎人，3：城主
     */
    public int userMemberLevel;

    public String goodNumberImageUrl;
    public int unionId;
    public int isShowUnionNameplate;
    public String unionCuteIcon;
    public String nameplateSkin;
    public String unionNameplate;
    public String unionName;
    /**
     * Public and possibly null, because nothing in this class ever creates the list.
     */
    public ArrayList<LiveTimeQuantum> liveTime;
    public String wingAvatarFrameUrl;
    public String shotUserId;

    /**
     * Private, and reached only through the get and set pairs at the end of the class. They stay
     * null until a setter runs.
     */
    private LevelBgConfig consumerLevelBgConfig;
    private LevelBgConfig userMemberLevelBgConfig;
    private LevelBgConfig battleLevelBgConfig;

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public String getSendCoins() {
        return sendCoins;
    }

    public void setSendCoins(String sendCoins) {
        this.sendCoins = sendCoins;
    }

    public boolean isLianMai() {
        return isLianMai;
    }

    public void setLianMai(boolean lianMai) {
        isLianMai = lianMai;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNiceNum() {
        return niceNum;
    }

    public void setNiceNum(String niceNum) {
        this.niceNum = niceNum;
    }

    public String getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public String getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(String isAgent) {
        this.isAgent = isAgent;
    }

    /**
     * Returns the raw string; use isPatroller when a yes or no answer is needed.
     */
    public String getIsPatroller() {
        return isPatroller;
    }

    /**
     * True only for exactly "1". Null, "0" or any other text gives false, and null needs no guard
     * because the constant is the receiver of equals.
     */
    public boolean isPatroller() {
        return "1".equals(isPatroller);
    }

    public void setIsPatroller(String isPatroller) {
        this.isPatroller = isPatroller;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getAnchorImage() {
        return anchorImage;
    }

    public void setAnchorImage(String anchorImage) {
        this.anchorImage = anchorImage;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getReceiveCoins() {
        return receiveCoins;
    }

    public void setReceiveCoins(String receiveCoins) {
        this.receiveCoins = receiveCoins;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * Kept as an int rather than a boolean, so callers compare it against 1.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isShutup() {
        return shutup;
    }

    public void setShutup(boolean shutup) {
        this.shutup = shutup;
    }

    public boolean isAllowManage() {
        return allowManage;
    }

    public void setAllowManage(boolean allowManage) {
        this.allowManage = allowManage;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public String getConsumerLevel() {
        return consumerLevel;
    }

    public void setConsumerLevel(String consumerLevel) {
        this.consumerLevel = consumerLevel;
    }

    /**
     * True when either authStatus or authStatusAlipay equals "1". TextUtils.equals accepts nulls,
     * so the result is false when both are null, and true for authStatus "0" with authStatusAlipay
     * "1".
     */
    public boolean isAnchor() {
        return TextUtils.equals(authStatus, AUTH_STATUS_Y) || TextUtils.equals(authStatusAlipay, AUTH_STATUS_Y);
    }

    public LevelBgConfig getConsumerLevelBgConfig() {
        return consumerLevelBgConfig;
    }

    public void setConsumerLevelBgConfig(LevelBgConfig consumerLevelBgConfig) {
        this.consumerLevelBgConfig = consumerLevelBgConfig;
    }

    public LevelBgConfig getUserMemberLevelBgConfig() {
        return userMemberLevelBgConfig;
    }

    public void setUserMemberLevelBgConfig(LevelBgConfig userMemberLevelBgConfig) {
        this.userMemberLevelBgConfig = userMemberLevelBgConfig;
    }

    public LevelBgConfig getBattleLevelBgConfig() {
        return battleLevelBgConfig;
    }

    public void setBattleLevelBgConfig(LevelBgConfig battleLevelBgConfig) {
        this.battleLevelBgConfig = battleLevelBgConfig;
    }
}
