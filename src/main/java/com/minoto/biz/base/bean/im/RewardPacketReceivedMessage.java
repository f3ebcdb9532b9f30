/*
 * Reports a reward-packet pickup as a BaseMessage: sender id, how many packets have been taken so
 * far, packet id, broadcast display time, text and source room. It uses raw Parcel calls in the
 * order long, int, long, int, String, String, and the Parcel constructor follows that order
 * exactly.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardPacketReceivedMessage extends BaseMessage {

    public RewardPacketReceivedMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here is paired with the read at the same position. For example, reading
        // receivedCount with readLong would take in 8 bytes where 4 were written and shift every
        // later value.
        dest.writeLong(sendUserId);
        dest.writeInt(receivedCount);
        dest.writeLong(packetId);
        dest.writeInt(showTime);
        dest.writeString(content);
        dest.writeString(roomId);
    }

    //发送人用户id
    public long sendUserId;
    //当前已被领取多少红包
    public int receivedCount;

    public long packetId;
    //广播持续时间
    public int showTime;
    public String content;
    //来源房间id
    public String roomId;

    protected RewardPacketReceivedMessage(Parcel in) {
        sendUserId = in.readLong();
        receivedCount = in.readInt();
        packetId = in.readLong();
        showTime = in.readInt();
        content = in.readString();
        roomId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RewardPacketReceivedMessage> CREATOR = new Parcelable.Creator<RewardPacketReceivedMessage>() {
        @Override
        public RewardPacketReceivedMessage createFromParcel(Parcel in) {
            return new RewardPacketReceivedMessage(in);
        }

        @Override
        public RewardPacketReceivedMessage[] newArray(int size) {
            return new RewardPacketReceivedMessage[size];
        }
    };
}
