package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class RoomActivityMessage extends BaseMessage {
    /*
     *  SYS、ROOM  默认为SYS    SYS-后台广播  ROOM-房间暂停/关闭广播
     */
    public String type;

    /**
     * 广播内容   媒体库返回
     */
    public String content;
    /**
     * 目标用户 fromUser是发布者  @ 此处也可当做被处罚对象 toUser （被封房间、或被禁言）
     */
    public UserInfoBase toUser;


    public static final Parcelable.Creator<RoomActivityMessage> CREATOR = new Parcelable.Creator<RoomActivityMessage>() {
        @Override
        public RoomActivityMessage createFromParcel(Parcel parcel) {
            return new RoomActivityMessage(parcel);
        }

        @Override
        public RoomActivityMessage[] newArray(int i) {
            return new RoomActivityMessage[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fromUser and toUser through ParcelUtils, then content and type as plain Parcel strings. This
     * must match writeToParcel line for line.
     */
    protected RoomActivityMessage(Parcel parcel) {
        this.fromUser = ParcelUtils.readFromParcel(parcel, UserInfoBase.class);
        this.toUser = ParcelUtils.readFromParcel(parcel, UserInfoBase.class);
        this.content = parcel.readString();
        this.type = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, this.fromUser);
        ParcelUtils.writeToParcel(parcel, this.toUser);
        parcel.writeString(this.content);
        parcel.writeString(this.type);
    }
}
