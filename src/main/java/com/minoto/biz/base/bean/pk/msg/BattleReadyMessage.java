/*
 * Sends a BattleReadyBean from one user (the inherited fromUser) to another (toUser) as a
 * parcelable message. writeToParcel and the Parcel constructor handle fromUser, toUser and battle
 * in a fixed order that both must keep. CREATOR gives Android the factory for single instances and
 * arrays.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleReadyMessage extends BaseMessage {

    public UserInfoBase toUser;

    public BattleReadyBean battle;

    /**
     * Reads back what writeToParcel wrote, in the same sequence.
     */
    protected BattleReadyMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(in, BattleReadyBean.class);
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

    public static final Parcelable.Creator<BattleReadyMessage> CREATOR = new Parcelable.Creator<BattleReadyMessage>() {
        @Override
        public BattleReadyMessage createFromParcel(Parcel source) {
            return new BattleReadyMessage(source);
        }

        @Override
        public BattleReadyMessage[] newArray(int size) {
            return new BattleReadyMessage[size];
        }
    };

    /**
     * Nested parts print only when non-null; the battle part uses BattleReadyBean.toString, so
     * scores, stage and countdown appear after the recipient's userId.
     */
    @Override
    public String toString() {
        return "[BattleReadyMessage] fromUser:" + (fromUser != null ? "" + fromUser.userId : "")
                + " toUser:" + (toUser != null ? toUser.userId + " " : " ")
                + (battle != null ? battle.toString() : "");
    }
}
