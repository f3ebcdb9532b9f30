/*
 * Parcelable holding an anchor name and id plus two nested gift objects, BroadcastQttGift and
 * BroadcastUquGift, all parceled with ParcelUtils.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/**
 * 浪漫广播数据
 */
public class BroadcastGiftConfig implements Parcelable{

    public String anchorName;
    public BroadcastQttGift qttGift;
    public BroadcastUquGift uquGift;
    public long anchorId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, id, qttGift, uquGift, which differs from the declaration order.
        // The constructor follows this write order, not the field list.
        ParcelUtils.writeToParcel(dest, this.anchorName);
        ParcelUtils.writeToParcel(dest, this.anchorId);
        ParcelUtils.writeToParcel(dest, this.qttGift);
        ParcelUtils.writeToParcel(dest, this.uquGift);
    }

    protected BroadcastGiftConfig(Parcel in) {
        this.anchorName = ParcelUtils.readFromParcel(in);
        // anchorId is a long, so it is read with readLongFromParcel to match the long write.
        this.anchorId = ParcelUtils.readLongFromParcel(in);
        this.qttGift = ParcelUtils.readFromParcel(in,BroadcastQttGift.class);
        this.uquGift = ParcelUtils.readFromParcel(in,BroadcastUquGift.class);
    }

    public static final Creator<BroadcastGiftConfig> CREATOR = new Creator<BroadcastGiftConfig>() {
        @Override
        public BroadcastGiftConfig createFromParcel(Parcel source) {
            return new BroadcastGiftConfig(source);
        }

        @Override
        public BroadcastGiftConfig[] newArray(int size) {
            return new BroadcastGiftConfig[size];
        }
    };
}
