/*
 * Parcels a room audience message made of a list of room users, the inherited sender and an
 * audience count, written and read in that order. Getters and setters expose the list and the
 * count, and the Parcel constructor, reached through CREATOR, rebuilds an instance from the
 * stream.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.RoomUserBean;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

import java.util.List;

public class RoomListMessage extends BaseMessage {

     List<RoomUserBean> userList;
     int audienceNum;

     public static final Parcelable.Creator<RoomListMessage> CREATOR = new Parcelable.Creator<RoomListMessage>() {
         @Override
         public RoomListMessage createFromParcel(Parcel in) {
             return new RoomListMessage(in);
         }

         @Override
         public RoomListMessage[] newArray(int size) {
             return new RoomListMessage[size];
         }
     };

     /**
      * The order list, fromUser, audienceNum mirrors writeToParcel. Swapping any pair on one side
      * only would make the list reader consume bytes that were written for the user.
      */
     protected RoomListMessage(Parcel in) {
         userList= ParcelUtils.readListFromParcel(in,RoomUserBean.class);
         fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
         audienceNum= ParcelUtils.readIntFromParcel(in);
     }
    public RoomListMessage(List<RoomUserBean> list) {

             }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,userList);
        ParcelUtils.writeToParcel(dest,fromUser);
        ParcelUtils.writeToParcel(dest,audienceNum);
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }
    /**
     * The no-argument constructor leaves userList null and audienceNum at 0 until the setters run.
     */
    public RoomListMessage() { }
    public List<RoomUserBean>  getUserList() {
        return userList;
    }

    public void setUserList(List<RoomUserBean> userList) {
        this.userList = userList;
    }
}
