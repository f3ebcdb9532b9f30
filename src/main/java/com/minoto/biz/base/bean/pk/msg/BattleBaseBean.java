/*
 * Holds the battle number, battle model, both user ids and a current time, and round-trips them
 * through an Android Parcel in a fixed five-value order. Subclasses such as the accept and finish
 * beans call the protected constructor first and then read their own fields. This order is
 * therefore the prefix of every subclass layout.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleBaseBean implements Parcelable {
    public String battleNo;
    public String battleModel;
    public long inviterId;
    public long inviteeId;
    public long currTime;


    /**
     * Protected, so instances come from CREATOR or a subclass. The two Strings are read before the
     * three longs to match writeToParcel.
     */
    protected BattleBaseBean(Parcel in) {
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
        // battleModel is not included in this text.
        return "[BattleBaseBean] battleNo:" + battleNo
                + ", inviterId:" + inviterId
                + ", inviteeId:" + inviteeId
                + ", currTime:" + currTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleBaseBean> CREATOR = new Parcelable.Creator<BattleBaseBean>() {
        @Override
        public BattleBaseBean createFromParcel(Parcel in) {
            return new BattleBaseBean(in);
        }

        @Override
        public BattleBaseBean[] newArray(int size) {
            return new BattleBaseBean[size];
        }
    };
}
