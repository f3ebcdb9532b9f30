/*
 * Parcelable value object with four ints and a name string. It implements Parcelable directly
 * instead of extending BaseMessage, so it has no sender field.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorUnionConfig implements Parcelable {

    public int anchorId;
    public int anchorRankNo;
    public int unionScore;
    public String anchorName;
    public int anchorHourRankTagExtendTime;

    public AnchorUnionConfig() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is anchorId, anchorRankNo, unionScore, anchorName,
        // anchorHourRankTagExtendTime, and the private constructor matches it one for one.
        dest.writeInt(this.anchorId);
        dest.writeInt(this.anchorRankNo);
        dest.writeInt(this.unionScore);
        dest.writeString(this.anchorName);
        dest.writeInt(this.anchorHourRankTagExtendTime);
    }

    /**
     * This constructor is private, so CREATOR is the only way to rebuild an instance from a
     * Parcel.
     */
    private AnchorUnionConfig(Parcel in) {
        this.anchorId = in.readInt();
        this.anchorRankNo = in.readInt();
        this.unionScore = in.readInt();
        this.anchorName = in.readString();
        this.anchorHourRankTagExtendTime = in.readInt();
    }

    public static final Creator<AnchorUnionConfig> CREATOR = new Creator<AnchorUnionConfig>() {
        @Override
        public AnchorUnionConfig createFromParcel(Parcel source) {
            return new AnchorUnionConfig(source);
        }

        @Override
        public AnchorUnionConfig[] newArray(int size) {
            return new AnchorUnionConfig[size];
        }
    };
}
