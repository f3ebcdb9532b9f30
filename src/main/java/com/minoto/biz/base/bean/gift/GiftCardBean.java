/*
 * Holds one on-screen gift display card: sender, gift, amount, combo and state flags, and how long
 * the card stays up. It overrides the accessors its base type declares, and builds a tree key from
 * gift id, user id and gift count that tells cards apart.
 */
package com.minoto.biz.base.bean.gift;

import com.minoto.biz.base.bean.UserInfoBase;

/**
 * 展示礼物的卡片
 */
public class GiftCardBean extends BaseGiftBean {

    public int userId;

    /**
     * Feeds the first part of getTreeKey.
     */
    public String giftId;//礼物id

    //用户信息
    public String userName;//用户姓名
    public String userUrl;//用户头像

    //礼物信息
    public String giftName;
    public String giftImg;
    public int giftType;
    private int giftStarLevel;
    public UserInfoBase fromUser;

    public int goldNum;

    public boolean isGiftBox;
    public int giftBoxType;

    //礼物展示时间
    private long giftStayTime = 3000;

    public int price;//金额
    public int giftNum;
    public boolean isHit;
    public boolean isDisconnected;
    public boolean isRewardPacket;
    public boolean isSocialGift;
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    @Override
    public String getGiftId() {
        return giftId;
    }

    @Override
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getSendGiftSize() {
        return 1;
    }

    @Override
    public void setSendGiftSize(int sendGiftSize) {
        this.giftNum = sendGiftSize;
    }

    @Override
    public long getGiftStayTime() {
        return giftStayTime;
    }

    @Override
    public void setGiftStayTime(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int getGiftStarLevel() {
        return giftStarLevel;
    }

    @Override
    public void setGiftStarLevel(int giftStarLevel) {
        this.giftStarLevel = giftStarLevel;
    }

    @Override
    public String getTreeKey() {
        return giftId + "uid:" + userId + ",giftNum:" + giftNum;
    }

    @Override
    public String toString() {
        return "GiftCardBean{" +
                "userId=" + userId +
                ", giftId='" + giftId + '\'' +
                ", userName='" + userName + '\'' +
                ", userUrl='" + userUrl + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftImg='" + giftImg + '\'' +
                ", giftType=" + giftType +
                ", giftStarLevel=" + giftStarLevel +
                ", goldNum=" + goldNum +
                ", isGiftBox=" + isGiftBox +
                ", giftBoxType=" + giftBoxType +
                ", giftStayTime=" + giftStayTime +
                ", price=" + price +
                ", giftNum=" + giftNum +
                ", isHit=" + isHit +
                ", isDisconnected=" + isDisconnected +
                ", isRewardPacket=" + isRewardPacket +
                ", fromUser=" + fromUser +
                ", sendGiftBgUrl=" + getSendGiftBgUrl() +
                '}';
    }
}
