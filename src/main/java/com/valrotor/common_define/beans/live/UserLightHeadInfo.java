/*
 * Parcelable record of one user's head entry: position index, user id, nickname and avatar. The
 * sole constructor is protected and reads from a Parcel, and CREATOR uses it to rebuild instances.
 */
package com.valrotor.common_define.beans.live;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLightHeadInfo implements Parcelable {
    public int index;
    public String nickName;
    public String avatar;
    public long userId;

    /**
     * Reads in the order writeToParcel writes (int, long, string, string); changing one side's
     * order without the other shifts every later field.
     */
    protected UserLightHeadInfo(Parcel in) {
        index = in.readInt();
        userId = in.readLong();
        nickName = in.readString();
        avatar = in.readString();
    }

    public static final Creator<UserLightHeadInfo> CREATOR = new Creator<UserLightHeadInfo>() {
        @Override
        public UserLightHeadInfo createFromParcel(Parcel in) {
            return new UserLightHeadInfo(in);
        }

        @Override
        public UserLightHeadInfo[] newArray(int size) {
            return new UserLightHeadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeLong(userId);
        dest.writeString(nickName);
        dest.writeString(avatar);
    }
}
