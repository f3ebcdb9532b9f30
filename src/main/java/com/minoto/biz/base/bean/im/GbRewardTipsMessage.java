/*
 * Holds two users, the sender in inherited fromUser and the receiver in toUser, and parcels both
 * as UserInfoBase through ParcelUtils.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

/**
 * 类描述：停播后用户被打赏的通知
 */
public class GbRewardTipsMessage extends BaseMessage {
    public UserInfoBase toUser;

    /**
     * Reads fromUser, then toUser. Both slots have the same type, so reversing the order on one
     * side alone would raise no error but would swap sender and receiver in the rebuilt message.
     */
    protected GbRewardTipsMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GbRewardTipsMessage> CREATOR = new Parcelable.Creator<GbRewardTipsMessage>() {
        @Override
        public GbRewardTipsMessage createFromParcel(Parcel in) {
            return new GbRewardTipsMessage(in);
        }

        @Override
        public GbRewardTipsMessage[] newArray(int size) {
            return new GbRewardTipsMessage[size];
        }
    };
}
