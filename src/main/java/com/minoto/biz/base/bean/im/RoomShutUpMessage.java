/*
 * Holds a sender, a target user, an int type and two strings, message and closeMsg, and moves them
 * through a Parcel.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RoomShutUpMessage extends BaseMessage {
    public UserInfoBase toUser;
    /**
     * No constants are defined for it here. It is written and read as a single int between toUser
     * and message.
     */
    public int          type;
    public String       closeMsg;
    public String message;

    /**
     * message is read before closeMsg even though closeMsg is declared first. The order follows
     * writeToParcel, not the field list, and swapping the two string reads would exchange their
     * values.
     */
    protected RoomShutUpMessage(Parcel in) {
        fromUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
        toUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
        type =  ParcelUtils.readIntFromParcel(in);
        message =  ParcelUtils.readFromParcel(in);
        closeMsg =  ParcelUtils.readFromParcel(in);
    }

    public RoomShutUpMessage() {
    }

    public static final Parcelable.Creator<RoomShutUpMessage> CREATOR = new Parcelable.Creator<RoomShutUpMessage>() {
        @Override
        public RoomShutUpMessage createFromParcel(Parcel in) {
            return new RoomShutUpMessage(in);
        }

        @Override
        public RoomShutUpMessage[] newArray(int size) {
            return new RoomShutUpMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, message);
        ParcelUtils.writeToParcel(dest, closeMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
