/*
 * Contract for gift entries covering id, sender, price, star level, counts and timing. Because it
 * extends Comparable, every implementer must also define compareTo against other GiftIdentify
 * values.
 */
package com.valrotor.common_define.beans;

public interface GiftIdentify extends Comparable<GiftIdentify>{
    void setGiftId(String giftId);

    String getGiftId();

    int getUserId();

    void setUserId(int userId);

    void setSendGiftSize(int sendGiftSize);

    long getGiftStayTime();

    void setGiftStayTime(long giftStayTime);

    /**
     * 礼物结束时间
     * @return
     */
    long getLatestRefreshTime();

    void setLatestRefreshTime(long time);

    int getPrice() ;

    void setPrice(int price);

    int getGiftStarLevel();

    void setGiftStarLevel(int giftStarLevel);

    int getSendGiftSize();

    int getCurrentIndex();

    void setCurrentIndex(int currentIndex);

    int getGiftCount();

    void setGiftCount(int giftCount);

}
