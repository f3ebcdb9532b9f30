/*
 * Parcelable message that carries only the inherited fromUser. writeToParcel writes that one
 * field, the Parcel constructor reads it back, and CREATOR calls that constructor when a Parcel is
 * turned into a LightMessage.
 */
package com.valrotor.common_define.beans.live;

import android.os.Parcel;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;

public class LightMessage extends BaseMessage {

    protected LightMessage(Parcel in) {
        // Passes UserInfoBase's class loader so the nested Parcelable class can be resolved while
        // reading.
        fromUser = in.readParcelable(UserInfoBase.class.getClassLoader());
    }

    public static final Creator<LightMessage> CREATOR = new Creator<LightMessage>() {
        @Override
        public LightMessage createFromParcel(Parcel in) {
            return new LightMessage(in);
        }

        @Override
        public LightMessage[] newArray(int size) {
            return new LightMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fromUser, flags);
    }
}
