/*
 * Base class for gifts that stores the tap count, last refresh time and page index declared by
 * GiftIdentify, and orders gifts by refresh time. Subclasses inherit the getters, setters,
 * comparison and clone, which is the shallow copy of Object.clone.
 */
package com.valrotor.common_define.beans;

import android.support.annotation.NonNull;

/**
 * 礼物基类，记录点击次数、最近刷新时间与所在页码
 */
public abstract class BaseGiftBean implements GiftIdentify, Cloneable {
    private int giftCount; //点击次数
    private long latestRefreshTime;

    @Override
    public int getGiftCount() {
        return giftCount;
    }

    @Override
    public long getLatestRefreshTime() {
        return latestRefreshTime;
    }


    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public void setLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    private int currentIndex; //自行记录页码

    /**
     * Orders by latestRefreshTime, earlier first. For example, 1000 against 1500 gives a negative value.
     */
    @Override
    public int compareTo(@NonNull GiftIdentify giftIdentify) {
        long giftTimeValue = getLatestRefreshTime();
        long prodTimeValue = giftIdentify.getLatestRefreshTime();
        // Long.compare yields -1, 0 or 1, so the result always fits an int. Casting the difference
        // of two longs could overflow and flip the sign.
        int ctt = Long.compare(giftTimeValue, prodTimeValue);
        return ctt;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
