/*
 * Holds a user's profile as shown inside a room: identity, contact, levels, follow and fan counts,
 * coin totals, and moderation flags such as mute, block, manager and mic link. Most values are
 * strings that hold numeric codes, and the getters return them unchanged. Only getUserId and
 * isPatroller interpret what they return. With only the default constructor, fields start as null,
 * zero or false until the setters fill them.
 */
package com.valrotor.common_define.beans;

import android.text.TextUtils;

public class RoomUserInfoBean {
    /**
     * A flag separate from manager, read and written only through isAllowManage and
     * setAllowManage.
     */
    boolean allowManage;

    /**
     * 1: 表示关注主播
     * 0 :表示未关注主播,默认状态为0
     */
    int isFollow;

    /**
     * 用户 id
     */
    String userId;

    /**
     * 昵称
     */
    String nickname;

    /**
     * 真实名字
     */
    String realName;

    /**
     * 手机号
     */
    String mobile;

    String regTime;

    /**
     * 性别 1 男 2 女
     */
    String gender;

    /**
     * 头像的URL
     */
    String avatar;

    String niceNum;

    /**
     * 主播等级
     */
    String anchorLevel;

    /**
     * 富豪等级
     */
    String richLevel;

    /**
     * 是否隐身 0：否 1：是
     */
    String isHide;

    /**
     * 代理 0：否 1：是
     */
    String isAgent;

    /**
     * 是否是巡查员 0否 1是
     */
    String isPatroller;

    /**
     * 认证状态 1已认证 0未认证
     */
    String authStatus;

    /**
     * 认证相片
     */
    String anchorImage;

    /**
     * 注册地
     */
    String section;

    /**
     * 签名
     */
    String signature;

    /**
     * 城市
     */
    String city;

    String receiveCoins;
    /**
     * 粉丝数
     */
    int fansCount;

    /**
     * 关注数
     */
    int followerCount;

    /**
     * 送了多少钻
     */
    String sendCoins;

    /**
     * 用户是否被禁言
     */
    boolean shutup;

    /**
     * 是否管理员
     */
    boolean manager;

    /**
     * 用户是否被拉黑
     */
    boolean black;


    /**
     * 连麦的用户
     */
    boolean isLianMai;

    /**
     * Block flag; stays false until setBlack(true) is called.
     */
    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    /**
     * Kept as a string, like receiveCoins, so any arithmetic needs parsing first.
     */
    public String getSendCoins() {
        return sendCoins;
    }

    public void setSendCoins(String sendCoins) {
        this.sendCoins = sendCoins;
    }

    /**
     * Mic-link flag; the boolean field is named isLianMai, so its setter is setLianMai.
     */
    public boolean isLianMai() {
        return isLianMai;
    }

    public void setLianMai(boolean lianMai) {
        isLianMai = lianMai;
    }

    /**
     * String codes for authStatus. Compare them with equals, because authStatus is a String and
     * not a number.
     */
    public static final String AUTH_STATUS_Y = "1";
    public static final String AUTH_STATUS_N = "0";

    public String getUserId() {
        // Never returns null: both a null and an empty id yield "", so callers cannot tell a
        // missing id from an empty one.
        return TextUtils.isEmpty(userId) ? "" : userId;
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

    public String getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(String richLevel) {
        this.richLevel = richLevel;
    }


    /**
     * Returns the raw 0/1 code; unlike the patroller code, it has no boolean view.
     */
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
     * Raw code string; isPatroller below gives the boolean view.
     */
    public String getIsPatroller() {
        return isPatroller;
    }

    public void setIsPatroller(String isPatroller) {
        this.isPatroller = isPatroller;
    }

    /**
     * True only for the exact string "1", so null, "0" or " 1" all give false. Calling equals on
     * the literal means a null field causes no exception.
     */
    public boolean isPatroller() {
        return "1".equals(isPatroller);
    }

    /**
     * Compare the result with AUTH_STATUS_Y or AUTH_STATUS_N; a null result matches neither.
     */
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

    /**
     * Counts are ints and stay 0 when never set.
     */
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
     * 1 means the anchor is followed; 0, or a value never set, means not followed.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Mute flag; setShutup only changes this object's field.
     */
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

    /**
     * Separate from allowManage; neither setter changes the other flag.
     */
    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }
}
