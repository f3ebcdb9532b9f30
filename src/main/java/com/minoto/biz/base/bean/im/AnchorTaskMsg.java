/*
 * Message carrying the sender and a single count, parceled with ParcelUtils. The no-argument
 * constructor is for building one in code; the Parcel one is for CREATOR.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class AnchorTaskMsg extends BaseMessage {

    public int num;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sender goes first and the count second. The Parcel constructor reads them back in
        // that order, with fromUser as a UserInfoBase.
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, num);
    }

    protected AnchorTaskMsg(Parcel in) {
        super();
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        num = ParcelUtils.readIntFromParcel(in);
    }

    public AnchorTaskMsg() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AnchorTaskMsg> CREATOR = new Parcelable.Creator<AnchorTaskMsg>() {
        @Override
        public AnchorTaskMsg createFromParcel(Parcel source) {
            return new AnchorTaskMsg(source);
        }

        @Override
        public AnchorTaskMsg[] newArray(int size) {
            return new AnchorTaskMsg[size];
        }
    };

}
