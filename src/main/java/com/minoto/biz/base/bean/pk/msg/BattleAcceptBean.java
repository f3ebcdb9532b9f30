/*
 * Extends the base battle bean with accept-specific fields (mic number, inviter token, finish
 * time, RTC type and SDK parameter) and moves them through an Android Parcel. The constructor
 * reads the five base fields through super and then its own five. writeToParcel writes the same
 * ten values in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleAcceptBean extends BattleBaseBean {
    public String micNo;
    public String inviterToken;
    public long finishTime;
    public long rtcType;
    public String sdkParam;

    protected BattleAcceptBean(Parcel in) {
        super(in);
        this.micNo = ParcelUtils.readFromParcel(in);
        this.inviterToken = ParcelUtils.readFromParcel(in);
        this.finishTime = ParcelUtils.readLongFromParcel(in);
        this.rtcType = ParcelUtils.readLongFromParcel(in);
        this.sdkParam = ParcelUtils.readFromParcel(in);
    }

    /**
     * Writes the base fields itself instead of calling super. Any field added to BattleBaseBean
     * must therefore also be added here, at the same position where the base constructor reads it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.battleNo);
        ParcelUtils.writeToParcel(dest, this.battleModel);
        ParcelUtils.writeToParcel(dest, this.inviterId);
        ParcelUtils.writeToParcel(dest, this.inviteeId);
        ParcelUtils.writeToParcel(dest, this.currTime);
        ParcelUtils.writeToParcel(dest, this.micNo);
        ParcelUtils.writeToParcel(dest, this.inviterToken);
        ParcelUtils.writeToParcel(dest, this.finishTime);
        ParcelUtils.writeToParcel(dest, this.rtcType);
        ParcelUtils.writeToParcel(dest, this.sdkParam);
    }


    @Override
    public String toString() {
        // Puts the mic number first and then appends the base bean's battle number, ids and time.
        return "[BattleAcceptBean] micNO:" + micNo + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleAcceptBean> CREATOR = new Parcelable.Creator<BattleAcceptBean>() {
        @Override
        public BattleAcceptBean createFromParcel(Parcel in) {
            return new BattleAcceptBean(in);
        }

        @Override
        public BattleAcceptBean[] newArray(int size) {
            return new BattleAcceptBean[size];
        }
    };
}
