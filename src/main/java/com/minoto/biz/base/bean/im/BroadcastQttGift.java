/*
 * Parcelable gift description with a name, serial, image URL, currency amount, category id and
 * power flag. isJinbi checks the category id.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

public class BroadcastQttGift implements Parcelable {
    /**
     * categoryId  礼物类型。对应数据字典gift_category_id，8表示金币礼物
     */

    public String giftName;
    public String giftSn;
    public boolean isPower;
    public String giftImgUrl;
    public int giftSendCurrency;
    public int categoryId;

    // 金币礼物
    public boolean isJinbi() {
        return categoryId == 8;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftName);
        dest.writeString(this.giftSn);
        // The boolean is stored as an int: true becomes 1 and false becomes 0. The constructor
        // turns 1 back into true and any other value into false.
        dest.writeInt(this.isPower ? 1 : 0);
        dest.writeString(this.giftImgUrl);
        dest.writeInt(this.giftSendCurrency);
        // categoryId is written last and must stay last in the constructor too, or isJinbi would
        // compare the wrong value.
        dest.writeInt(this.categoryId);
    }

    protected BroadcastQttGift(Parcel in) {
        this.giftName = in.readString();
        this.giftSn = in.readString();
        this.isPower = in.readInt() == 1;
        this.giftImgUrl = in.readString();
        this.giftSendCurrency = in.readInt();
        this.categoryId = in.readInt();
    }

    public static final Creator<BroadcastQttGift> CREATOR = new Creator<BroadcastQttGift>() {
        @Override
        public BroadcastQttGift createFromParcel(Parcel source) {
            return new BroadcastQttGift(source);
        }

        @Override
        public BroadcastQttGift[] newArray(int size) {
            return new BroadcastQttGift[size];
        }
    };
}
