/*
 * Extends BattleBaseBean with the ready-phase data of a battle: both sides' scores, the stage, a
 * ready countdown in seconds, both anchors' battle levels, and a subject title and content. The
 * Parcel constructor first lets the superclass read its share and then reads these fields.
 * writeToParcel itself writes the base fields battleNo, battleModel, inviterId, inviteeId and
 * currTime before the same subclass fields, so the two methods must stay in step.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.pk.BattleLevel;

import io.rong.common.ParcelUtils;

public class BattleReadyBean extends BattleBaseBean {

    /**
     * 发起方分数
     */
    public String inviterScore;

    /**
     * 被发起方分数
     */
    public String inviteeScore;

    /**
     * PK状态
     */
    public String battleStage;

    /**
     * PK准备倒计时时间（单位：秒）
     */
    public long readySecond;

    /**
     * 发起方主播战力等级
     */
    public BattleLevel inviterBattleLevel;

    /**
     * 被发起方主播战力等级
     */
    public BattleLevel inviteeBattleLevel;

    public String subjectContent;

    public String subjectTitle;

    /**
     * Calls super(in) first so the base fields are consumed before the subclass fields, which then
     * follow in the order writeToParcel lists them.
     */
    protected BattleReadyBean(Parcel in) {
        super(in);
        inviterScore = ParcelUtils.readFromParcel(in);
        inviteeScore = ParcelUtils.readFromParcel(in);
        battleStage = ParcelUtils.readFromParcel(in);
        readySecond = ParcelUtils.readLongFromParcel(in);
        inviterBattleLevel = ParcelUtils.readFromParcel(in, BattleLevel.class);
        inviteeBattleLevel = ParcelUtils.readFromParcel(in, BattleLevel.class);
        subjectContent = ParcelUtils.readFromParcel(in);
        subjectTitle = ParcelUtils.readFromParcel(in);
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

        ParcelUtils.writeToParcel(dest, inviterScore);
        ParcelUtils.writeToParcel(dest, inviteeScore);
        ParcelUtils.writeToParcel(dest, battleStage);
        ParcelUtils.writeToParcel(dest, readySecond);
        ParcelUtils.writeToParcel(dest, inviterBattleLevel);
        ParcelUtils.writeToParcel(dest, inviteeBattleLevel);
        ParcelUtils.writeToParcel(dest, subjectContent);
        ParcelUtils.writeToParcel(dest, subjectTitle);
    }

    public static final Parcelable.Creator<BattleReadyBean> CREATOR = new Parcelable.Creator<BattleReadyBean>() {
        @Override
        public BattleReadyBean createFromParcel(Parcel in) {
            return new BattleReadyBean(in);
        }

        @Override
        public BattleReadyBean[] newArray(int size) {
            return new BattleReadyBean[size];
        }
    };

    /**
     * Appends the base class's toString right after the ready fields with no separator, e.g.
     * readySecond 5 gives "..., readySecond:5" followed directly by the superclass text. Battle
     * levels and subject fields are left out.
     */
    @Override
    public String toString() {
        return "[BattleReadyBean] inviterScore:" + inviterScore + ", inviteeScore:" + inviteeScore +
                ", battleStage:" + battleStage + ", readySecond:" + readySecond
                + super.toString();
    }
}
