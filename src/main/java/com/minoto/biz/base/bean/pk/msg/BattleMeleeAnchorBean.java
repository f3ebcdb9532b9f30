/*
 * Holds one anchor's data for a melee battle and flattens it into an Android Parcel and back. The
 * seven fields are written and read in one fixed order, so the Parcel constructor and
 * writeToParcel must change together. BattleMeleeSuccessBean nests two of these.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleMeleeAnchorBean implements Parcelable {

    public Long anchorId;

    public Long matchValue;

    public String nickName;

    public String avatar;

    public String token;

    public Long rtcType;

    public String sdkParam;

    /**
     * Order mirrors writeToParcel field for field: anchorId, matchValue, nickName, avatar, token,
     * rtcType, sdkParam. A new field must go at the same position in both methods.
     */
    protected BattleMeleeAnchorBean(Parcel in) {
        anchorId = ParcelUtils.readLongFromParcel(in);
        matchValue = ParcelUtils.readLongFromParcel(in);
        nickName = ParcelUtils.readFromParcel(in);
        avatar = ParcelUtils.readFromParcel(in);
        token = ParcelUtils.readFromParcel(in);
        rtcType = ParcelUtils.readLongFromParcel(in);
        sdkParam = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, anchorId);
        ParcelUtils.writeToParcel(dest, matchValue);
        ParcelUtils.writeToParcel(dest, nickName);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, token);
        ParcelUtils.writeToParcel(dest, rtcType);
        ParcelUtils.writeToParcel(dest, sdkParam);
    }

    public static final Parcelable.Creator<BattleMeleeAnchorBean> CREATOR = new Parcelable.Creator<BattleMeleeAnchorBean>() {
        @Override
        public BattleMeleeAnchorBean createFromParcel(Parcel in) {
            return new BattleMeleeAnchorBean(in);
        }

        @Override
        public BattleMeleeAnchorBean[] newArray(int size) {
            return new BattleMeleeAnchorBean[size];
        }
    };

    /**
     * Defers to Object.toString, so logs show only the class name and hash code, not any field
     * values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
