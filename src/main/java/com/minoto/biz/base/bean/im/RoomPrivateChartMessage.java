/*
 * Holds a content string with its sender and copies both through a Parcel, content first and
 * fromUser second. A getter and a setter expose the content.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RoomPrivateChartMessage extends BaseMessage {
    String content;

    /**
     * Content is read before fromUser here, the reverse of several sibling messages. This matches
     * this class's own writeToParcel.
     */
    protected RoomPrivateChartMessage(Parcel in) {
        content =  ParcelUtils.readFromParcel(in);
        fromUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
    }

    public RoomPrivateChartMessage() {
    }

    public static final Parcelable.Creator<RoomPrivateChartMessage> CREATOR = new Parcelable.Creator<RoomPrivateChartMessage>() {
        @Override
        public RoomPrivateChartMessage createFromParcel(Parcel in) {
            return new RoomPrivateChartMessage(in);
        }

        @Override
        public RoomPrivateChartMessage[] newArray(int size) {
            return new RoomPrivateChartMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, fromUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored string, which is null until it is set or read from a Parcel.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
