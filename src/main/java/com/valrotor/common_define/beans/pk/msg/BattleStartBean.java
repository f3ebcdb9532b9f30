/*
 * Holds eight battle fields and flattens them to and from an Android Parcel: number, both ids,
 * both scores as strings, stage, a seconds count and current time. It implements Parcelable
 * directly rather than extending BattleBaseBean, so all eight fields appear in both the
 * constructor and writeToParcel, in one matching order.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

public class BattleStartBean implements Parcelable {
    public String battleNo;
    /**
     * Ids and times are primitive long here, so a built instance never holds null in them.
     */
    public long inviterId;
    public long inviteeId;
    public String inviterScore;
    public String inviteeScore;

    public String battleStage;
    public long battleSecond;
    public long currTime;

    /**
     * Each read consumes the next value written by writeToParcel. Adding a field therefore means
     * inserting it at the same position in both methods.
     */
    protected BattleStartBean(Parcel in) {
        battleNo = ParcelUtils.readFromParcel(in);
        inviterId = ParcelUtils.readLongFromParcel(in);
        inviteeId = ParcelUtils.readLongFromParcel(in);
        inviterScore = ParcelUtils.readFromParcel(in);
        inviteeScore = ParcelUtils.readFromParcel(in);
        battleStage = ParcelUtils.readFromParcel(in);
        battleSecond = ParcelUtils.readLongFromParcel(in);
        currTime = ParcelUtils.readLongFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, inviteeId);
        ParcelUtils.writeToParcel(dest, inviterScore);
        ParcelUtils.writeToParcel(dest, inviteeScore);
        ParcelUtils.writeToParcel(dest, battleStage);
        ParcelUtils.writeToParcel(dest, battleSecond);
        ParcelUtils.writeToParcel(dest, currTime);
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<BattleStartBean> CREATOR = new Creator<BattleStartBean>() {
        @Override
        public BattleStartBean createFromParcel(Parcel in) {
            return new BattleStartBean(in);
        }

        @Override
        public BattleStartBean[] newArray(int size) {
            return new BattleStartBean[size];
        }
    };
}
