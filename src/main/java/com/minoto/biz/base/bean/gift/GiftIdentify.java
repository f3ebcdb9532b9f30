/*
 * Declares the accessors for a gift display entry: gift and user identity, count and index,
 * background, size, display time, price, star level, refresh time and reward type. It also
 * requires ordering through Comparable and a string tree key, which GiftCardBean builds from id,
 * user and count.
 */
package com.minoto.biz.base.bean.gift;

/**
 * Any implementer must also provide compareTo against other GiftIdentify entries.
 */
public interface GiftIdentify extends Comparable<GiftIdentify> {

    String getGiftId();

    void setGiftId(String giftId);

    int getUserId();

    void setUserId(int userId);

    int getGiftCount();

    void setGiftCount(int giftCount);

    int getCurrentIndex();

    void setCurrentIndex(int currentIndex);

    String getSendGiftBgUrl();

    void setSendGiftBgUrl(String sendGiftBgUrl);

    int getSendGiftSize();

    void setSendGiftSize(int sendGiftSize);

    long getGiftStayTime();

    void setGiftStayTime(long giftStayTime);

    int getPrice();

    void setPrice(int price);

    int getGiftStarLevel();

    void setGiftStarLevel(int giftStarLevel);

    /**
     * In GiftCardBean the key combines giftId, userId and giftNum, so entries that match on all
     * three share a key.
     */
    String getTreeKey();

    long getLatestRefreshTime();

    void setLatestRefreshTime(long latestRefreshTime);

    int getRewardType();

    void setRewardType(int rewardType);
}
