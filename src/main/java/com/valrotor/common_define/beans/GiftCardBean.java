/*
 * Gift card entry that keeps its own fields and overrides the inherited accessors to read and
 * write them.
 */
package com.valrotor.common_define.beans;

public class GiftCardBean extends BaseGiftBean {
    /**
     * 用于区分礼物
     */
    public String giftId;
    public String giftImg;
    public String giftName;
    public int giftNum;
    public int price;
    public int giftType;

    public int userId;
    public String userUrl;
    public String userName;
    /**
     * 礼物星级
     */
    private int giftStarLevel;

    /**
     * 默认赠送礼物数量
     *
     * @return
     */
    @Override
    public int getSendGiftSize() {
        // Always returns 1 and does not read giftNum, so a count passed to setSendGiftSize does
        // not come back here.
        return 1;
    }


    /**
     * 礼物停留默认显示时间
     */
    private long giftStayTime = 3 * 1000;


    /**
     * 礼物是否被选中，打中
     */
    public boolean isHit;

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
    public void setSendGiftSize(int sendGiftSize) {
        // The count lands in the public giftNum field, which other code can also read or change
        // directly.
        giftNum = sendGiftSize;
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
}
