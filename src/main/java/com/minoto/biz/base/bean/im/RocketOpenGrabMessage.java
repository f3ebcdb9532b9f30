/*
 * Carries a rocket open-grab notice as a BaseMessage, holding the sender and a public
 * countDownTime. Its Parcel layout is fromUser then countDownTime, the same as
 * RocketFullChestMessage.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RocketOpenGrabMessage extends BaseMessage {
    public int countDownTime;


    public static final Parcelable.Creator<RocketOpenGrabMessage> CREATOR = new Parcelable.Creator<RocketOpenGrabMessage>() {
        @Override
        public RocketOpenGrabMessage createFromParcel(Parcel parcel) {
            return new RocketOpenGrabMessage(parcel);
        }

        @Override
        public RocketOpenGrabMessage[] newArray(int i) {
            return new RocketOpenGrabMessage[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fromUser, then countDownTime through readIntFromParcel, which matches the boxed
     * Integer that writeToParcel writes.
     */
    protected RocketOpenGrabMessage(Parcel parcel) {
        this.fromUser = ParcelUtils.readFromParcel(parcel, UserInfoBase.class);
        this.countDownTime = ParcelUtils.readIntFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, this.fromUser);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.countDownTime));
    }
}
