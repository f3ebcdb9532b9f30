/*
 * Keeps the display-queue state that every gift type shares and implements GiftIdentify's
 * accessors for it. Queue code can then count repeat clicks, order gifts by refresh time and pick
 * card art without knowing the concrete gift. Subclasses add the gift's own data, and clone lets a
 * queued entry be copied.
 */
package com.minoto.biz.base.bean.gift;

import android.support.annotation.NonNull;

/**
 * Base of gifts in the display queue: click count, last refresh time, page index, card background
 * and reward type. Ordered by last refresh time, earlier first.
 */
public abstract class BaseGiftBean implements GiftIdentify, Cloneable {
    private int giftCount;
    private long latestRefreshTime;
    private int currentIndex;
    private String sendGiftBgUrl;
    private int rewardType;

    @Override
    public int getGiftCount() {
        return giftCount;
    }

    @Override
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public long getLatestRefreshTime() {
        return latestRefreshTime;
    }

    @Override
    public void setLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public String getSendGiftBgUrl() {
        return sendGiftBgUrl;
    }

    @Override
    public void setSendGiftBgUrl(String sendGiftBgUrl) {
        this.sendGiftBgUrl = sendGiftBgUrl;
    }

    @Override
    public int getRewardType() {
        return rewardType;
    }

    @Override
    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    @Override
    public int compareTo(@NonNull GiftIdentify other) {
        // Long.compare avoids the overflow that subtracting two longs and casting to int could
        // cause; a gift refreshed at 1000 sorts before one at 2000, and equal times give 0.
        return Long.compare(getLatestRefreshTime(), other.getLatestRefreshTime());
    }

    /**
     * Field-by-field copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field of the runtime class shallowly; the shared sendGiftBgUrl
        // reference is harmless because strings are immutable.
        return super.clone();
    }
}
