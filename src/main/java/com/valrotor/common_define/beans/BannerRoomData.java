/*
 * Carries the room linked to a banner (room id, play URL and room number, all strings) as a
 * Parcelable. The Parcel constructor reads roomId, playUrl and roomNum in the same order
 * writeToParcel writes them. BannerItem nests it through writeParcelable and readParcelable.
 */
package com.valrotor.common_define.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc   : bannerItem 联动的房间数据，用于直播或者回放
 */
public class BannerRoomData implements Parcelable {

    public String roomId;
    public String playUrl;
    public String roomNum;


    /**
     * writeString and readString carry nulls across, so any of the three strings may be null after
     * unparceling.
     */
    protected BannerRoomData(Parcel in) {
        this.roomId = in.readString();
        this.playUrl = in.readString();
        this.roomNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.playUrl);
        dest.writeString(this.roomNum);
    }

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
    public String toString() {
        return "BannerRoomData{" +
                "roomId='" + roomId + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", roomNum='" + roomNum + '\'' +
                '}';
    }
}
