/*
 * Wraps a single name string for parcelling through ParcelUtils. It has a public Parcel
 * constructor and a no-argument constructor, so code can create an empty instance and set name
 * directly.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class UserMountsWhiteListVo implements Parcelable {
    public String name;

    public UserMountsWhiteListVo(Parcel in) {
        // The single read mirrors the single write below. Any new field must be appended in both
        // places in the same position.
        name = ParcelUtils.readFromParcel(in);
    }

    public UserMountsWhiteListVo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserMountsWhiteListVo> CREATOR = new Creator<UserMountsWhiteListVo>() {
        @Override
        public UserMountsWhiteListVo createFromParcel(Parcel source) {
            return new UserMountsWhiteListVo(source);
        }

        @Override
        public UserMountsWhiteListVo[] newArray(int size) {
            return new UserMountsWhiteListVo[size];
        }
    };
}
