/*
 * Message that wraps a score update: a sender, a recipient and a BattleScoreBean, sent through a
 * Parcel in that order. The constructor fills the inherited fromUser field directly and then reads
 * toUser and battle, mirroring writeToParcel step for step.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleScroeMessage extends BaseMessage {
    public UserInfoBase toUser;

    public BattleScoreBean battle;

    /**
     * Each nested object is read by its class so that ParcelUtils can rebuild it as that type. The
     * order fromUser, toUser, battle must match writeToParcel.
     */
    protected BattleScroeMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(in, BattleScoreBean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, battle);
    }

    public UserInfoBase getToUser() {
        return toUser;
    }

    @Override
    public String toString() {
        // Null parts become empty text. For example, a null toUser still leaves a single space
        // before the battle text, and a null battle adds nothing.
        return "[BattleScroeMessage]"
                + " fromUser:" + (fromUser != null ? fromUser.userId : "")
                + " toUser:" + (toUser != null ? toUser.userId + " " : " ")
                + (battle != null ? battle.toString() : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleScroeMessage> CREATOR = new Parcelable.Creator<BattleScroeMessage>() {
        @Override
        public BattleScroeMessage createFromParcel(Parcel in) {
            return new BattleScroeMessage(in);
        }

        @Override
        public BattleScroeMessage[] newArray(int size) {
            return new BattleScroeMessage[size];
        }
    };
}
