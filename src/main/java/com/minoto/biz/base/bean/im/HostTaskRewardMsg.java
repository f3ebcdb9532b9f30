/*
 * Holds a chat task reward notice's text, titles, reward count, category and reward name, plus a
 * private taskLevel that only isNormalCard exposes.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description:聊天榜任务完成奖励消息通知
 */
public class HostTaskRewardMsg extends BaseMessage {
    public String content;
    public String type;
    public String title;
    public String subTitle;
    public int rewardNum;
    public String categoryId;
    public String rewardName;
    /**
     * 0.普通聊天，1.pk
     */
    private int taskLevel;

    /**
     * True only when taskLevel is 0; level 1, or any other value such as 2, gives false.
     */
    public boolean isNormalCard() {
        return taskLevel == 0;
    }

    protected HostTaskRewardMsg(Parcel in) {
    }

    public HostTaskRewardMsg() {
    }


    /**
     * CREATOR builds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<HostTaskRewardMsg> CREATOR = new Parcelable.Creator<HostTaskRewardMsg>() {
        @Override
        public HostTaskRewardMsg createFromParcel(Parcel in) {
            return new HostTaskRewardMsg(in);
        }

        @Override
        public HostTaskRewardMsg[] newArray(int size) {
            return new HostTaskRewardMsg[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
