/*
 * One anchor slot in an official channel schedule, mapped by Gson and Serializable. It turns
 * server second counts into live countdowns by storing a start mark with each count. leftTime
 * pairs with markTime, which setLeftTime resets. surplusSecondNext pairs with nextMarkTime, which
 * is fixed when the object is made.
 */
package com.minoto.biz.base.bean.offocal.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfficialChannelAnchor implements Serializable {

    private static final long serialVersionUID = 6516553379408665653L;
    @SerializedName("id")
    public long id;
    @SerializedName("officialId")
    public long officialId;
    @SerializedName("anchorId")
    public long anchorId;
    @SerializedName("openStartTime")
    public long openStartTime;
    @SerializedName("openEndTime")
    public long openEndTime;
    @SerializedName("remark")
    public String remark;
    @SerializedName("surplusSecond")
    public int surplusSecond;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("surplusSecondNext")
    public int surplusSecondNext = 0;
    //下个主播状态 1：审核中
    @SerializedName("nextAnchorStatus")
    public int nextAnchorStatus = 0;
    @SerializedName("nextId")
    public long nextId;

    private int leftTime;
    private long markTime = System.currentTimeMillis();
    private final long nextMarkTime = System.currentTimeMillis();

    /**
     * @return 获取下个主播剩余直播时间
     */
    public int getNextTime() {
        // Whole seconds elapsed since nextMarkTime are subtracted; for example, surplusSecondNext
        // 300 after 125,000 ms gives 300 - 125 = 175. Results below zero return 0.
        int time = surplusSecondNext - (int) (System.currentTimeMillis() - nextMarkTime) / 1000;
        return time < 0 ? 0 : time;
    }

    /**
     * @return 直播时长
     */
    public int getLiveDuration() {
        // The millisecond span is cast to int and then divided by 1000; for example, 61,000 -
        // 1,000 gives 60 seconds, and an end before the start gives 0.
        int duration = (int) (openEndTime - openStartTime) / 1000;
        return duration < 0 ? 0 : duration;
    }

    /**
     * Restarts the countdown from now; setting 0 makes isCurrent false at once.
     */
    public void setLeftTime(int s) {
        leftTime = s;
        markTime = System.currentTimeMillis();
    }

    /**
     * @return 获取当前主播剩余时间
     */
    public int getLeftTime() {
        int time = leftTime - (int) (System.currentTimeMillis() - markTime) / 1000;
        return time < 0 ? 0 : time;
    }

    /**
     * @return 判断是否是正在直播主播
     */
    public boolean isCurrent() {
        return getLeftTime() > 0;
    }
}
