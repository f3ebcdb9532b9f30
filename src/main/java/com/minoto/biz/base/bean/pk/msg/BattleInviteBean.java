/*
 * Carries an invitation's battle number, model, inviter and invitee ids and current time through
 * an Android Parcel. It has the same five fields in the same order as BattleBaseBean but does not
 * extend it. Its only constructor takes a Parcel, so instances are built only from parcels,
 * through CREATOR or that protected constructor.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleInviteBean implements Parcelable {
    public String battleNo;
    public String battleModel;
    public long inviterId;
    public long inviteeId;
    public long currTime;

    /**
     * Reads two Strings and then three longs, matching writeToParcel value for value.
     */
    protected BattleInviteBean(Parcel in) {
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
        return "[BattleInviteBean] battleNo:" + battleNo
                + ", inviterId:" + inviterId
                + ", inviteeId:" + inviteeId
                + ", currTime:" + currTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by name when unparcelling, so renaming it
     * breaks recreation.
     */
    public static final Parcelable.Creator<BattleInviteBean> CREATOR = new Parcelable.Creator<BattleInviteBean>() {
        @Override
        public BattleInviteBean createFromParcel(Parcel in) {
            return new BattleInviteBean(in);
        }

        @Override
        public BattleInviteBean[] newArray(int size) {
            return new BattleInviteBean[size];
        }
    };
}
