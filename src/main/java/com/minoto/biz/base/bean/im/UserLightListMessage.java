/*
 * Parcels a long named times, a list of UserLightHeadInfo entries and the inherited sender. It
 * uses plain Parcel calls rather than ParcelUtils. Both directions handle the values in the order
 * times, list, fromUser.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;

import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.biz.base.bean.UserInfoBase;

import java.util.ArrayList;

public class UserLightListMessage  extends BaseMessage{

    public long times;
    public ArrayList<AnchorRankingBean.UserLightHeadInfo> list;

    @Override
    public int describeContents() {
        return 0;
    }

    protected UserLightListMessage(Parcel in) {
        times = in.readLong();
        // readArrayList needs the element class's loader to rebuild the UserLightHeadInfo items. A
        // null list written by writeList reads back as null.
        list = in.readArrayList(AnchorRankingBean.UserLightHeadInfo.class.getClassLoader());
        fromUser = in.readParcelable(UserInfoBase.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(times);
        dest.writeList(list);
        // writeParcelable records the object's class name, which the constructor resolves through
        // UserInfoBase's class loader.
        dest.writeParcelable(fromUser,flags);
    }

    public static final Creator<UserLightListMessage> CREATOR = new Creator<UserLightListMessage>() {
        @Override
        public UserLightListMessage createFromParcel(Parcel source) {
            return new UserLightListMessage(source);
        }

        @Override
        public UserLightListMessage[] newArray(int size) {
            return new UserLightListMessage[size];
        }
    };
}
