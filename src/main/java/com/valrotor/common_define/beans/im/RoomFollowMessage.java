/*
 * Carries a sender, a target user and an anchor group through an Android Parcel via ParcelUtils,
 * in the order fromUser, toUser, anchorUserGroup on both sides. It also holds a flag for showing a
 * follow button.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.AnchorUserGroup;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class RoomFollowMessage extends BaseMessage {

   /**
    * This flag is not written to the Parcel. Field initializers run before the Parcel constructor
    * body, so every instance rebuilt from a Parcel starts with true.
    */
   public boolean isShowFollowBtn = true;
  public   AnchorUserGroup anchorUserGroup;
    public UserInfoBase toUser;



    protected RoomFollowMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        anchorUserGroup = ParcelUtils.readFromParcel(in, AnchorUserGroup.class);
    }
    /**
     * Leaves both users and the group null, while isShowFollowBtn is still true.
     */
    public  RoomFollowMessage(){}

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, anchorUserGroup);


    }

}
