/*
 * Parcels a private chat message made of a text content string followed by the inherited sender.
 * The content field, declared at the end of the class, is package-private and has a getter and
 * setter. Both the Parcel constructor and writeToParcel use the order content, then fromUser.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class RoomPrivateChartMessage extends BaseMessage {

    public static final Parcelable.Creator<RoomPrivateChartMessage> CREATOR = new Parcelable.Creator<RoomPrivateChartMessage>() {
         @Override
         public RoomPrivateChartMessage createFromParcel(Parcel in) {
             return new RoomPrivateChartMessage(in);
         }

         @Override
         public RoomPrivateChartMessage[] newArray(int size) {
             return new RoomPrivateChartMessage[size];
         }
     };

     /**
      * Content must be read first and fromUser second, the order writeToParcel uses.
      */
     protected RoomPrivateChartMessage(Parcel in) {
         content = ParcelUtils.readFromParcel(in);
         fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);

     }

    /**
     * Leaves content null until setContent is called.
     */
    public RoomPrivateChartMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,content);
        ParcelUtils.writeToParcel(dest,fromUser);
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    String content;

}
