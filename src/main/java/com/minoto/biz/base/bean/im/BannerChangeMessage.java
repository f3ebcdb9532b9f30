/*
 * Message carrying a type code, a list of BannerItem entries and the sender, parceled with
 * ParcelUtils. BannerChangeContentMessage also uses it as its nested payload.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

import java.util.List;

public class BannerChangeMessage extends BaseMessage {

    public int type;
    public List<BannerItem> banners;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is sender, type, then the banner list. The Parcel constructor reads the list
        // back as BannerItem elements, so every element must be a BannerItem.
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, banners);
    }

    protected BannerChangeMessage(Parcel in) {
        super();
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        type = ParcelUtils.readIntFromParcel(in);
        banners = ParcelUtils.readListFromParcel(in, BannerItem.class);
    }

    public BannerChangeMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BannerChangeMessage> CREATOR = new Parcelable.Creator<BannerChangeMessage>() {
        @Override
        public BannerChangeMessage createFromParcel(Parcel source) {
            return new BannerChangeMessage(source);
        }

        @Override
        public BannerChangeMessage[] newArray(int size) {
            return new BannerChangeMessage[size];
        }
    };
}
