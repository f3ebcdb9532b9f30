/*
 * Message that wraps a whole BannerChangeMessage together with the sender, nesting one parcelable
 * message inside another.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class BannerChangeContentMessage extends BaseMessage {

    public BannerChangeMessage content;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested message is written after the sender and parceled by its own writeToParcel, so
        // it carries its own fromUser as well.
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, content);
    }

    protected BannerChangeContentMessage(Parcel in) {

        super();
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        // This is restored through BannerChangeMessage's own parcel format, so any change to that
        // class's field order must stay consistent on both of its sides.
        content = ParcelUtils.readFromParcel(in, BannerChangeMessage.class);
    }

    public BannerChangeContentMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BannerChangeContentMessage> CREATOR = new Parcelable.Creator<BannerChangeContentMessage>() {
        @Override
        public BannerChangeContentMessage createFromParcel(Parcel source) {
            return new BannerChangeContentMessage(source);
        }

        @Override
        public BannerChangeContentMessage[] newArray(int size) {
            return new BannerChangeContentMessage[size];
        }
    };

}
