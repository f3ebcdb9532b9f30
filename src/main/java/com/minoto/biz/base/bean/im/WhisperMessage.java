/*
 * Parcels a text message addressed from one user to another within a room, plus two boolean
 * display flags. The parcel carries content, toUser, the inherited fromUser and roomId, in that
 * order both ways. Getters and setters cover content, toUser, roomId and canShowWhisper, and
 * showCopy is reached through its public field.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

public class WhisperMessage extends BaseMessage implements Parcelable {

    public String content;
    public UserInfoBase toUser;
    public String roomId;
    public boolean showCopy;
    public boolean canShowWhisper;


    protected WhisperMessage(Parcel in) {
        content = in.readString();
        // Both user reads use UserInfoBase's class loader to resolve the class name that
        // writeParcelable recorded.
        toUser = in.readParcelable(UserInfoBase.class.getClassLoader());
        // fromUser is inherited from BaseMessage. Its position between toUser and roomId must
        // match writeToParcel.
        fromUser = in.readParcelable(UserInfoBase.class.getClassLoader());
        roomId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeParcelable(toUser, flags);
        dest.writeParcelable(fromUser,flags);
        dest.writeString(roomId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserInfoBase getToUser() {
        return toUser;
    }

    public void setToUser(UserInfoBase toUser) {
        this.toUser = toUser;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isCanShowWhisper() {
        return canShowWhisper;
    }

    public void setCanShowWhisper(boolean canShowWhisper) {
        this.canShowWhisper = canShowWhisper;
    }

    public static final Creator<WhisperMessage> CREATOR = new Creator<WhisperMessage>() {
        @Override
        public WhisperMessage createFromParcel(Parcel source) {
            return new WhisperMessage(source);
        }

        @Override
        public WhisperMessage[] newArray(int size) {
            return new WhisperMessage[size];
        }
    };
}
