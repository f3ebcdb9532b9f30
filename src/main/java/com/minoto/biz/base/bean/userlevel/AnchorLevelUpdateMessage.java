/*
 * Message announcing an anchor level change, carrying the sending user and a SystemInfo payload
 * through a Parcel. writeToParcel and the Parcel constructor must handle fromUser and then info in
 * the same order, because Parcel reads are positional, and swapping them would read each value as
 * the other type.
 */
package com.minoto.biz.base.bean.userlevel;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.SystemInfo;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class AnchorLevelUpdateMessage extends BaseMessage {


    SystemInfo info;

    /**
     * Used through CREATOR to rebuild a message from a Parcel, reading in exactly the order
     * writeToParcel writes.
     */
    protected AnchorLevelUpdateMessage(Parcel in) {
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.info = ParcelUtils.readFromParcel(in, SystemInfo.class);
    }

    /**
     * Lets code build a message before filling it; info stays null until setInfo is called.
     */
    public AnchorLevelUpdateMessage() {

    }


    /**
     * Parcelable requires this public static field named CREATOR to rebuild instances and typed
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<AnchorLevelUpdateMessage> CREATOR = new Parcelable.Creator<AnchorLevelUpdateMessage>() {
        @Override
        public AnchorLevelUpdateMessage createFromParcel(Parcel in) {
            return new AnchorLevelUpdateMessage(in);
        }

        @Override
        public AnchorLevelUpdateMessage[] newArray(int size) {
            return new AnchorLevelUpdateMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, info);
    }

    public SystemInfo getInfo() {
        return info;
    }

    public void setInfo(SystemInfo info) {
        this.info = info;
    }
}
