/*
 * Bundles a BattleStartBean with the inherited fromUser and a toUser record into a BaseMessage
 * that crosses Parcel boundaries. The Parcel constructor and writeToParcel share the fixed order
 * fromUser, toUser, battle.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class BattleStartMessage extends BaseMessage {
    public BattleStartBean battle;
    public UserInfoBase toUser;

    protected BattleStartMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(in, BattleStartBean.class);
    }

    /**
     * No file descriptors are written, so the mask is zero.
     */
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
     * Exposes the public toUser field directly; callers get the same object the message holds.
     */
    public UserInfoBase getToUser() {
        return toUser;
    }

    public static final Parcelable.Creator<BattleStartMessage> CREATOR = new Parcelable.Creator<BattleStartMessage>() {
        @Override
        public BattleStartMessage createFromParcel(Parcel in) {
            return new BattleStartMessage(in);
        }

        @Override
        public BattleStartMessage[] newArray(int size) {
            return new BattleStartMessage[size];
        }
    };
}
