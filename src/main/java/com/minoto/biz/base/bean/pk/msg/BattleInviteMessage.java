/*
 * Carries a battle invitation between two users as a parcelable message. It holds the sender (the
 * inherited fromUser), the recipient and a BattleInviteBean payload. The Parcel constructor and
 * writeToParcel must handle these three fields in the same order, and CREATOR is the entry Android
 * uses to rebuild instances.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleInviteMessage extends BaseMessage {

    public UserInfoBase toUser;

    public BattleInviteBean battle;

    /**
     * Reads the fields in the exact order writeToParcel writes them, because a Parcel is
     * positional; reordering either side shifts every later value.
     */
    protected BattleInviteMessage(Parcel source) {
        super();
        fromUser = ParcelUtils.readFromParcel(source, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(source, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(source, BattleInviteBean.class);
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

    public static final Parcelable.Creator<BattleInviteMessage> CREATOR = new Parcelable.Creator<BattleInviteMessage>() {
        @Override
        public BattleInviteMessage createFromParcel(Parcel source) {
            return new BattleInviteMessage(source);
        }

        @Override
        public BattleInviteMessage[] newArray(int size) {
            return new BattleInviteMessage[size];
        }
    };

    /**
     * A null part contributes empty text, e.g. fromUser with userId 7 and a null toUser and battle
     * yields "[BattleInviteMessage] fromUser:7 toUser: ".
     */
    @Override
    public String toString() {
        return "[BattleInviteMessage] fromUser:" + (fromUser != null ? "" + fromUser.userId : "")
                + " toUser:" + (toUser != null ? toUser.userId + " " : " ")
                + (battle != null ? battle.toString() : "");
    }
}
