/*
 * Holds eleven battle fields and moves them through an Android Parcel: battle number, both ids,
 * both scores, result, victory and defeat user ids, stage, penalty seconds and current time. The
 * Parcel constructor and writeToParcel go through the fields in one shared order, and CREATOR
 * rebuilds an instance through that constructor.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.utility.ParcelUtils;

public class BattleResultBean implements Parcelable {

    public String battleNo;
    public Long inviterId;
    public Long inviteeId;
    public String inviterScore;
    public String inviteeScore;
    public String battleResult;
    public Long victoryUser;
    public Long defeatUser;
    public String battleStage;
    public Long penaltySecond;
    public Long currTime;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so swapping two lines in either method moves every later value into the wrong field.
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
    }

    /**
     * Zero means the flattened form holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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
    }

    /**
     * Android looks up this public static field by name when unmarshalling. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<BattleResultBean> CREATOR = new Creator<BattleResultBean>() {
        @Override
        public BattleResultBean createFromParcel(Parcel in) {
            return new BattleResultBean(in);
        }

        @Override
        public BattleResultBean[] newArray(int size) {
            return new BattleResultBean[size];
        }
    };
}
