/*
 * Picture-in-picture message as a BaseMessage, naming a sender, a target user and a stay time,
 * plus a hasSayHello flag. writeToParcel writes fromUser, toUser and stayTime in that order, and
 * the Parcel constructor reads them back in the same order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

/**
 * 画中画消息
 */
public class PipMessage extends BaseMessage {
    public UserInfoBase toUser;
    public long stayTime;
    /**
     * 是否已处理用户发送的消息
     */
    public boolean hasSayHello;

    public PipMessage() {
    }

    protected PipMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        // stayTime uses the raw Parcel long call instead of ParcelUtils, so the writer must also
        // use writeLong at this same position.
        stayTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        dest.writeLong(stayTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PipMessage> CREATOR = new Parcelable.Creator<PipMessage>() {
        @Override
        public PipMessage createFromParcel(Parcel in) {
            return new PipMessage(in);
        }

        @Override
        public PipMessage[] newArray(int size) {
            return new PipMessage[size];
        }
    };
}
