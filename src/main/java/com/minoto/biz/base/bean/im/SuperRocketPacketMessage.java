/*
 * Adds a room id and a count on top of whatever BaseAllStateMessage parcels. The superclass data
 * comes first in both directions: writeToParcel calls super before appending roomId and num, and
 * the Parcel constructor calls super(in) before reading them, so the two sides stay aligned.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;

import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;

import io.rong.common.ParcelUtils;

public class SuperRocketPacketMessage extends BaseAllStateMessage {

    public String roomId;
    public int num;

    /**
     * The no-argument constructor lets code create an instance and fill the public fields
     * directly.
     */
    public SuperRocketPacketMessage() {
    }

    protected SuperRocketPacketMessage(Parcel in) {
        super(in);
        roomId = ParcelUtils.readFromParcel(in);
        num = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first to match super(in) in the constructor. Moving it would make
        // roomId read the superclass's bytes.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuperRocketPacketMessage> CREATOR = new Creator<SuperRocketPacketMessage>() {
        @Override
        public SuperRocketPacketMessage createFromParcel(Parcel source) {
            return new SuperRocketPacketMessage(source);
        }

        @Override
        public SuperRocketPacketMessage[] newArray(int size) {
            return new SuperRocketPacketMessage[size];
        }
    };
}
