/*
 * Parcels a room system message: the inherited sender followed by a SystemInfo object, both
 * handled through ParcelUtils, with the expected class named on each read. The info field is
 * package-private and is reached through getInfo and setInfo.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.SystemInfo;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class RoomSysMessage extends BaseMessage {

    SystemInfo info;

    public static final Parcelable.Creator<RoomSysMessage> CREATOR = new Parcelable.Creator<RoomSysMessage>() {
         @Override
         public RoomSysMessage createFromParcel(Parcel in) {
             return new RoomSysMessage(in);
         }

         @Override
         public RoomSysMessage[] newArray(int size) {
             return new RoomSysMessage[size];
         }
     };

     /**
      * Reads the sender first and info second, matching writeToParcel; each read names the class
      * expected in its slot.
      */
     protected RoomSysMessage(Parcel in) {

         fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
         info = ParcelUtils.readFromParcel(in,SystemInfo.class);

     }

    /**
     * Leaves info null until setInfo is called.
     */
    public RoomSysMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,fromUser);
        ParcelUtils.writeToParcel(dest,info);
    }

    public SystemInfo getInfo() {
        return info;
    }

    public void setInfo(SystemInfo info) {
        this.info = info;
    }
}
