/*
 * Parcels a room notification that holds only the inherited sender and a sender id string, in that
 * order on both write and read.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class RoomOnMessage extends BaseMessage {

    String fromId;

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

    /**
     * Reads fromUser before fromId, matching writeToParcel. The two slots hold different kinds of
     * value, so their order cannot be swapped on one side alone.
     */
    protected RoomOnMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
        fromId = ParcelUtils.readFromParcel(in);
    }
    /**
     * Stores only the id and leaves the sender object unset.
     */
    public RoomOnMessage(String id){
        fromId = id;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,fromUser);
        ParcelUtils.writeToParcel(dest,fromId);
    }
}
