/*
 * Pairs the sender with a SystemInfo object and copies both through a Parcel, fromUser first and
 * info second. getInfo and setInfo expose the payload.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.SystemInfo;
import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RoomSysMessage extends BaseMessage {
    SystemInfo info;

    /**
     * The order matches writeToParcel; SystemInfo.class tells the read which type to rebuild.
     */
    protected RoomSysMessage(Parcel in) {
        fromUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
        info = ParcelUtils.readFromParcel(in , SystemInfo.class);
    }

    public static final Parcelable.Creator<RoomSysMessage> CREATOR = new Parcelable.Creator<RoomSysMessage>() {
        @Override
        public RoomSysMessage createFromParcel(Parcel in) {
            return new RoomSysMessage(in);
        }

        @Override
        public RoomSysMessage[] newArray(int size) {
            return new RoomSysMessage[size];
        }
    };

    /**
     * Leaves info unset until setInfo or Gson assigns it.
     */
    public RoomSysMessage() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, info);
    }

    public SystemInfo getInfo() {
        return info;
    }

    /**
     * Stores the reference directly with no check, so null is accepted.
     */
    public void setInfo(SystemInfo info) {
        this.info = info;
    }


    @Override
    public int describeContents() {
        return 0;
    }


}
