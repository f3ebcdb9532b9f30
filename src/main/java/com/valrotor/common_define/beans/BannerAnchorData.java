/*
 * Carries the anchor that a home-page banner points to (id, nickname and avatar) as a Parcelable
 * that BannerItem nests. writeToParcel writes userId, nickname and avatar in that order, and the
 * Parcel constructor reads them back in the same order.
 */
package com.valrotor.common_define.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc   : 首页的主播推荐区域Banner需要绑定到主播身上
 */
public class BannerAnchorData implements Parcelable {

    public int userId;
    public String nickname;
    public String avatar;

    /**
     * No public constructor is declared, so instances are rebuilt from a Parcel through CREATOR.
     */
    protected BannerAnchorData(Parcel in) {
        this.userId = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
    }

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
    public String toString() {
        return "BannerAnchorData{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
