/*
 * Message holding an ArrayList of BannerItem and the sender, parceled with the standard Parcel
 * list and parcelable calls instead of ParcelUtils.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.UserInfoBase;

import java.util.ArrayList;
import java.util.List;

public class BannerListMessage extends BaseMessage {

    /**
     * The field is typed as ArrayList to match readArrayList and setBannerList. getBannerList
     * returns this same list object as a List.
     */
    ArrayList<BannerItem> bannerList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike the sibling messages, this one writes the list before the sender, and the
        // constructor reads them in the same list-then-sender order.
        dest.writeList(this.bannerList);
        dest.writeParcelable(this.fromUser, flags);
    }

    protected BannerListMessage(Parcel in) {
        // The BannerItem class loader lets readArrayList rebuild the parcelable list elements.
        this.bannerList = in.readArrayList(BannerItem.class.getClassLoader());
        this.fromUser = in.readParcelable(UserInfoBase.class.getClassLoader());
    }

    public static final Parcelable.Creator<BannerListMessage> CREATOR = new Parcelable.Creator<BannerListMessage>() {
        @Override
        public BannerListMessage createFromParcel(Parcel source) {
            return new BannerListMessage(source);
        }

        @Override
        public BannerListMessage[] newArray(int size) {
            return new BannerListMessage[size];
        }
    };

    public List<BannerItem> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public String toString() {
        // Prints only the banner list and leaves out the sender.
        return "BannerListMessage{" +
                "bannerList=" + bannerList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
