/*
 * A room chat message that holds a kind (default or audio), the text, the sender and the sender's
 * anchor group, and moves them through an Android Parcel via ParcelUtils. Reads follow the write
 * order: content, chatType, fromUser, anchorUserGroup.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.AnchorUserGroup;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

/**
 * 聊天消息
 */
public class RoomChartMessage extends BaseMessage {

    /**
     * chatType starts at 0, the same as CHAT_TYPE_DEF, so a message whose type is never set counts
     * as the default kind.
     */
    public static final int CHAT_TYPE_DEF = 0;
    public static final int CHAT_TYPE_AUDIO = 1;

  public   int chatType; // 区分是语音还是文本
  public   AnchorUserGroup anchorUserGroup;
    String content;



    protected RoomChartMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        // chatType uses the int helpers on both sides, unlike the string and object fields around
        // it.
        chatType = ParcelUtils.readIntFromParcel(in);
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        anchorUserGroup = ParcelUtils.readFromParcel(in, AnchorUserGroup.class);
    }

    public RoomChartMessage() {
    }

    /**
     * Sets chatType and content, and chatType is not checked against CHAT_TYPE_DEF or
     * CHAT_TYPE_AUDIO.
     */
    public RoomChartMessage(String roomId, String type, int chatType, String nickName, String content) {
        this.chatType = chatType;
        this.content = content;
    }

    public static final Parcelable.Creator<RoomChartMessage> CREATOR = new Parcelable.Creator<RoomChartMessage>() {
        @Override
        public RoomChartMessage createFromParcel(Parcel in) {
            return new RoomChartMessage(in);
        }

        @Override
        public RoomChartMessage[] newArray(int size) {
            return new RoomChartMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, chatType);
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, anchorUserGroup);

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
