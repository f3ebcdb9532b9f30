/*
 * Extends BattleBaseBean with two integer scores and a stage string for Parcel transport. The base
 * constructor consumes the shared leading fields first, and this class then reads its own three
 * fields after them.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

public class BattleScoreBean extends BattleBaseBean {
    public int inviterScore;
    public int inviteeScore;

    public String battleStage;

    /**
     * super(in) must run first because the parcel holds the base fields ahead of the scores and
     * stage.
     */
    protected BattleScoreBean(Parcel in) {
        super(in);
        inviterScore = ParcelUtils.readIntFromParcel(in);
        inviteeScore = ParcelUtils.readIntFromParcel(in);
        battleStage = ParcelUtils.readFromParcel(in);
    }

    /**
     * Writes the five base fields inline rather than through a super call, so these lines must
     * keep the order in which super(in) reads them. The class's own fields follow in constructor
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, battleModel);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, inviteeId);
        ParcelUtils.writeToParcel(dest, currTime);
        ParcelUtils.writeToParcel(dest, inviterScore);
        ParcelUtils.writeToParcel(dest, inviteeScore);
        ParcelUtils.writeToParcel(dest, battleStage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleScoreBean> CREATOR = new Parcelable.Creator<BattleScoreBean>() {
        @Override
        public BattleScoreBean createFromParcel(Parcel in) {
            return new BattleScoreBean(in);
        }

        @Override
        public BattleScoreBean[] newArray(int size) {
            return new BattleScoreBean[size];
        }
    };
}
