/*
 * Carries the data of a rejected battle invitation: a battle number, a model, the inviter and
 * invitee ids and a current time. It is flattened into and rebuilt from an Android Parcel, with
 * the Parcel constructor reading the five fields in the order writeToParcel writes them.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleRejectBean implements Parcelable {
    public String battleNo;

    public String battleModel;

    public long inviterId;

    public long inviteeId;

    public long currTime;

    protected BattleRejectBean(Parcel in) {
        battleNo = ParcelUtils.readFromParcel(in);
        battleModel = ParcelUtils.readFromParcel(in);
        inviterId = ParcelUtils.readLongFromParcel(in);
        inviteeId = ParcelUtils.readLongFromParcel(in);
        currTime = ParcelUtils.readLongFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, battleModel);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, inviteeId);
        ParcelUtils.writeToParcel(dest, currTime);
    }

    public static final Parcelable.Creator<BattleRejectBean> CREATOR = new Parcelable.Creator<BattleRejectBean>() {
        @Override
        public BattleRejectBean createFromParcel(Parcel in) {
            return new BattleRejectBean(in);
        }

        @Override
        public BattleRejectBean[] newArray(int size) {
            return new BattleRejectBean[size];
        }
    };

    /**
     * Leaves out battleModel, e.g. battleNo "b1", ids 1 and 2 and time 0 give "[BattleRejectBean]
     * battleNo:b1, inviterId:1, inviteeId:2, currTime:0".
     */
    @Override
    public String toString() {
        return "[BattleRejectBean] battleNo:" + battleNo + ", inviterId:" + inviterId
                + ", inviteeId:" + inviteeId + ", currTime:" + currTime;
    }
}
