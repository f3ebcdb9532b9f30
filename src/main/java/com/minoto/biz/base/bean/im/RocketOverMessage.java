/*
 * Carries a rocket-over notice as a BaseMessage with the sender, a current count and a limit count
 * (rocketCurrentNum, rocketLimtNum). writeToParcel writes fromUser and then the two ints, boxed as
 * Integer, through ParcelUtils. The Parcel constructor reads the same three values back in that
 * order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RocketOverMessage extends BaseMessage {
    public int rocketCurrentNum;
    public int rocketLimtNum;


    public static final Parcelable.Creator<RocketOverMessage> CREATOR = new Parcelable.Creator<RocketOverMessage>() {
        @Override
        public RocketOverMessage createFromParcel(Parcel parcel) {
            return new RocketOverMessage(parcel);
        }

        @Override
        public RocketOverMessage[] newArray(int i) {
            return new RocketOverMessage[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    protected RocketOverMessage(Parcel parcel) {
        this.fromUser = ParcelUtils.readFromParcel(parcel, UserInfoBase.class);
        // The two ints are read in the order they were written, current before limit. Because both
        // are ints, swapping them would raise no error but would quietly exchange the values.
        this.rocketCurrentNum = ParcelUtils.readIntFromParcel(parcel);
        this.rocketLimtNum = ParcelUtils.readIntFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, this.fromUser);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.rocketCurrentNum));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.rocketLimtNum));
    }
}
