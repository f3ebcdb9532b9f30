/*
 * Describes one banner entry, including its image, link, position, type, weight and optional room
 * and anchor data. It can travel in a Parcel, and it sorts by weight. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them, so adding a field means changing
 * both methods in step.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerItem implements Parcelable, Comparable<BannerItem> {

    public static final int ANSWER_BANNER_ID = -100;

    /**
     * status is neither written nor read by the parcel methods, so it comes back as 0 after a
     * round trip through a Parcel.
     */
    public int status;
    public String imgUrl;
    public String linkUrl;
    public int position;
    public String title;
    public String subTitle;
    public int bannerType;//0是默认类型, 10是点披，很火的封面区域
    public BannerRoomData roomData;
    public int id;
    public int terminalType; //('配置类型 1 PC 2 安卓 3 IOS', 1 2 3 12 23 13 123)
    public String tipName;
    public int weight;
    public BannerAnchorData anchorData;

    public BannerItem() {
    }

    /**
     * Each nested object is read with its own class's loader and may come back null if it was
     * written as null.
     */
    protected BannerItem(Parcel in) {
        imgUrl = in.readString();
        linkUrl = in.readString();
        position = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        bannerType = in.readInt();
        id = in.readInt();
        terminalType = in.readInt();
        tipName = in.readString();
        weight = in.readInt();
        roomData = in.readParcelable(BannerRoomData.class.getClassLoader());
        anchorData = in.readParcelable(BannerAnchorData.class.getClassLoader());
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(linkUrl);
        dest.writeInt(position);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeInt(bannerType);
        dest.writeInt(id);
        dest.writeInt(terminalType);
        dest.writeString(tipName);
        dest.writeInt(weight);
        // The two nested Parcelables are written last, matching the last two reads in the
        // constructor.
        dest.writeParcelable(roomData, flags);
        dest.writeParcelable(anchorData, flags);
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

    /**
     * Sorts in ascending order of weight. For weights 3 and 10 the result is -7, so the item with
     * weight 3 comes first.
     */
    @Override
    public int compareTo(BannerItem bannerItem) {
        return this.weight - bannerItem.weight;
    }
}
