/*
 * Parcels a visitor-entry message using the raw Parcel API instead of ParcelUtils. It writes the
 * sender and an AnchorUserGroup as nested parcelables, then an int show flag.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.AnchorUserGroup;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;

/**
 * 来人消息
 */
public class RoomVisitFlowMessage extends BaseMessage {

    public RoomVisitFlowMessage() {
    }

    /**
     * Each readParcelable passes the class loader of the declared type so that the framework can
     * locate that type's CREATOR. The order fromUser, anchorUserGroup, show matches writeToParcel.
     */
    protected RoomVisitFlowMessage(Parcel in) {
        fromUser = in.readParcelable(UserInfoBase.class.getClassLoader());
        anchorUserGroup = in.readParcelable(AnchorUserGroup.class.getClassLoader());
        show = in.readInt();
    }

    public static final Parcelable.Creator<RoomVisitFlowMessage> CREATOR = new Parcelable.Creator<RoomVisitFlowMessage>() {
        @Override
        public RoomVisitFlowMessage createFromParcel(Parcel in) {
            return new RoomVisitFlowMessage(in);
        }

        @Override
        public RoomVisitFlowMessage[] newArray(int size) {
            return new RoomVisitFlowMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is passed unchanged to both nested parcelable writes.
        dest.writeParcelable(fromUser, flags);
        dest.writeParcelable(anchorUserGroup, flags);
        dest.writeInt(show);
    }

    // 歌手、富豪、守护、主持、对用户信息
    public AnchorUserGroup anchorUserGroup;

    // 是否显示来人自定义信息，0:不显示  1:显示
    public int show;
}
