/*
 * Holds two int tag flags for a user, one for follow and one for recent high spending, and parcels
 * them as two ints. The parcel constructor reads isFollow then isConsume30d, the same order
 * writeToParcel writes them. Reordering either side would swap the two values.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

// 用户特征标签,关注标签,高消标签
public class UserFeature implements Parcelable {

    public final static Creator<UserFeature> CREATOR = new Creator<UserFeature>() {
        @Override
        public UserFeature createFromParcel(Parcel source) {
            return new UserFeature(source);
        }

        @Override
        public UserFeature[] newArray(int size) {
            return new UserFeature[size];
        }
    };
    public int isFollow;// 是否关注
    public int isConsume30d; //是否是30日内最近高消标签

    public UserFeature() {
    }

    protected UserFeature(Parcel in) {
        isFollow = ParcelUtils.readIntFromParcel(in);
        isConsume30d = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, isFollow);
        ParcelUtils.writeToParcel(dest, isConsume30d);
    }
}
