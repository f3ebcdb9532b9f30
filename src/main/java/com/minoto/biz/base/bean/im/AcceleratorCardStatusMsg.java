/*
 * Message holding four integer fields, serialized one by one with ParcelUtils. Its only
 * constructor takes a Parcel, so instances are rebuilt through CREATOR.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class AcceleratorCardStatusMsg extends BaseMessage {

    public int time;
    public int useCardNum;
    public int status;
    public int cardNum;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is time, useCardNum, status, cardNum. The constructor must read in
        // exactly this order, or values land in the wrong fields with no error.
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, useCardNum);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, cardNum);
    }

    /**
     * fromUser is neither written nor read here, so it is not carried through the parcel.
     */
    protected AcceleratorCardStatusMsg(Parcel in) {
        time = ParcelUtils.readIntFromParcel(in);
        useCardNum = ParcelUtils.readIntFromParcel(in);
        status = ParcelUtils.readIntFromParcel(in);
        cardNum = ParcelUtils.readIntFromParcel(in);
    }

    public static final Parcelable.Creator<AcceleratorCardStatusMsg> CREATOR = new Parcelable.Creator<AcceleratorCardStatusMsg>() {
        @Override
        public AcceleratorCardStatusMsg createFromParcel(Parcel source) {
            return new AcceleratorCardStatusMsg(source);
        }

        @Override
        public AcceleratorCardStatusMsg[] newArray(int size) {
            return new AcceleratorCardStatusMsg[size];
        }
    };
}
