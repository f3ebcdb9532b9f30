/*
 * Carries a cancelled battle's number, model, inviter and invitee ids and current time through an
 * Android Parcel. It repeats BattleBaseBean's five fields and their order without extending it, so
 * the two layouts match only while both are edited together.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleCancelBean implements Parcelable {
    public String battleNo;
    public String battleModel;
    public long inviterId;
    public long inviteeId;
    public long currTime;


    /**
     * Reads two Strings and then three longs. writeToParcel must emit exactly this sequence, or
     * later fields will be read from the wrong bytes.
     */
    protected BattleCancelBean(Parcel in) {
        this.battleNo = ParcelUtils.readFromParcel(in);
        this.battleModel = ParcelUtils.readFromParcel(in);
        this.inviterId = ParcelUtils.readLongFromParcel(in);
        this.inviteeId = ParcelUtils.readLongFromParcel(in);
        this.currTime = ParcelUtils.readLongFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.battleNo);
        ParcelUtils.writeToParcel(dest, this.battleModel);
        ParcelUtils.writeToParcel(dest, this.inviterId);
        ParcelUtils.writeToParcel(dest, this.inviteeId);
        ParcelUtils.writeToParcel(dest, this.currTime);
    }

    @Override
    public String toString() {
        // Like the base bean, leaves battleModel out of the text.
        return "[BattleCancelBean] battleNo:" + battleNo
                + ", inviterId:" + inviterId
                + ", inviteeId:" + inviteeId
                + ", currTime:" + currTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleCancelBean> CREATOR = new Parcelable.Creator<BattleCancelBean>() {
        @Override
        public BattleCancelBean createFromParcel(Parcel in) {
            return new BattleCancelBean(in);
        }

        @Override
        public BattleCancelBean[] newArray(int size) {
            return new BattleCancelBean[size];
        }
    };

}
