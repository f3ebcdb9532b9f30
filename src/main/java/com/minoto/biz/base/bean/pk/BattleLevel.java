/*
 * Anchor battle-level snapshot (level, level power, logo, names, change type, current power) that
 * is both Parcelable and Serializable. writeToParcel emits the seven fields through ParcelUtils in
 * declaration order, and the protected Parcel constructor, called from CREATOR, reads them back in
 * that same order. toString joins the fields into one line for logs.
 */
package com.minoto.biz.base.bean.pk;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.io.Serializable;

public class BattleLevel implements Parcelable, Serializable {
    public long anchorLevel;
    public long anchorLevelPower;
    public String anchorLevelLogo;
    public String anchorLevelName;
    public String anchorLevelSubName;
    public long levelChangeType;
    public long anchorCurrPower;


    /**
     * The read order must match writeToParcel exactly: two longs, three strings, then two longs; a
     * new field has to be added at the same position on both sides, or every later value is read
     * into the wrong field.
     */
    protected BattleLevel(Parcel in) {
        anchorLevel = ParcelUtils.readLongFromParcel(in);
        anchorLevelPower = ParcelUtils.readLongFromParcel(in);
        anchorLevelLogo = ParcelUtils.readFromParcel(in);
        anchorLevelName = ParcelUtils.readFromParcel(in);
        anchorLevelSubName = ParcelUtils.readFromParcel(in);
        levelChangeType = ParcelUtils.readLongFromParcel(in);
        anchorCurrPower = ParcelUtils.readLongFromParcel(in);
    }

    /**
     * Android finds this CREATOR by name when it rebuilds single objects and typed arrays from a
     * parcel.
     */
    public static final Creator<BattleLevel> CREATOR = new Creator<BattleLevel>() {
        @Override
        public BattleLevel createFromParcel(Parcel in) {
            return new BattleLevel(in);
        }

        @Override
        public BattleLevel[] newArray(int size) {
            return new BattleLevel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, anchorLevel);
        ParcelUtils.writeToParcel(dest, anchorLevelPower);
        ParcelUtils.writeToParcel(dest, anchorLevelLogo);
        ParcelUtils.writeToParcel(dest, anchorLevelName);
        ParcelUtils.writeToParcel(dest, anchorLevelSubName);
        ParcelUtils.writeToParcel(dest, levelChangeType);
        ParcelUtils.writeToParcel(dest, anchorCurrPower);
    }

    @Override
    public String toString() {
        return "- anchorLevel:" + anchorLevel
                + ", anchorLevelPower:" + anchorLevelPower
                + ", anchorLevelLogo:" + anchorLevelLogo
                + "anchorLevelName:" + anchorLevelName
                + ", anchorLevelSubName:" + anchorLevelSubName
                + ", levelChangeType:" + levelChangeType
                + ", anchorCurrPower:" + anchorCurrPower;
    }
}
