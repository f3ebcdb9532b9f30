/*
 * Carries a banner's anchor id, nickname and avatar across a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, an int followed by two strings, or the
 * values end up in the wrong fields.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerAnchorData implements Parcelable {
    public int userId;
    public String nickname;
    public String avatar;

    protected BannerAnchorData(Parcel in) {
        userId = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<BannerAnchorData> CREATOR = new Creator<BannerAnchorData>() {
        @Override
        public BannerAnchorData createFromParcel(Parcel in) {
            return new BannerAnchorData(in);
        }

        @Override
        public BannerAnchorData[] newArray(int size) {
            return new BannerAnchorData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(nickname);
        dest.writeString(avatar);
    }

    @Override
    public String toString() {
        return "BannerAnchorData{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
