/*
 * Describes an official-channel broadcast state as a BaseMessage. It holds the current anchor
 * (officialId), the next one (nextId, nextAnchorStatus), the seconds left before the next and the
 * one after, a room type, and start and end time strings. Besides its Parcelable plumbing it has a
 * toString for logging.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

public class OfficialChannelMessage extends BaseMessage {

    /**
     * 下个上播状态
     */
    public int nextAnchorStatus;

    /**
     * 下个上播Id
     */
    public long nextId;
    /**
     * 下一个上麦剩余时间（秒）
     */
    public int surplusSecond;
    /**
     * 下两个上播时间（秒）
     */
    public int surplusSecondNext;

    public int roomType;

    /**
     * 当前上播主播
     */
    public long officialId;

    public String startTime;

    public String endTime;

    protected OfficialChannelMessage(Parcel in) {
    }

    @Override
    public String toString() {
        // Builds a one-line log form from the six numeric fields.
        return "OfficialChannelMessage{" +
                "nextAnchorStatus=" + nextAnchorStatus +
                ", nextId='" + nextId + '\'' +
                ", surplusSecond=" + surplusSecond +
                ", surplusSecondNext=" + surplusSecondNext +
                ", roomType=" + roomType +
                ", officialId=" + officialId +
                '}';
    }

    /**
     * Public no-arg constructor that lets callers or reflective deserializers create an instance
     * and then set the public fields directly.
     */
    public OfficialChannelMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<OfficialChannelMessage> CREATOR = new Parcelable.Creator<OfficialChannelMessage>() {
        @Override
        public OfficialChannelMessage createFromParcel(Parcel in) {
            return new OfficialChannelMessage(in);
        }

        @Override
        public OfficialChannelMessage[] newArray(int size) {
            return new OfficialChannelMessage[size];
        }
    };
}
