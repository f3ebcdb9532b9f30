/*
 * Wraps a BattleResultBean and two UserInfoBase records as a BaseMessage that can pass through a
 * Parcel. The three objects are written and read as nested values in the fixed order fromUser,
 * toUser, battle.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class BattleResultMessage extends BaseMessage {

    public BattleResultBean battle;
    public UserInfoBase toUser;

    /**
     * fromUser is inherited from BaseMessage. Each read names the class expected at that position,
     * and the sequence must mirror writeToParcel line for line.
     */
    protected BattleResultMessage(Parcel in) {
        fromUser =ParcelUtils.readFromParcel(in,UserInfoBase.class);
        toUser =ParcelUtils.readFromParcel(in,UserInfoBase.class);
        battle =ParcelUtils.readFromParcel(in,BattleResultBean.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, battle);
    }

    /**
     * Returns the stored toUser reference itself.
     */
    public UserInfoBase getToUser() {
        return toUser;
    }

    public static final Parcelable.Creator<BattleResultMessage> CREATOR = new Parcelable.Creator<BattleResultMessage>() {
        @Override
        public BattleResultMessage createFromParcel(Parcel in) {
            return new BattleResultMessage(in);
        }

        @Override
        public BattleResultMessage[] newArray(int size) {
            return new BattleResultMessage[size];
        }
    };
}
