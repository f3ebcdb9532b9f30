/*
 * Parcels a list of user head entries together with a long times value and the inherited sender,
 * using the raw Parcel API. writeToParcel emits times, list and fromUser, and the Parcel
 * constructor reads them back in the same order.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.live.UserLightHeadInfo;

import java.util.ArrayList;

public class UserLightListMessage extends BaseMessage {

    /**
     * The long must be read first because writeToParcel puts it first. readArrayList takes the
     * entry class's loader so that each element written by writeList can be rebuilt as its own
     * type.
     */
    protected UserLightListMessage(Parcel in) {
        times = in.readLong();
        list=in.readArrayList(UserLightHeadInfo.class.getClassLoader());
        fromUser=in.readParcelable(UserInfoBase.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserLightListMessage> CREATOR = new Parcelable.Creator<UserLightListMessage>() {
        @Override
        public UserLightListMessage createFromParcel(Parcel in) {
            return new UserLightListMessage(in);
        }

        @Override
        public UserLightListMessage[] newArray(int size) {
            return new UserLightListMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(times);
        dest.writeList(list);
        dest.writeParcelable(fromUser, flags);
    }

    public long times;

    // 真实头像
    public ArrayList<UserLightHeadInfo> list;
}
