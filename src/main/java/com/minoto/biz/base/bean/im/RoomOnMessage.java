/*
 * Wraps an id string next to the inherited fromUser and moves both through a Parcel, with fromUser
 * first and fromId second.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RoomOnMessage extends BaseMessage {
    String fromId;

    protected RoomOnMessage(Parcel in) {
        fromUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
        fromId =  ParcelUtils.readFromParcel(in);
    }

    /**
     * Only fromId is assigned here; fromUser is not touched.
     */
    public RoomOnMessage(String id) {
        this.fromId = id;
    }

    /**
     * Rebuilds messages through the protected Parcel constructor, which reads in the same order
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<RoomOnMessage> CREATOR = new Parcelable.Creator<RoomOnMessage>() {
        @Override
        public RoomOnMessage createFromParcel(Parcel in) {
            return new RoomOnMessage(in);
        }

        @Override
        public RoomOnMessage[] newArray(int size) {
            return new RoomOnMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, fromId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
