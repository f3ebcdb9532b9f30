/*
 * Describes one banner entry: image, link, titles, type and ordering values, plus an optional
 * linked room and anchor. It moves between components as a Parcelable. writeToParcel and the
 * Parcel constructor must walk the same sequence of fields, and the two nested Parcelables come
 * last, after the plain fields. BannerListBean and BoardListBean each hold lists of these items.
 */
package com.valrotor.common_define.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerItem implements Parcelable {

    public String imgUrl;
    public String linkUrl;
    public String title;
    public String subTitle;
    public int position;
    public int bannerType;
    public int id;
    public int terminalType;
    public String tipName;
    public int weight;
    public BannerRoomData roomData;
    public BannerAnchorData anchorData;

    /**
     * The parcel order is imgUrl, linkUrl, position, title, subTitle, bannerType, id,
     * terminalType, tipName, weight, roomData, anchorData. Here position sits before title, which
     * differs from the field declarations. A new field must go into both methods at the same spot.
     */
    protected BannerItem(Parcel in) {
        this.imgUrl = in.readString();
        this.linkUrl = in.readString();
        this.position = in.readInt();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.bannerType = in.readInt();
        this.id = in.readInt();
        this.terminalType = in.readInt();
        this.tipName = in.readString();
        this.weight = in.readInt();
        // Passing each nested class's own loader lets readParcelable find its CREATOR. A null
        // written by writeParcelable comes back as null here.
        this.roomData = in.readParcelable(BannerRoomData.class.getClassLoader());
        this.anchorData = in.readParcelable(BannerAnchorData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeString(subTitle);
        dest.writeInt(this.bannerType);
        dest.writeInt(this.id);
        dest.writeInt(this.terminalType);
        dest.writeString(this.tipName);
        dest.writeInt(this.weight);
        dest.writeParcelable(this.roomData, flags);
        dest.writeParcelable(this.anchorData, flags);
    }

    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        @Override
        public BannerItem createFromParcel(Parcel in) {
            return new BannerItem(in);
        }

        @Override
        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BannerItem{" +
                "imgUrl='" + imgUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", position=" + position +
                ", title='" + title + '\'' +
                ", bannerType=" + bannerType +
                ", roomData=" + roomData +
                ", id=" + id +
                ", terminalType=" + terminalType +
                ", tipName='" + tipName + '\'' +
                ", weight=" + weight +
                ", anchorData=" + anchorData +
                '}';
    }
}
