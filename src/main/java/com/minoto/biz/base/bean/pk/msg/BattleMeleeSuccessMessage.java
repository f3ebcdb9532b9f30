/*
 * Wraps a BattleMeleeSuccessBean with its sender (the inherited fromUser) and its recipient as a
 * parcelable message. Fields go into the Parcel as fromUser, toUser, battle, and the Parcel
 * constructor must read them back in that same sequence. CREATOR builds instances and arrays for
 * Android.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleMeleeSuccessMessage extends BaseMessage {

    public UserInfoBase toUser;

    public BattleMeleeSuccessBean battle;

    protected BattleMeleeSuccessMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(in, BattleMeleeSuccessBean.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserInfoBase getToUser() {
        return toUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, battle);
    }

    public static final Parcelable.Creator<BattleMeleeSuccessMessage> CREATOR = new Parcelable.Creator<BattleMeleeSuccessMessage>() {
        @Override
        public BattleMeleeSuccessMessage createFromParcel(Parcel source) {
            return new BattleMeleeSuccessMessage(source);
        }

        @Override
        public BattleMeleeSuccessMessage[] newArray(int size) {
            return new BattleMeleeSuccessMessage[size];
        }
    };

    /**
     * Null parts contribute empty text, e.g. toUser with userId 3 and the others null gives
     * "[BattleReadyMessage] fromUser: toUser:3 ". The payload prints via Object.toString, since
     * BattleMeleeSuccessBean does not override it.
     */
    @Override
    public String toString() {
        return "[BattleReadyMessage] fromUser:" + (fromUser != null ? "" + fromUser.userId : "") + " toUser:"
                + (toUser != null ? toUser.userId + " " : " ")
                + (battle != null ? battle.toString() : "");
    }
}
