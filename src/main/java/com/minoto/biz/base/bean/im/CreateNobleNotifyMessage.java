/*
 * Describes a public-screen effect made of the sending user, a link and image addresses, a width
 * and height, and a web address, and parcels them field by field through ParcelUtils. The Parcel
 * constructor mirrors writeToParcel, and CREATOR builds instances through that constructor.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

/**
 * @description:公屏特效
 */
public class CreateNobleNotifyMessage extends BaseMessage {
    public String linkUrl;
    public String imageUrl;
    public int width;
    public int height;
    public String webUrl;
    public String imageUrlV2;
    protected CreateNobleNotifyMessage(Parcel in) {
        // fromUser, inherited from BaseMessage, is read first as a UserInfoBase to match the first
        // write. The seven reads must keep the write order: user, string, string, int, int,
        // string, string.
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        linkUrl = ParcelUtils.readFromParcel(in);
        imageUrl = ParcelUtils.readFromParcel(in);
        width = ParcelUtils.readIntFromParcel(in);
        height = ParcelUtils.readIntFromParcel(in);
        webUrl = ParcelUtils.readFromParcel(in);
        imageUrlV2 = ParcelUtils.readFromParcel(in);

    }

    public static final Parcelable.Creator<CreateNobleNotifyMessage> CREATOR = new Parcelable.Creator<CreateNobleNotifyMessage>() {
        @Override
        public CreateNobleNotifyMessage createFromParcel(Parcel in) {
            return new CreateNobleNotifyMessage(in);
        }

        @Override
        public CreateNobleNotifyMessage[] newArray(int size) {
            return new CreateNobleNotifyMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, linkUrl);
        ParcelUtils.writeToParcel(dest, imageUrl);
        // width and height go in as ints between imageUrl and webUrl, the same slots the
        // constructor reads them from.
        ParcelUtils.writeToParcel(dest, width);
        ParcelUtils.writeToParcel(dest, height);
        ParcelUtils.writeToParcel(dest, webUrl);
        ParcelUtils.writeToParcel(dest, imageUrlV2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
