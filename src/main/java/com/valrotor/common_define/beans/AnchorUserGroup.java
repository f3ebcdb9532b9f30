/*
 * Holds one user's running contribution to an anchor's fan group and passes it between Android
 * components as a Parcelable. The Parcel constructor reads the five fields in exactly the order
 * writeToParcel writes them, and ParcelUtils does every read and write. CREATOR calls that
 * constructor to rebuild instances.
 */
package com.valrotor.common_define.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

/**
 * @Des 主播累计贡献 粉丝团
 */
public class AnchorUserGroup implements Parcelable {

    public long anchorId;
    public long userId; // 对应userId
    public int sweetScore; // 累计贡献的主播分数
    public int userLevel; // 累计贡献用户的等级
    public String groupName; // 当前粉丝团的名字

    /**
     * The empty constructor lets callers build an instance and then set the public fields
     * directly.
     */
    public AnchorUserGroup() {
    }

    /**
     * Reads must follow the write order: anchorId, userId, sweetScore, userLevel, groupName.
     * Swapping any two would shift every later value.
     */
    protected AnchorUserGroup(Parcel in) {
        this.anchorId = ParcelUtils.readLongFromParcel(in);
        this.userId = ParcelUtils.readLongFromParcel(in);
        this.sweetScore = ParcelUtils.readIntFromParcel(in);
        this.userLevel = ParcelUtils.readIntFromParcel(in);
        this.groupName = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, anchorId);
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, sweetScore);
        ParcelUtils.writeToParcel(dest, userLevel);
        ParcelUtils.writeToParcel(dest, groupName);
    }

    public static final Creator<AnchorUserGroup> CREATOR = new Creator<AnchorUserGroup>() {
        @Override
        public AnchorUserGroup createFromParcel(Parcel in) {
            return new AnchorUserGroup(in);
        }

        @Override
        public AnchorUserGroup[] newArray(int size) {
            return new AnchorUserGroup[size];
        }
    };

    @Override
    public int describeContents() {
        // No special contents are reported, because the object holds only numbers and a string.
        return 0;
    }

    @Override
    public String toString() {
        return "AnchorUserGroup{" +
                "anchorId=" + anchorId +
                ", userId=" + userId +
                ", sweetScore=" + sweetScore +
                ", userLevel=" + userLevel +
                ", groupName='" + groupName + '\'' +
                '}';
    }
}
