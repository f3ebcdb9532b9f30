/*
 * Carries one user-and-anchor record (scores, level, gray type, group name, weekly popularity
 * rank) across Android Parcels. writeToParcel writes the seven fields through ParcelUtils. The
 * Parcel constructor, invoked by CREATOR, reads them back in the same order. The public
 * no-argument constructor lets callers build and fill an instance directly, leaving numbers at 0
 * and groupName null.
 */
package com.minoto.biz.base.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class AnchorUserGroup implements Parcelable {
    public long anchorId;
    public long userId;
    public int sweetScore;
    public int userLevel;
    public int grayType;
    public String groupName;
    public int weekPopularityRank;

    /**
     * Reads in exactly the order writeToParcel writes: anchorId, userId, sweetScore, userLevel,
     * grayType, groupName, weekPopularityRank. Adding, removing or reordering a field means
     * changing both methods the same way, or every later value shifts into the wrong field.
     */
    protected AnchorUserGroup(Parcel in) {
        anchorId = ParcelUtils.readLongFromParcel(in);
        userId = ParcelUtils.readLongFromParcel(in);
        sweetScore = ParcelUtils.readIntFromParcel(in);
        userLevel = ParcelUtils.readIntFromParcel(in);
        grayType = ParcelUtils.readIntFromParcel(in);
        groupName = ParcelUtils.readFromParcel(in);
        weekPopularityRank = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * The Android framework calls this to rebuild instances from a Parcel. newArray only allocates
     * the array, so its slots start null.
     */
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

    /**
     * Returns 0 because only longs, ints and one string are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, anchorId);
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, sweetScore);
        ParcelUtils.writeToParcel(dest, userLevel);
        ParcelUtils.writeToParcel(dest, grayType);
        ParcelUtils.writeToParcel(dest, groupName);
        ParcelUtils.writeToParcel(dest, weekPopularityRank);
    }

    public AnchorUserGroup() {
    }

    @Override
    public String toString() {
        return "AnchorUserGroup{" +
                "anchorId=" + anchorId +
                ", userId=" + userId +
                ", sweetScore=" + sweetScore +
                ", userLevel=" + userLevel +
                ", grayType=" + grayType +
                ", groupName='" + groupName + '\'' +
                ", weekPopularityRank=" + weekPopularityRank +
                '}';
    }
}
