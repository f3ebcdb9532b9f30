/*
 * Parcelable message holding the sending user and a fan flag. CREATOR rebuilds it from a Parcel
 * through the protected constructor, which reads fields in the same order writeToParcel writes
 * them.
 */
package com.minoto.biz.base.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class LightMessage extends BaseMessage {

    public static final Parcelable.Creator<LightMessage> CREATOR = new Parcelable.Creator<LightMessage>() {
        @Override
        public LightMessage createFromParcel(Parcel source) {
            return new LightMessage(source);
        }

        @Override
        public LightMessage[] newArray(int size) {
            return new LightMessage[size];
        }
    };
    // 是不是粉丝 1是0不是
    public int isFans;

    /**
     * Reads fromUser first, then isFans. Parcel data carries no field names, so reordering either
     * this method or writeToParcel alone would misread the values.
     */
    protected LightMessage(Parcel in) {
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.isFans = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, isFans);
    }
}
