/*
 * Parcelable red-packet record that carries old-style fields and v2 sender fields. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them: old fields first,
 * then v2 fields. CREATOR uses that constructor to rebuild instances. toString reports only the id
 * and the v2 sender name and avatar.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多人PK 抢红包
 */
public class RewardPacket implements Parcelable {
    public static final int REWARD_PACKET_V2 = 2;
    /**
     * 90 * 1000 evaluates to 90000.
     */
    public static final int MAX_WAITING_TIME = 90 * 1000; // 红包最大等待时间

    /**
     * Protected, so outside code rebuilds instances through CREATOR. Any new field needs the same
     * position here and in writeToParcel, or every later read picks up misaligned values.
     */
    protected RewardPacket(Parcel in) {
        isEnabled = in.readInt();
        packetIcon = in.readString();
        packetId = in.readLong();
        title = in.readString();
        subTitle = in.readString();
        content = in.readString();
        richLevel = in.readInt();
        nickName = in.readString();
        avatar = in.readString();
        receivedTime = in.readString();
        receivedAmount = in.readInt();
        isLucker = in.readInt();
        // Reads the byte written for isRead: any nonzero value becomes true.
        isRead = in.readByte() != 0;
        startTime = in.readLong();
        endTime = in.readLong();

        // The v2 fields follow the old ones in the stream, mirroring the write order.
        sendUserId = in.readLong();
        sendNickName = in.readString();
        sendAvatar = in.readString();
        level = in.readInt();
        version = in.readInt();
    }
    //region 旧版字段
    public int isEnabled;        //红包是否可以抢
    public String packetIcon;    //红包icon
    public long packetId;        //红包id
    public String title;        //title
    public String subTitle;        //subTitle
    public String content;        //左上角显示的内容
    public int richLevel;        //红包等级
    public String nickName;        //昵称
    public String avatar;        //头像
    public String receivedTime;//领取时间
    public int receivedAmount; //领取钻石
    public int isLucker;      //是否为手气王
    public boolean isRead;      //是否已读
    public long startTime;//当前服务器时间
    public long endTime; //服务器时间到期
    //endregion

    //region v2新版红包 相关字段
    public long sendUserId; //发红包主播id
    public String sendNickName; //主播昵称
    public String sendAvatar;  //主播头像
    public int level;  //红包等级
    public int version;  //红包版本号 2:红包雨
    //endregion

    public RewardPacket() {

    }

    /**
     * Required by Android to unmarshal this Parcelable. newArray returns an array whose slots are
     * all null.
     */
    public static final Parcelable.Creator<RewardPacket> CREATOR = new Parcelable.Creator<RewardPacket>() {
        @Override
        public RewardPacket createFromParcel(Parcel in) {
            return new RewardPacket(in);
        }

        @Override
        public RewardPacket[] newArray(int size) {
            return new RewardPacket[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isEnabled);
        dest.writeString(packetIcon);
        dest.writeLong(packetId);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(content);
        dest.writeInt(richLevel);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(receivedTime);
        dest.writeInt(receivedAmount);
        dest.writeInt(isLucker);
        // The boolean is stored as a byte, 1 or 0, and matched by the read in the parcel
        // constructor.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeLong(startTime);
        dest.writeLong(endTime);

        dest.writeLong(sendUserId);
        dest.writeString(sendNickName);
        dest.writeString(sendAvatar);
        dest.writeInt(level);
        dest.writeInt(version);
    }

    /**
     * Uses sendNickName and sendAvatar, not nickName and avatar.
     */
    @Override
    public String toString() {
        return "packetId:" + packetId + ", nickName:" + sendNickName + ", avatar:" + sendAvatar;
    }
}
