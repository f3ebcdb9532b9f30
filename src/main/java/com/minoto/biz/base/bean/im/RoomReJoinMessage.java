/*
 * Carries a room id that Gson fills from the JSON key roomId and exposes through getReJoinRoomId.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomReJoinMessage extends BaseMessage {
    @SerializedName("roomId")
    private String mReJoinRoomId;

    /**
     * Returns null until Gson has filled the field, since no setter or constructor here assigns
     * it.
     */
    public String getReJoinRoomId() {
        return mReJoinRoomId;
    }

    /**
     * Reads nothing, which matches writeToParcel writing nothing.
     */
    protected RoomReJoinMessage(Parcel in) {}

    public static final Parcelable.Creator<RoomReJoinMessage> CREATOR = new Parcelable.Creator<RoomReJoinMessage>() {
        @Override
        public RoomReJoinMessage createFromParcel(Parcel in) {
            return new RoomReJoinMessage(in);
        }

        @Override
        public RoomReJoinMessage[] newArray(int size) {
            return new RoomReJoinMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
