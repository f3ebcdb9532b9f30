/*
 * Holds one user's profile as plain fields, with a getter and setter for most of them, and every
 * setter stores its argument without checks. Most getters return the stored value as is.
 * getNickname never returns null, and getAnchorLevel and getRichLevel fall back to "0" when the
 * field is empty. Yes/no flags such as isAgent, isHide and isPatroller are kept as strings, and
 * isPatroller() turns the last one into a boolean.
 */
package com.valrotor.common_define.beans;

import android.text.TextUtils;

import java.util.List;

public class UserInfoBean {

    /**
     * These are the only named values for authStatus, but setAuthStatus stores any int without
     * checking, so code reading the field should not assume it is 0 or 1.
     */
    public static final int AUTHSTATUS_NOT_VERIFIED = 0;// 没有认证
    public static final int AUTHSTATUS_VERIFIED = 1;// 已认证

    /**
     * The fields are package-private, so classes in this package can read or write them directly
     * and skip the defaults that getNickname, getAnchorLevel and getRichLevel apply.
     */
    String userId;
    String avatar;
    String nickname;
    String section;
    String signature;
    String niceNum;
    String roomId;
    String locationProvinceId;
    String locationProvinceName;
    String professionName;
    String playUrl;
    String roomName;
    String gender;
    String city;
    /**
     * isAgent, isHide and isPatroller hold flags as strings, so tests must compare text such as
     * "1" rather than numbers, and an unset flag is null.
     */
    String isAgent;// 是否代理 0 不是；1 是；
    String isHide;// 是否隐身 0 不隐身 ；1 隐身；
    String isPatroller; // 是否为网警 1 是；
    String mobile;
    String regTime;
    String receiveCoins;
    String anchorLevel;
    String richLevel;
    String userScores;// 积分
    String anchorImage;
    /**
     * Primitive fields are 0 or false until set, so authStatus starts equal to
     * AUTHSTATUS_NOT_VERIFIED and shutup and black start false.
     */
    long birthday;
    boolean shutup;// 是否禁言
    boolean black;
    int authStatus;// 0：未认证；1：已认证；
    int isFollow;
    /**
     * roomNum is the one public field and has no getter or setter, so other code reaches it only
     * by direct field access.
     */
    public String roomNum;
    long userCurrency;
    int sendCoins;// 罗币
    int isLive;// 是否直播
    int fansCount;//粉丝数
    int followerCount;// 关注数

    /**
     * getTopThreeRank returns this same list object, so a caller that changes the list changes the
     * bean's list too.
     */
    List<PersonBean> topThreeRank;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public String getLocationProvinceName() {
        return locationProvinceName;
    }

    public void setLocationProvinceName(String locationProvinceName) {
        this.locationProvinceName = locationProvinceName;
    }

    public boolean isShutup() {
        return shutup;
    }

    public void setShutup(boolean shutup) {
        this.shutup = shutup;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public List<PersonBean> getTopThreeRank() {
        return topThreeRank;
    }

    public void setTopThreeRank(List<PersonBean> topThreeRank) {
        this.topThreeRank = topThreeRank;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one yields "". A string of spaces
     * is returned unchanged, and the result is never null.
     */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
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

    /**
     * Declared after its accessors, which makes no difference because a Java field is visible to
     * every method in its class whatever its position.
     */
    String realName;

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

    /**
     * A missing level reads as "0": null or "" gives "0", while "12" comes back as "12". The value
     * stays a string, so numeric use still needs parsing.
     */
    public String getAnchorLevel() {
        return TextUtils.isEmpty(anchorLevel) ? "0" : anchorLevel;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    /**
     * Applies the same defaulting as getAnchorLevel, here to richLevel.
     */
    public String getRichLevel() {
        return TextUtils.isEmpty(richLevel) ? "0" : richLevel;
    }

    public void setRichLevel(String richLevel) {
        this.richLevel = richLevel;
    }

    /**
     * Unlike getNickname, this getter and getIsAgent return the raw field, so they can return
     * null.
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

    /***
     * 是否为网警 1 是
     */
    public String getIsPatroller() {
        return isPatroller;
    }

    public void setIsPatroller(String isPatroller) {
        this.isPatroller = isPatroller;
    }

    /**
     * "1".equals(...) gives false for null instead of throwing, and only the exact text "1"
     * counts: "0", " 1" and null all give false.
     */
    public boolean isPatroller() {
        return "1".equals(isPatroller);
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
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

    public String getReceiveCoins() {
        return receiveCoins;
    }

    public void setReceiveCoins(String receiveCoins) {
        this.receiveCoins = receiveCoins;
    }

    public String getUserScores() {
        return userScores;
    }

    public void setUserScores(String userScores) {
        this.userScores = userScores;
    }

    public int getSendCoins() {
        return sendCoins;
    }

    public void setSendCoins(int sendCoins) {
        this.sendCoins = sendCoins;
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

    public long getUserCurrency() {
        return userCurrency;
    }

    public void setUserCurrency(long userCurrency) {
        this.userCurrency = userCurrency;
    }

    public String getLocationProvinceId() {
        return locationProvinceId;
    }

    public void setLocationProvinceId(String locationProvinceId) {
        this.locationProvinceId = locationProvinceId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
