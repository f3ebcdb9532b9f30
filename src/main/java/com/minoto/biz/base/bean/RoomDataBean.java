/*
 * Room data holder that mixes public fields with package-private and private ones exposed through
 * accessors. Some fields have a getter and setter, some only a getter, and some public ones have
 * no accessor. getIsEnablePk turns the int flag into a boolean. Getters may appear before their
 * field declarations, which Java allows.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class RoomDataBean {

    /**
     * Package-private, so it is reachable from this package or through getAnchorFoldMessageV2 and
     * setAnchorFoldMessageV2.
     */
    int anchorFoldMessageV2;
    public int newAnchorTask;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String groupName;
    public RoomUserBean vipUser;
    /**
     * Public and also wrapped by getMemberNum and setMemberNum, so both paths read and write the
     * same field.
     */
    public int memberNum;

    public int isEnableMic;

    public int newAnchorTaskStatusV4;

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int isEnablePk;

    public List<RoomUserBean> newUserList;

    /**
     * Only 1 yields true; 0, 2, -1 or any other value yields false.
     */
    public boolean getIsEnablePk() {
        return isEnablePk == 1;
    }

    public BigUserEquityBean bigUserEquity;

    public int getCountOfLuckyUser() {
        return countOfLuckyUser;
    }

    /**
     * Private with a getter and no setter, so code outside this class cannot assign it directly.
     */
    private int countOfLuckyUser;

    String publishUrl;

    String receiveCoins;

    String userCurrency;

    String ancherLevel;


    /**
     * Has a getter but no setter.
     */
    String roomNum;

    public int forbidPk;

    String shareUrl;

    String avatar;

    String roomId;

    /**
     * Public with no accessor, unlike most of the room fields around it.
     */
    public long liveId;
    String roomName;
    String roomImage;
    public SuperRocketStatus redEnvelopeRocketsIconModel;

    /**
     * These four private fields have getters only, so outside code can read them but not set them
     * directly.
     */
    private int isShowEditFansName;

    private String editFansNameTitle;
    private String editFansNameDesc;
    private String fansGroupName;

    public String getRoomNum() {
        return roomNum;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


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

    public int getAnchorFoldMessageV2() {
        return anchorFoldMessageV2;
    }

    public void setAnchorFoldMessageV2(int anchorFoldMessageV2) {
        this.anchorFoldMessageV2 = anchorFoldMessageV2;
    }

    public int getIsShowEditFansName() {
        return isShowEditFansName;
    }

    public String getEditFansNameTitle() {
        return editFansNameTitle;
    }

    public String getEditFansNameDesc() {
        return editFansNameDesc;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }
}
