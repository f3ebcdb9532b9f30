/*
 * Records the times a gift guide was shown and answers whether it was shown today or has reached
 * three showings.
 */
package com.minoto.biz.base.bean;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatTipsConfig {

    /**
     * 展示送礼引导的时间戳集合
     */
    @SerializedName("tips_showed_date")
    public List<Long> mShowedDate;

    public List<Long> getShowedDate() {
        return mShowedDate;
    }

    public void setShowedDate(List<Long> timestamp) {
        mShowedDate = timestamp;
    }

    public void appendShowedTime(long time) {
        if (mShowedDate == null) {
            mShowedDate = new ArrayList<>();
        }
        mShowedDate.add(time);
    }

    /**
     * DateUtils.isToday compares each epoch-millisecond entry with the device's current day in its
     * default time zone.
     */
    public boolean hasShowedToday() {
        if (mShowedDate == null) {
            return false;
        }
        for (Long showedTime : mShowedDate) {
            if (DateUtils.isToday(showedTime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts every stored entry across all days, so three entries from three different days
     * already return true.
     */
    public boolean hasReachedMaxTimes() {
        return mShowedDate != null && mShowedDate.size() >= 3;
    }
}
