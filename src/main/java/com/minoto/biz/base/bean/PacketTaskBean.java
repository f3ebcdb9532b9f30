/*
 * Carries one task entry (user id, task text fields, reward, room and award data) and passes it
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order.
 * CREATOR rebuilds an instance through the protected Parcel constructor, which reads them back in
 * that same order. The class declares no other constructor, so in the code shown the Parcel path
 * is the only way an instance is built.
 */
package com.minoto.biz.base.bean;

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
    public String packetReward;
    public String taskStatus;

    public String roomId;
    public boolean isGrandPrix;
    public String awardType;

    /**
     * Reads must follow the write order exactly. A Parcel stores no field names, so swapping two
     * lines here or in writeToParcel shifts every later value. In both methods, taskStatus comes
     * before packetReward.
     */
    protected PacketTaskBean(Parcel in) {
        this.userId = ParcelUtils.readLongFromParcel(in);
        this.taskName = ParcelUtils.readFromParcel(in);
        this.taskDesc = ParcelUtils.readFromParcel(in);
        this.taskLogo = ParcelUtils.readFromParcel(in);
        this.taskMid = ParcelUtils.readFromParcel(in);
        this.taskType = ParcelUtils.readFromParcel(in);
        this.taskPlans = ParcelUtils.readFromParcel(in);
        this.madeCount = ParcelUtils.readFromParcel(in);
        this.taskStatus = ParcelUtils.readFromParcel(in);
        this.packetReward = ParcelUtils.readFromParcel(in);
        this.roomId = ParcelUtils.readFromParcel(in);
        // The boolean travels as one byte. Any nonzero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        this.isGrandPrix = in.readByte() != 0;
        this.awardType = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.userId);
        ParcelUtils.writeToParcel(dest, this.taskName);
        ParcelUtils.writeToParcel(dest, this.taskDesc);
        ParcelUtils.writeToParcel(dest, this.taskLogo);
        ParcelUtils.writeToParcel(dest, this.taskMid);
        ParcelUtils.writeToParcel(dest, this.taskType);
        ParcelUtils.writeToParcel(dest, this.taskPlans);
        ParcelUtils.writeToParcel(dest, this.madeCount);
        ParcelUtils.writeToParcel(dest, this.taskStatus);
        ParcelUtils.writeToParcel(dest, this.packetReward);
        ParcelUtils.writeToParcel(dest, this.roomId);
        dest.writeByte((byte) (this.isGrandPrix ? 1 : 0));
        ParcelUtils.writeToParcel(dest, this.awardType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Android framework to rebuild single instances and typed arrays when
     * unparcelling.
     */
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

    /**
     * Debug text only. packetReward and roomId are not included.
     */
    @Override
    public String toString() {
        return  "UserId:" + this.userId + ", taskName:" + this.taskName + ", taskDesc:" + this.taskDesc
                + ", taskLogo:" + this.taskLogo + ", taskMid:" + this.taskMid + ", taskType:" + this.taskType
                + ", taskPlans" + this.taskPlans + ", madeCount:" + this.madeCount + ", taskStatus:"
                + this.taskStatus + ", isGrandPrix:" + this.isGrandPrix + ", awardType:" + this.awardType;
    }
}
