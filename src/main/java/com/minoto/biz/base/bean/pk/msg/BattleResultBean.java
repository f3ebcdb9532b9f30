/*
 * Holds the settlement of a battle: both participants' ids and scores, the result, winner and
 * loser ids, the stage, a penalty time in seconds after settlement, and the current time. It also
 * holds each side's battle level before and after settlement, plus a subject title and content. It
 * implements Parcelable directly, so writeToParcel writes all seventeen fields and the Parcel
 * constructor reads them back in one shared order. CREATOR exposes that constructor to Android,
 * and toString reports only a subset of the fields.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.pk.BattleLevel;

import io.rong.common.ParcelUtils;

public class BattleResultBean implements Parcelable {
    public String battleNo;

    public Long inviterId;

    public Long inviteeId;

    /**
     * 发起方分数
     */
    public String inviterScore;

    /**
     * 被发起方分数
     */
    public String inviteeScore;

    /**
     * PK结果
     */
    public String battleResult;

    /**
     * PK胜利方ID
     */
    public Long victoryUser;

    /**
     * PK失败方ID
     */
    public Long defeatUser;

    /**
     * PK状态
     */
    public String battleStage;

    /**
     * PK结算后的惩罚时间（单位：秒）
     */
    public Long penaltySecond;

    public Long currTime;

    /**
     * 发起方主播战力等级
     */
    public BattleLevel inviterBattleLevel;

    /**
     * 被发起方主播战力等级
     */
    public BattleLevel inviteeBattleLevel;

    /**
     * 结算后发起方战力等级
     */
    public BattleLevel inviterResultBattleLevel;

    /**
     * 结算后被发起方战力等级
     */
    public BattleLevel inviteeResultBattleLevel;

    public String subjectContent;

    public String subjectTitle;

    /**
     * Reads in the same order writeToParcel writes: battleNo, the two Long ids, the scores, the
     * result, winner and loser, the stage, the penalty, the time, the four BattleLevel values and
     * the subject strings. BattleLevel values are read with their class so ParcelUtils can rebuild
     * them. Moving a line here without moving its twin in writeToParcel shifts every later field.
     */
    protected BattleResultBean(Parcel in) {
        battleNo = ParcelUtils.readFromParcel(in);
        inviterId = ParcelUtils.readLongFromParcel(in);
        inviteeId = ParcelUtils.readLongFromParcel(in);
        inviterScore = ParcelUtils.readFromParcel(in);
        inviteeScore = ParcelUtils.readFromParcel(in);
        battleResult = ParcelUtils.readFromParcel(in);
        victoryUser = ParcelUtils.readLongFromParcel(in);
        defeatUser = ParcelUtils.readLongFromParcel(in);
        battleStage = ParcelUtils.readFromParcel(in);
        penaltySecond = ParcelUtils.readLongFromParcel(in);
        currTime = ParcelUtils.readLongFromParcel(in);
        inviterBattleLevel = ParcelUtils.readFromParcel(in, BattleLevel.class);
        inviteeBattleLevel = ParcelUtils.readFromParcel(in, BattleLevel.class);
        inviterResultBattleLevel = ParcelUtils.readFromParcel(in, BattleLevel.class);
        inviteeResultBattleLevel = ParcelUtils.readFromParcel(in, BattleLevel.class);
        subjectContent = ParcelUtils.readFromParcel(in);
        subjectTitle = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here must go at the same position in the Parcel constructor, because the
     * Parcel holds no names, only values in sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, inviterId);
        ParcelUtils.writeToParcel(dest, inviteeId);
        ParcelUtils.writeToParcel(dest, inviterScore);
        ParcelUtils.writeToParcel(dest, inviteeScore);
        ParcelUtils.writeToParcel(dest, battleResult);
        ParcelUtils.writeToParcel(dest, victoryUser);
        ParcelUtils.writeToParcel(dest, defeatUser);
        ParcelUtils.writeToParcel(dest, battleStage);
        ParcelUtils.writeToParcel(dest, penaltySecond);
        ParcelUtils.writeToParcel(dest, currTime);
        ParcelUtils.writeToParcel(dest, inviterBattleLevel);
        ParcelUtils.writeToParcel(dest, inviteeBattleLevel);
        ParcelUtils.writeToParcel(dest, inviterResultBattleLevel);
        ParcelUtils.writeToParcel(dest, inviteeResultBattleLevel);
        ParcelUtils.writeToParcel(dest, subjectContent);
        ParcelUtils.writeToParcel(dest, subjectTitle);
    }

    public static final Parcelable.Creator<BattleResultBean> CREATOR = new Parcelable.Creator<BattleResultBean>() {
        @Override
        public BattleResultBean createFromParcel(Parcel in) {
            return new BattleResultBean(in);
        }

        @Override
        public BattleResultBean[] newArray(int size) {
            return new BattleResultBean[size];
        }
    };

    /**
     * Skips battleNo, currTime, the four battle levels and the subject fields. Boxed Long fields
     * that are null print as "null", e.g. a null victoryUser gives "victoryUser:null".
     */
    @Override
    public String toString() {
        return "[BattleResultBean] inviterScore:" + inviterScore + ", inviterId:" + inviterId
                + ", inviteeId:" + inviteeId + ", inviteeScore:" + inviteeScore
                + ", battleResult:" + battleResult + ", victoryUser:" + victoryUser
                + ", defeatUser:" + defeatUser + ", battleStage:" + battleStage
                + ", penaltySecond:" + penaltySecond;
    }
}
