/*
 * Carries a sender, a target user and a content string through an Android Parcel, in the order
 * fromUser, toUser, content on both sides.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class RoomActivityMessage extends BaseMessage {

    public String type;
    public UserInfoBase toUser;
    public String content;




    /**
     * Both users go through ParcelUtils with UserInfoBase passed as the class to read.
     */
    protected RoomActivityMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        // content uses the platform readString to match writeString in writeToParcel, so keep both
        // sides on the same API when changing either one.
        content = in.readString();
    }

    public static final Parcelable.Creator<RoomActivityMessage> CREATOR = new Parcelable.Creator<RoomActivityMessage>() {
        @Override
        public RoomActivityMessage createFromParcel(Parcel in) {
            return new RoomActivityMessage(in);
        }

        @Override
        public RoomActivityMessage[] newArray(int size) {
            return new RoomActivityMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        dest.writeString(content);

    }
}
