/*
 * Extends the base battle bean with the end-of-battle results: both scores as Strings, the battle
 * stage, the elapsed battle seconds and an advance reason. The parcel order is the five base
 * values read by super, followed by these five. writeToParcel repeats that full ten-value order
 * itself.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleFinishBean extends BattleBaseBean {
    public String inviterScore;
    public String inviteeScore;
    public String battleStage;
    public long battleSecond;
    public String advanceReason;

    protected BattleFinishBean(Parcel in) {
        // super(in) must run first because the base fields come before the result fields in the
        // parcel.
        super(in);
        this.inviterScore = ParcelUtils.readFromParcel(in);
        this.inviteeScore = ParcelUtils.readFromParcel(in);
        this.battleStage = ParcelUtils.readFromParcel(in);
        this.battleSecond = ParcelUtils.readLongFromParcel(in);
        this.advanceReason = ParcelUtils.readFromParcel(in);
    }

    /**
     * Does not delegate to super.writeToParcel, so the base fields written here must stay in step
     * with BattleBaseBean's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.battleNo);
        ParcelUtils.writeToParcel(dest, this.battleModel);
        ParcelUtils.writeToParcel(dest, this.inviterId);
        ParcelUtils.writeToParcel(dest, this.inviteeId);
        ParcelUtils.writeToParcel(dest, this.currTime);
        ParcelUtils.writeToParcel(dest, this.inviterScore);
        ParcelUtils.writeToParcel(dest, this.inviteeScore);
        ParcelUtils.writeToParcel(dest, this.battleStage);
        ParcelUtils.writeToParcel(dest, this.battleSecond);
        ParcelUtils.writeToParcel(dest, this.advanceReason);
    }

    @Override
    public String toString() {
        // Omits advanceReason and appends the base text, which adds the battle number, the ids and
        // the time.
        return "[BattleFinishBean] inviterScore:" + this.inviterScore + ", inviteeScore:" + this.inviteeScore + ", battleStage:" + this.battleStage + ", battleSecond:" + this.battleSecond + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleFinishBean> CREATOR = new Parcelable.Creator<BattleFinishBean>() {
        @Override
        public BattleFinishBean createFromParcel(Parcel in) {
            return new BattleFinishBean(in);
        }

        @Override
        public BattleFinishBean[] newArray(int size) {
            return new BattleFinishBean[size];
        }
    };
}
