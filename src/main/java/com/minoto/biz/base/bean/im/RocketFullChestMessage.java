/*
 * Signals a rocket full-chest event as a BaseMessage, holding the sender (fromUser) and a private
 * countDownTime reached through a getter and setter. Parcel transport writes fromUser and then
 * countDownTime through ParcelUtils, and reads them back in the same order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RocketFullChestMessage extends BaseMessage {
    private int countDownTime;

    public static final Parcelable.Creator<RocketFullChestMessage> CREATOR = new Parcelable.Creator<RocketFullChestMessage>() {
        @Override
        public RocketFullChestMessage createFromParcel(Parcel parcel) {
            return new RocketFullChestMessage(parcel);
        }

        @Override
        public RocketFullChestMessage[] newArray(int i) {
            return new RocketFullChestMessage[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    protected RocketFullChestMessage(Parcel parcel) {
        this.fromUser = ParcelUtils.readFromParcel(parcel, UserInfoBase.class);
        this.countDownTime = ParcelUtils.readIntFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, this.fromUser);
        // countDownTime is boxed with Integer.valueOf for the ParcelUtils writer and read back by
        // readIntFromParcel; the two calls must stay paired at this position.
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.countDownTime));
    }

    public int getCountDownTime() {
        return this.countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }
}
