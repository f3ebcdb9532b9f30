/*
 * Parcels a mute or unmute notice in a room: the acting user, the target user, an int type and a
 * message text. The Parcel constructor and writeToParcel both follow the order fromUser, toUser,
 * type, message, so the two user objects are told apart only by their position.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class RoomShutUpMessage extends BaseMessage {
    public UserInfoBase toUser;
    public int type;//0 设置 1 取消禁言
    public String message;

    public static final Parcelable.Creator<RoomShutUpMessage> CREATOR = new Parcelable.Creator<RoomShutUpMessage>() {
         @Override
         public RoomShutUpMessage createFromParcel(Parcel in) {
             return new RoomShutUpMessage(in);
         }

         @Override
         public RoomShutUpMessage[] newArray(int size) {
             return new RoomShutUpMessage[size];
         }
     };

     /**
      * Both user slots hold the same class, so reading toUser before fromUser would silently swap
      * who acted on whom.
      */
     protected RoomShutUpMessage(Parcel in) {

         fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
         toUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
         type= ParcelUtils.readIntFromParcel(in);
         message = ParcelUtils.readFromParcel(in);
     }

    /**
     * Empty constructor for callers that fill the public fields directly, with type defaulting to
     * 0.
     */
    public RoomShutUpMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,fromUser);
        ParcelUtils.writeToParcel(dest,toUser);
        ParcelUtils.writeToParcel(dest,type);
        ParcelUtils.writeToParcel(dest,message);
    }
}
