/*
 * Carries only the sending user through an Android Parcel, read and written with ParcelUtils.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class RoomCloseMessage extends BaseMessage {


    protected RoomCloseMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
    }

    /**
     * Leaves fromUser unset for callers to fill in before the message is written.
     */
    public RoomCloseMessage(){
    }

    public static final Parcelable.Creator<RoomCloseMessage> CREATOR = new Parcelable.Creator<RoomCloseMessage>() {
        @Override
        public RoomCloseMessage createFromParcel(Parcel in) {
            return new RoomCloseMessage(in);
        }

        @Override
        public RoomCloseMessage[] newArray(int size) {
            return new RoomCloseMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only fromUser is written, matching the single read in the Parcel constructor, so any new
        // field needs code on both sides.
        ParcelUtils.writeToParcel(dest, fromUser);


    }

}
