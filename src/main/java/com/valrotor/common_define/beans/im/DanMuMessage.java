/*
 * Carries a room id, message text, the sending user and that user's anchor group through an
 * Android Parcel using ParcelUtils helpers. The Parcel constructor reads in the same order
 * writeToParcel writes: roomId, content, fromUser, anchorUserGroup. A new field must be added at
 * the same position on both sides, or later reads pick up the wrong data.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.AnchorUserGroup;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class DanMuMessage extends BaseMessage {

    String roomId;
    String content;
    public AnchorUserGroup anchorUserGroup;

    protected DanMuMessage(Parcel in) {
        roomId = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        // Object reads pass the expected class while the string reads above pass none. Each read
        // must pair with the matching write in writeToParcel.
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        anchorUserGroup = ParcelUtils.readFromParcel(in, AnchorUserGroup.class);
    }

    /**
     * Leaves every field null, so callers fill them in through the setters and the public
     * anchorUserGroup field.
     */
    public DanMuMessage(){}

    public DanMuMessage(String roomId, int type, int chatType, String content) {
    }

    public static final Parcelable.Creator<DanMuMessage> CREATOR = new Parcelable.Creator<DanMuMessage>() {
        @Override
        public DanMuMessage createFromParcel(Parcel in) {
            return new DanMuMessage(in);
        }

        @Override
        public DanMuMessage[] newArray(int size) {
            return new DanMuMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, anchorUserGroup);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
