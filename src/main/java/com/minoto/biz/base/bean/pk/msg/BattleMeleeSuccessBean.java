/*
 * Describes a successful melee match: identifiers, a model, two time values and the two matched
 * anchors, each a nested BattleMeleeAnchorBean. It round-trips through an Android Parcel, with the
 * Parcel constructor reading exactly what writeToParcel writes, in the same order. CREATOR exposes
 * that constructor to Android's unmarshalling.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleMeleeSuccessBean implements Parcelable {

    public String battleNo;

    public String micNo;

    public String battleModel;

    public Long currTime;

    public Long finishTime;

    public BattleMeleeAnchorBean meleeXAnchor;

    public BattleMeleeAnchorBean meleeYAnchor;

    /**
     * Strings come first, then the two Long times, then the two nested anchors, which are read
     * with their class so ParcelUtils can rebuild them. Any change in writeToParcel's order must
     * be repeated here.
     */
    protected BattleMeleeSuccessBean(Parcel in) {
        battleNo = ParcelUtils.readFromParcel(in);
        micNo = ParcelUtils.readFromParcel(in);
        battleModel = ParcelUtils.readFromParcel(in);
        currTime = ParcelUtils.readLongFromParcel(in);
        finishTime = ParcelUtils.readLongFromParcel(in);
        meleeXAnchor = ParcelUtils.readFromParcel(in, BattleMeleeAnchorBean.class);
        meleeYAnchor = ParcelUtils.readFromParcel(in, BattleMeleeAnchorBean.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, micNo);
        ParcelUtils.writeToParcel(dest, battleModel);
        ParcelUtils.writeToParcel(dest, currTime);
        ParcelUtils.writeToParcel(dest, finishTime);
        ParcelUtils.writeToParcel(dest, meleeXAnchor);
        ParcelUtils.writeToParcel(dest, meleeYAnchor);
    }

    public static final Parcelable.Creator<BattleMeleeSuccessBean> CREATOR = new Parcelable.Creator<BattleMeleeSuccessBean>() {
        @Override
        public BattleMeleeSuccessBean createFromParcel(Parcel in) {
            return new BattleMeleeSuccessBean(in);
        }

        @Override
        public BattleMeleeSuccessBean[] newArray(int size) {
            return new BattleMeleeSuccessBean[size];
        }
    };
}
