/*
 * Announces a room close as a BaseMessage whose only parceled value is fromUser, written and read
 * through ParcelUtils as a UserInfoBase.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RoomCloseMessage extends BaseMessage {

    public static final Parcelable.Creator<RoomCloseMessage> CREATOR = new Parcelable.Creator<RoomCloseMessage>() {
        @Override
        public RoomCloseMessage createFromParcel(Parcel parcel) {
            return new RoomCloseMessage(parcel);
        }

        @Override
        public RoomCloseMessage[] newArray(int i) {
            return new RoomCloseMessage[i];
        }
    };

    /**
     * Reads back the single UserInfoBase that writeToParcel writes. CREATOR calls this
     * constructor, while the public no-arg one is for direct construction.
     */
    protected RoomCloseMessage(Parcel parcel) {
        this.fromUser = ParcelUtils.readFromParcel(parcel, UserInfoBase.class);
    }

    public RoomCloseMessage() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, this.fromUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
