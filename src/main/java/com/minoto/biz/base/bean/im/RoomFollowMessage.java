/*
 * Holds a sender, a target user and an anchorUserGroup. It round-trips those three through a
 * Parcel in the fixed order fromUser, toUser, anchorUserGroup.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.user.AnchorUserGroup;

import io.rong.common.ParcelUtils;

public class RoomFollowMessage extends BaseMessage {
    public AnchorUserGroup anchorUserGroup;
    public UserInfoBase   toUser;

    public RoomFollowMessage() {
    }

    /**
     * The read order must match writeToParcel. Both user reads target UserInfoBase, so swapping
     * them would silently exchange sender and target.
     */
    protected RoomFollowMessage(Parcel in) {
        fromUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
        toUser =  ParcelUtils.readFromParcel(in , UserInfoBase.class);
        anchorUserGroup =  ParcelUtils.readFromParcel(in , AnchorUserGroup.class);
    }

    public static final Parcelable.Creator<RoomFollowMessage> CREATOR = new Parcelable.Creator<RoomFollowMessage>() {
        @Override
        public RoomFollowMessage createFromParcel(Parcel in) {
            return new RoomFollowMessage(in);
        }

        @Override
        public RoomFollowMessage[] newArray(int size) {
            return new RoomFollowMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, anchorUserGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Not parceled. The initializer runs in every constructor, so an instance rebuilt from a
     * Parcel starts with true again.
     */
    public boolean isShowFollowBtn = true;
}
