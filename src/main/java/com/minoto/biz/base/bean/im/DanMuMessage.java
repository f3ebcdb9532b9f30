/*
 * Represents a room message with its text, sender, badge group, a numeric type and a paid-chat
 * flag, and parcels those six values through ParcelUtils. The Parcel constructor and writeToParcel
 * share one field order. getContent hands out the text only after passing it through DataUtils.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.utils.DataUtils;

import io.rong.common.ParcelUtils;

/**
 * @description:弹幕消息
 */
public class DanMuMessage extends BaseMessage {
    public String roomId;
    public String content;
    public AnchorUserGroup anchorUserGroup;
    public int danmuType;
    private boolean hasPayChat;


    protected DanMuMessage(Parcel in) {
        roomId = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        anchorUserGroup = ParcelUtils.readFromParcel(in, AnchorUserGroup.class);
        danmuType = ParcelUtils.readIntFromParcel(in);
        // The boolean travels as an int: writeToParcel sends 1 for true and 0 for false, and any
        // value read back other than 1 becomes false.
        hasPayChat = ParcelUtils.readIntFromParcel(in) == 1;
    }

    public DanMuMessage() {
    }

    public DanMuMessage(String roomId, int danmuType, int type, String content) {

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
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, anchorUserGroup);
        ParcelUtils.writeToParcel(dest, danmuType);
        ParcelUtils.writeToParcel(dest, hasPayChat ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns content after DataUtils.toShieldQTTCNString rather than the raw field. setContent
     * and writeToParcel work on the raw value, so parceling keeps the unprocessed text.
     */
    public String getContent() {
        return DataUtils.toShieldQTTCNString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isHasPayChat() {
        return hasPayChat;
    }

    public void setHasPayChat(boolean hasPayChat) {
        this.hasPayChat = hasPayChat;
    }
}
