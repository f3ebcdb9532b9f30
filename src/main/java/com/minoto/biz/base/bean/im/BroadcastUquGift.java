/*
 * Parcelable gift description like BroadcastQttGift but without a category id, so it has no coin
 * check. Its fields are copied with plain Parcel calls.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

public class BroadcastUquGift implements Parcelable {

    public String giftName;
    public String giftSn;
    public boolean isPower;
    public String giftImgUrl;
    public int giftSendCurrency;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftName);
        dest.writeString(this.giftSn);
        // The flag travels as int 1 or 0, and reading compares against 1, so true comes back as
        // true and false as false.
        dest.writeInt(this.isPower ? 1 : 0);
        dest.writeString(this.giftImgUrl);
        dest.writeInt(this.giftSendCurrency);
    }

    /**
     * Reads back in write order: name, serial, flag, image URL, currency.
     */
    protected BroadcastUquGift(Parcel in) {
        this.giftName = in.readString();
        this.giftSn = in.readString();
        this.isPower = in.readInt() == 1;
        this.giftImgUrl = in.readString();
        this.giftSendCurrency = in.readInt();
    }

    public static final Creator<BroadcastUquGift> CREATOR = new Creator<BroadcastUquGift>() {
        @Override
        public BroadcastUquGift createFromParcel(Parcel source) {
            return new BroadcastUquGift(source);
        }

        @Override
        public BroadcastUquGift[] newArray(int size) {
            return new BroadcastUquGift[size];
        }
    };
}
