/*
 * Carries the sending user and that user's anchor group through an Android Parcel with
 * ParcelUtils, read and written in the order fromUser, anchorUserGroup.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.AnchorUserGroup;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class RoomEnterMessage extends BaseMessage {

    public   AnchorUserGroup anchorUserGroup;

    protected RoomEnterMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        // This group is read second because writeToParcel writes it second.
        anchorUserGroup = ParcelUtils.readFromParcel(in, AnchorUserGroup.class);
    }

    /**
     * Leaves both fields null for callers to set.
     */
    public RoomEnterMessage(){
    }

    public static final Parcelable.Creator<RoomEnterMessage> CREATOR = new Parcelable.Creator<RoomEnterMessage>() {
        @Override
        public RoomEnterMessage createFromParcel(Parcel in) {
            return new RoomEnterMessage(in);
        }

        @Override
        public RoomEnterMessage[] newArray(int size) {
            return new RoomEnterMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, anchorUserGroup);

    }

    @Override
    public String toString() {
        // Reports only anchorUserGroup, through its toString or the text null, and leaves fromUser
        // out.
        return "RoomEnterMessage{" +
                "anchorUserGroup=" + anchorUserGroup +
                '}';
    }
}
