/*
 * Extends BaseAllStateMessage with two ints, giftSn and name, and places its parcel data after the
 * parent's: the parent serializes its own fields first, then this class appends its two.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;

import io.rong.common.ParcelUtils;

/**
 * @description:超级火箭
 */
public class LotterySuperRocketMessage extends BaseAllStateMessage {

    public int giftSn;
    public int name;

    /**
     * super(in) must run first so the parent reads its part of the stream. giftSn and name are
     * then read in the same order that writeToParcel appends them after super.writeToParcel.
     */
    protected LotterySuperRocketMessage(Parcel in) {
        super(in);
        giftSn = ParcelUtils.readIntFromParcel(in);
        name = ParcelUtils.readIntFromParcel(in);
    }

    public LotterySuperRocketMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, giftSn);
        ParcelUtils.writeToParcel(dest, name);
    }


    public static final Parcelable.Creator<LotterySuperRocketMessage> CREATOR = new Parcelable.Creator<LotterySuperRocketMessage>() {
        @Override
        public LotterySuperRocketMessage createFromParcel(Parcel in) {
            return new LotterySuperRocketMessage(in);
        }

        @Override
        public LotterySuperRocketMessage[] newArray(int size) {
            return new LotterySuperRocketMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
