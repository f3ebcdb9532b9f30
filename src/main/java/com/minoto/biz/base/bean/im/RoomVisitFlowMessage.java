/*
 * Holds the sender, an anchorUserGroup, a show flag and a broadcastConfig. It parcels them with
 * Parcel's own methods rather than ParcelUtils. The read order fromUser, anchorUserGroup, show,
 * broadcastConfig matches the write order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.user.AnchorUserGroup;

public class RoomVisitFlowMessage extends BaseMessage {
    public AnchorUserGroup anchorUserGroup;
    /**
     * 是否显示点亮语：1 显示  0 不显示
     */
    public int show;
    public BroadcastConfig broadcastConfig;

    public RoomVisitFlowMessage() {
    }

    protected RoomVisitFlowMessage(Parcel in) {
        // writeParcelable requires these types to be Parcelable. Each read passes the class's own
        // loader so its CREATOR can be found.
        fromUser =  in.readParcelable(UserInfoBase.class.getClassLoader());
        anchorUserGroup = in.readParcelable(AnchorUserGroup.class.getClassLoader());
        // Read as a raw int between the two objects, so its position must not change on either
        // side.
        show =  in.readInt();
        broadcastConfig = in.readParcelable(BroadcastConfig.class.getClassLoader());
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fromUser, flags);
        dest.writeParcelable(anchorUserGroup, flags);
        dest.writeInt(show);
        dest.writeParcelable(broadcastConfig, flags);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
