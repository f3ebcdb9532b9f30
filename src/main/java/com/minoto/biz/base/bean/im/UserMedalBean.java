/*
 * Holds a medal shown for a user as an image URL and a content text. Both are written as two
 * strings and read back in the same order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMedalBean implements Parcelable {
    public String imageUrl;
    public String content;

    /**
     * This constructor is protected, so code outside the package or its subclasses builds
     * instances through CREATOR. A null string written by writeString reads back as null.
     */
    protected UserMedalBean(Parcel in) {
        imageUrl = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserMedalBean> CREATOR = new Creator<UserMedalBean>() {
        @Override
        public UserMedalBean createFromParcel(Parcel source) {
            return new UserMedalBean(source);
        }

        @Override
        public UserMedalBean[] newArray(int size) {
            return new UserMedalBean[size];
        }
    };
}
