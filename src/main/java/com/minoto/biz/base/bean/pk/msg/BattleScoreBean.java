/*
 * Carries a battle's running scores, stage and both sides' contributor lists, flattened to and
 * rebuilt from an Android Parcel through the Rong ParcelUtils helpers. The parcel constructor lets
 * the base class read the shared header first, then reads this class's five fields. writeToParcel
 * writes those five header fields itself and then the same five fields. Both sides therefore
 * depend on one fixed field order, and changing either method alone corrupts every value after the
 * change.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.pk.BattleGuard;

import io.rong.common.ParcelUtils;

import java.util.List;

public class BattleScoreBean extends BattleBaseBean {

    /**
     * Scores are ints here, while BattleStartBean keeps its scores as Strings, so code that copies
     * between the two must convert.
     */
    public int inviterScore;
    public int inviteeScore;
    public String battleStage;

    public List<BattleGuard> inviterGuards; //贡献榜用户
    public List<BattleGuard> inviteeGuards;

    /**
     * super(in) must run first so the inherited header is read before this class's fields. After
     * it come inviterScore, inviteeScore, battleStage and then the two guard lists, in the order
     * writeToParcel writes them; swapping any two reads shifts every later value.
     */
    protected BattleScoreBean(Parcel in) {
        super(in);
        inviterScore = ParcelUtils.readIntFromParcel(in);
        inviteeScore = ParcelUtils.readIntFromParcel(in);
        battleStage = ParcelUtils.readFromParcel(in);
        inviterGuards = ParcelUtils.readListFromParcel(in, BattleGuard.class);
        inviteeGuards = ParcelUtils.readListFromParcel(in, BattleGuard.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited header is written field by field here instead of through a superclass
        // call. These five must therefore stay in the same positions that super(in) reads them
        // from.
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, battleModel);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, inviteeId);
        ParcelUtils.writeToParcel(dest, currTime);

        ParcelUtils.writeToParcel(dest, inviterScore);
        ParcelUtils.writeToParcel(dest, inviteeScore);
        ParcelUtils.writeToParcel(dest, battleStage);
        // Both lists are written as lists so that readListFromParcel with BattleGuard.class can
        // rebuild them in the constructor.
        ParcelUtils.writeToParcel(dest, inviterGuards);
        ParcelUtils.writeToParcel(dest, inviteeGuards);
    }

    @Override
    public String toString() {
        // The log text covers the scores, the two ids and the stage, and leaves out battleNo,
        // battleModel, currTime and both guard lists.
        return "[BattleScoreBean]"
                + " inviterScore:" + inviterScore
                + ", inviterId:" + inviterId
                + ", inviteeId:" + inviteeId
                + ", inviteeScore:" + inviteeScore
                + ", battleStage:" + battleStage;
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
