/*
 * Parcelable description of a task red packet: user, task name, description and logo, task id,
 * type, plans, progress, status, reward, room, a grand prix flag and award type. The Parcel
 * constructor and writeToParcel handle the same thirteen fields in the same order. Longs and
 * strings go through ParcelUtils and the boolean goes as a single byte. A field added or moved
 * must change at the same position in both, or every later field reads the wrong data. CREATOR
 * rebuilds instances from a Parcel.
 */
package com.minoto.biz.base.bean.task_red_packet;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class PacketTaskBean implements Parcelable {
    public long userId;
    public String taskName;
    public String taskDesc;
    public String taskLogo;
    public String taskMid;
    public String taskType;
    public String taskPlans;
    public String madeCount;
    public String taskStatus;
    public String packetReward;
    public String roomId;
    public boolean isGrandPrix;
    public String awardType;

    /**
     * Protected, so code outside this package and its subclasses can get instances from a Parcel
     * only through CREATOR.createFromParcel.
     */
    protected PacketTaskBean(Parcel in) {
        userId = ParcelUtils.readLongFromParcel(in);
        taskName = ParcelUtils.readFromParcel(in);
        taskDesc = ParcelUtils.readFromParcel(in);
        taskLogo = ParcelUtils.readFromParcel(in);
        taskMid = ParcelUtils.readFromParcel(in);
        taskType = ParcelUtils.readFromParcel(in);
        taskPlans = ParcelUtils.readFromParcel(in);
        madeCount = ParcelUtils.readFromParcel(in);
        taskStatus = ParcelUtils.readFromParcel(in);
        packetReward = ParcelUtils.readFromParcel(in);
        roomId = ParcelUtils.readFromParcel(in);
        // Any nonzero byte reads as true, which fits the 1 or 0 written by writeToParcel.
        isGrandPrix = in.readByte() != 0;
        awardType = ParcelUtils.readFromParcel(in);
    }

    @Override
    public String toString() {
        return "UserId:" + userId + ", taskName:" + taskName + ", taskDesc:" + taskDesc + ", taskLogo:" + taskLogo +
                ", taskMid:" + taskMid + ", taskType:" + taskType +
                ", taskPlans" + taskPlans + ", madeCount:" + madeCount + ", taskStatus:" + taskStatus +
                ", isGrandPrix:" + isGrandPrix + ", awardType:" + awardType;
    }

    public static final Creator<PacketTaskBean> CREATOR = new Creator<PacketTaskBean>() {
        @Override
        public PacketTaskBean createFromParcel(Parcel in) {
            return new PacketTaskBean(in);
        }

        @Override
        public PacketTaskBean[] newArray(int size) {
            return new PacketTaskBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, taskName);
        ParcelUtils.writeToParcel(dest, taskDesc);
        ParcelUtils.writeToParcel(dest, taskLogo);
        ParcelUtils.writeToParcel(dest, taskMid);
        ParcelUtils.writeToParcel(dest, taskType);
        ParcelUtils.writeToParcel(dest, taskPlans);
        ParcelUtils.writeToParcel(dest, madeCount);
        ParcelUtils.writeToParcel(dest, taskStatus);
        ParcelUtils.writeToParcel(dest, packetReward);
        ParcelUtils.writeToParcel(dest, roomId);
        // Written as byte 1 or 0; the read side treats any nonzero value as true.
        dest.writeByte((byte) (isGrandPrix ? 1 : 0));
        ParcelUtils.writeToParcel(dest, awardType);
    }
}
