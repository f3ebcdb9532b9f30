/*
 * Adds a stage name and a stage countdown to the fields of BattleBaseBean for transport in a
 * Parcel. Base fields are read through super(in), and this class's two fields are read after them.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

public class BattleSyncTimeBean extends BattleBaseBean {

    public String battleStage;
    /**
     * This is a boxed Long, so unlike a primitive it can hold null.
     */
    public Long stageCountDown;

    protected BattleSyncTimeBean(Parcel in) {
        super(in);
        battleStage = ParcelUtils.readFromParcel(in);
        stageCountDown = ParcelUtils.readLongFromParcel(in);
    }

    /**
     * Repeats the five base fields by hand instead of delegating, so their order must stay in step
     * with what super(in) reads. stageCountDown goes last to match the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, battleModel);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, inviteeId);
        ParcelUtils.writeToParcel(dest, currTime);
        ParcelUtils.writeToParcel(dest, battleStage);
        ParcelUtils.writeToParcel(dest, stageCountDown);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleSyncTimeBean> CREATOR = new Parcelable.Creator<BattleSyncTimeBean>() {
        @Override
        public BattleSyncTimeBean createFromParcel(Parcel in) {
            return new BattleSyncTimeBean(in);
        }

        @Override
        public BattleSyncTimeBean[] newArray(int size) {
            return new BattleSyncTimeBean[size];
        }
    };
}
