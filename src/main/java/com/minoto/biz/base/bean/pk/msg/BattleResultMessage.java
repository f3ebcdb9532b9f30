/*
 * Delivers a BattleResultBean from the sending user (the inherited fromUser) to toUser as a
 * parcelable message. The Parcel constructor reads fromUser, toUser and battle in the order
 * writeToParcel writes them. CREATOR lets Android rebuild single messages and arrays from a
 * Parcel.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleResultMessage extends BaseMessage {

    public UserInfoBase toUser;

    public BattleResultBean battle;

    /**
     * The payload read here is a full BattleResultBean, whose own Parcel layout follows fromUser
     * and toUser.
     */
    protected BattleResultMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(in, BattleResultBean.class);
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

    public static final Parcelable.Creator<BattleResultMessage> CREATOR = new Parcelable.Creator<BattleResultMessage>() {
        @Override
        public BattleResultMessage createFromParcel(Parcel source) {
            return new BattleResultMessage(source);
        }

        @Override
        public BattleResultMessage[] newArray(int size) {
            return new BattleResultMessage[size];
        }
    };

    /**
     * With fromUser userId 1 and toUser userId 2, the text starts "[BattleResultMessage]
     * fromUser:1 toUser:2 " and then continues with the bean's summary.
     */
    @Override
    public String toString() {
        return "[BattleResultMessage] fromUser:" + (fromUser != null ? "" + fromUser.userId : "")
                + " toUser:" + (toUser != null ? toUser.userId + " " : " ")
                + (battle != null ? battle.toString() : "");
    }
}
