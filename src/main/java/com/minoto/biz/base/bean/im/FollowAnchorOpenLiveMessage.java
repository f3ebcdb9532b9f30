/*
 * Carries a sender and a tips text and makes them Parcelable. The user goes through ParcelUtils
 * and the text through plain Parcel string calls, and CREATOR rebuilds instances through the
 * Parcel constructor.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class FollowAnchorOpenLiveMessage extends BaseMessage {
    public String tips;
    /**
     * Mixes two encodings: fromUser goes through ParcelUtils and tips through Parcel.writeString.
     * The constructor must read them back with the matching calls in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        dest.writeString(tips);
    }

    public FollowAnchorOpenLiveMessage() {
    }

    protected FollowAnchorOpenLiveMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
        tips = in.readString();
    }

    public static final Parcelable.Creator<FollowAnchorOpenLiveMessage> CREATOR = new Parcelable.Creator<FollowAnchorOpenLiveMessage>() {
        @Override
        public FollowAnchorOpenLiveMessage createFromParcel(Parcel in) {
            return new FollowAnchorOpenLiveMessage(in);
        }

        @Override
        public FollowAnchorOpenLiveMessage[] newArray(int size) {
            return new FollowAnchorOpenLiveMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
