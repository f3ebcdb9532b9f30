/*
 * A list-page setting switch carried as JSON, where type 0 is the push switch. The status is
 * inverted relative to the flag. buildPushSwitch stores 0 for open and 1 for closed and leaves
 * userId at 0, and isOpen returns true only for status 0.
 */
package com.minoto.biz.message.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 列表页设置
 */
public class ChatSwitch {
    /**
     * 用户id
     */
    @SerializedName("userId")
    private long mUserId;
    /**
     * 开关类型 0: push开关
     */
    @SerializedName("type")
    private long mSwitchType;
    /**
     * 开关状态 0:打开, 1:关闭
     */
    @SerializedName("status")
    private long mStatus;

    public static ChatSwitch buildPushSwitch(boolean isOpen){
        ChatSwitch chatSwitch = new ChatSwitch();
        chatSwitch.mStatus = isOpen?0:1;
        chatSwitch.mSwitchType = 0;
        return chatSwitch;
    }
    public long getUserId() {
        return mUserId;
    }

    public long getSwitchType() {
        return mSwitchType;
    }

    public long getStatus() {
        return mStatus;
    }


    public boolean isPushSwitch() {
        return mSwitchType == 0;
    }

    public boolean isOpen() {
        return mStatus == 0;
    }
}
