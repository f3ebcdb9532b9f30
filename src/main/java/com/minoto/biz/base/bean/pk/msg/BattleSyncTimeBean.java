/*
 * A time-sync update for a battle. On top of the inherited header it holds the stage, a boxed
 * countdown value and a BattleUserBean for each side. The constructor lets super(in) read the
 * header, then reads four fields of its own. writeToParcel writes the header fields itself and
 * then the same four, so the two must keep one order.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleSyncTimeBean extends BattleBaseBean {

    public String battleStage;

    /**
     * A boxed Long, so the countdown may be null.
     */
    public Long stageCountDown;

    public BattleUserBean inviterVo;   //发起者信息

    public BattleUserBean inviteeVo;   //被邀请者信息

    protected BattleSyncTimeBean(Parcel in) {
        super(in);
        battleStage = ParcelUtils.readFromParcel(in);
        stageCountDown = ParcelUtils.readLongFromParcel(in);
        // Each side is rebuilt as a BattleUserBean through its class, which reads an int, two
        // strings and a long in that order.
        inviterVo = ParcelUtils.readFromParcel(in, BattleUserBean.class);
        inviteeVo = ParcelUtils.readFromParcel(in, BattleUserBean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These five inherited fields are written directly instead of through a superclass call,
        // so they must stay in the positions that super(in) reads.
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, battleModel);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, inviteeId);
        ParcelUtils.writeToParcel(dest, currTime);

        ParcelUtils.writeToParcel(dest, battleStage);
        ParcelUtils.writeToParcel(dest, stageCountDown);
        ParcelUtils.writeToParcel(dest, inviterVo);
        ParcelUtils.writeToParcel(dest, inviteeVo);
    }

    @Override
    public String toString() {
        // This class's own fields are listed first, and the base class's text is then appended
        // directly with no separator.
        return "[BattleSyncTimeBean]"
                + " battleStage:" + battleStage
                + ", stageCountDown:" + stageCountDown
                + super.toString();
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
