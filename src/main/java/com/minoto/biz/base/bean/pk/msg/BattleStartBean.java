/*
 * Holds the opening snapshot of a battle: its number, the two participant ids, both scores as
 * strings, the stage, battleSecond, a time value and both contributor lists. Unlike the score and
 * sync beans, it implements Parcelable directly, so this constructor and writeToParcel alone
 * define the layout of all ten fields. Both use one identical sequence, and any added field has to
 * be placed at the same position in both.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.pk.BattleGuard;

import io.rong.common.ParcelUtils;

import java.util.List;

public class BattleStartBean implements Parcelable {

    public String battleNo;

    public long inviterId; //邀请ID

    public long inviteeId;// 被邀请ID

    /**
     * Kept as a String here; BattleScoreBean stores the same kind of score as an int.
     */
    public String inviterScore;

    public String inviteeScore;

    public String battleStage;

    public long battleSecond;

    public long currTime;

    public List<BattleGuard> inviterGuards; //贡献榜用户
    public List<BattleGuard> inviteeGuards;

    /**
     * Ten reads in the same order as writeToParcel. The primitive long fields use
     * readLongFromParcel so that each consumes the value written by the long overload of
     * writeToParcel.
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
        inviterGuards = ParcelUtils.readListFromParcel(in, BattleGuard.class);
        inviteeGuards = ParcelUtils.readListFromParcel(in, BattleGuard.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, inviteeId);
        ParcelUtils.writeToParcel(dest, inviterScore);
        ParcelUtils.writeToParcel(dest, inviteeScore);
        ParcelUtils.writeToParcel(dest, battleStage);
        // battleSecond and currTime are written as longs between battleStage and the guard lists,
        // the same place the constructor reads them from.
        ParcelUtils.writeToParcel(dest, battleSecond);
        ParcelUtils.writeToParcel(dest, currTime);
        ParcelUtils.writeToParcel(dest, inviterGuards);
        ParcelUtils.writeToParcel(dest, inviteeGuards);
    }

    @Override
    public String toString() {
        // The log shows the scores, ids, stage and battleSecond, and omits battleNo, currTime and
        // the guard lists.
        return "[BattleStartBean]"
                + " inviterScore:" + inviterScore
                + ", inviterId:" + inviterId
                + ", inviteeId:" + inviteeId
                + ", inviteeScore:" + inviteeScore
                + ", battleStage:" + battleStage
                + ", battleSecond:" + battleSecond;
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
