/*
 * Carries a reward amount and type, a task id and name, a note and a user id, copied to and from a
 * Parcel with plain Parcel calls. The public no-argument constructor lets callers fill the public
 * fields directly.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务完成广播
 */
public class AccomplishMessage extends BaseMessage{

    public int rewardAmount;
    public int taskId;
    public String taskName;
    public String note;
    public int rewardType;
    public long userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints, strings and the long are written in declaration order, and the Parcel constructor
        // reads back the same sequence. userId must stay paired as writeLong and readLong, because
        // an int call on either side would misread it.
        dest.writeInt(this.rewardAmount);
        dest.writeInt(this.taskId);
        dest.writeString(this.taskName);
        dest.writeString(this.note);
        dest.writeInt(this.rewardType);
        dest.writeLong(this.userId);
    }

    public AccomplishMessage() {
    }

    protected AccomplishMessage(Parcel in) {
        this.rewardAmount = in.readInt();
        this.taskId = in.readInt();
        this.taskName = in.readString();
        this.note = in.readString();
        this.rewardType = in.readInt();
        this.userId = in.readLong();
    }

    public static final Parcelable.Creator<AccomplishMessage> CREATOR = new Parcelable.Creator<AccomplishMessage>() {
        @Override
        public AccomplishMessage createFromParcel(Parcel source) {
            return new AccomplishMessage(source);
        }

        @Override
        public AccomplishMessage[] newArray(int size) {
            return new AccomplishMessage[size];
        }
    };
}
