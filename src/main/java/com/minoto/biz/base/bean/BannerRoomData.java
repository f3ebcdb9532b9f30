/*
 * Carries a banner's room id, play URL and room number across a Parcel, written and read as three
 * strings in the same order.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerRoomData implements Parcelable {
    public String roomId;
    public String playUrl;
    public String roomNum;

    protected BannerRoomData(Parcel in) {
        roomId = in.readString();
        playUrl = in.readString();
        roomNum = in.readString();
    }

    /**
     * Rebuilds instances through the protected constructor, which reads the strings back in
     * written order.
     */
    public static final Creator<BannerRoomData> CREATOR = new Creator<BannerRoomData>() {
        @Override
        public BannerRoomData createFromParcel(Parcel in) {
            return new BannerRoomData(in);
        }

        @Override
        public BannerRoomData[] newArray(int size) {
            return new BannerRoomData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(playUrl);
        dest.writeString(roomNum);
    }

    @Override
    public String toString() {
        return "BannerRoomData{" +
                "roomId='" + roomId + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", roomNum='" + roomNum + '\'' +
                '}';
    }
}
