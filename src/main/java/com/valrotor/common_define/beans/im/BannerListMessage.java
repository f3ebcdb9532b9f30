/*
 * Carries a list of banner items and the sending user (fromUser, inherited from BaseMessage)
 * through an Android Parcel. The Parcel constructor must read in exactly the order writeToParcel
 * writes: the list first, then fromUser. Changing the order on either side alone misaligns every
 * later read. toString reports only the list.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BannerItem;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;

import java.util.ArrayList;
import java.util.List;

public class BannerListMessage extends BaseMessage {

    ArrayList<BannerItem> bannerList;


    protected BannerListMessage(Parcel in) {
        // readArrayList uses BannerItem's class loader to rebuild each element and returns an
        // ArrayList, which pairs with writeList in writeToParcel.
        bannerList = in.readArrayList(BannerItem.class.getClassLoader());
        fromUser = in.readParcelable(UserInfoBase.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances, and newArray returns
     * an array filled with nulls.
     */
    public static final Parcelable.Creator<BannerListMessage> CREATOR = new Parcelable.Creator<BannerListMessage>() {
        @Override
        public BannerListMessage createFromParcel(Parcel in) {
            return new BannerListMessage(in);
        }

        @Override
        public BannerListMessage[] newArray(int size) {
            return new BannerListMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(bannerList);
        dest.writeParcelable(fromUser, flags);
    }


    public List<BannerItem> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public String toString() {
        return "BannerListMessage{" +
                "bannerList=" + bannerList +
                '}';
    }
}
