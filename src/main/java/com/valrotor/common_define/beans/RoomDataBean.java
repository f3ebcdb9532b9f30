/*
 * Holds a room's display and streaming data. Some fields are public and read directly (memberNum,
 * isEnablePk, isEnableMic, forbidPk, liveId); the rest are package-private and reached through
 * getters and setters. The only method that computes anything is getIsEnablePk, which turns the
 * int flag into a boolean.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class RoomDataBean {

    String roomId;
    String roomName;
    String ancherLevel;

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int memberNum;

    /**
     * Only 1 counts as enabled, so 0, 2 or -1 all give false. The public isEnablePk field still
     * holds the raw int for callers that need it.
     */
    public boolean getIsEnablePk() {
        return isEnablePk == 1;
    }

    public int isEnablePk;

    public int isEnableMic;

    /**
     * No setter is declared, so code outside this package can read roomNum but cannot assign it.
     */
    public String getRoomNum() {
        return roomNum;
    }

    String roomNum;

    public int forbidPk;

    public long liveId;

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    String publishUrl;
    /**
     * Kept as text, like userCurrency and ancherLevel, so callers must parse it before doing any
     * arithmetic.
     */
    String receiveCoins;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    String shareUrl;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    String avatar;
    String userCurrency;
    /**
     * The getter and setter hand over the list reference itself, so changes a caller makes to the
     * list show up here.
     */
    List<RoomUserBean> userList;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    String roomImage;

    public String getRoomImage() {
        return roomImage;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    public String getReceiveCoins() {
        return receiveCoins;
    }

    public void setReceiveCoins(String receiveCoins) {
        this.receiveCoins = receiveCoins;
    }

    public String getUserCurrency() {
        return userCurrency;
    }

    public void setUserCurrency(String userCurrency) {
        this.userCurrency = userCurrency;
    }

    public String getAncherLevel() {
        return ancherLevel;
    }

    public void setAncherLevel(String ancherLevel) {
        this.ancherLevel = ancherLevel;
    }

    public List<RoomUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<RoomUserBean> userList) {
        this.userList = userList;
    }

}
