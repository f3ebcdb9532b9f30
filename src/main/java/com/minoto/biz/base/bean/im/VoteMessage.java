/*
 * Declares a vote message with a target user, a status and start and end times as longs. The only
 * declared constructor is private, so instances are created through CREATOR.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;

import com.minoto.biz.base.bean.UserInfoBase;

public class VoteMessage extends BaseMessage {

    public UserInfoBase toUser;
    public int status;
    public long startTime;
    public long endTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * This constructor reads nothing, so every field keeps its Java default.
     */
    private VoteMessage(Parcel in) {
    }

    public static final Creator<VoteMessage> CREATOR = new Creator<VoteMessage>() {
        @Override
        public VoteMessage createFromParcel(Parcel source) {
            return new VoteMessage(source);
        }

        @Override
        public VoteMessage[] newArray(int size) {
            return new VoteMessage[size];
        }
    };
}
