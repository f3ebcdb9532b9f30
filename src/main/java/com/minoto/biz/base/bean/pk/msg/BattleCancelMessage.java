/*
 * Cancel notice holding a sender, a receiver and a BattleCancelBean, written to and read from a
 * Parcel in that order. toString summarises the two user ids and the bean, and tolerates nulls in
 * any of the three.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleCancelMessage extends BaseMessage {
    public UserInfoBase toUser;
    public BattleCancelBean battle;

    /**
     * fromUser is inherited from BaseMessage; assigning it here keeps it first in the layout that
     * writeToParcel reproduces.
     */
    protected BattleCancelMessage(Parcel in) {
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.battle = ParcelUtils.readFromParcel(in, BattleCancelBean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.fromUser);
        ParcelUtils.writeToParcel(dest, this.toUser);
        ParcelUtils.writeToParcel(dest, this.battle);
    }


    public UserInfoBase getToUser() {
        return toUser;
    }

    @Override
    public String toString() {
        // When both users and the bean are null, the result is only the label with empty ids, e.g.
        // "[BattleCancelMessage] fromUser: toUser: " followed by nothing.
        return "[BattleCancelMessage] fromUser:" + (this.fromUser != null ? ("" + this.fromUser.userId) : "")
                + " toUser:" + (this.toUser != null ? (this.toUser.userId + " ") : " ")
                + (this.battle != null ? this.battle.toString() : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleCancelMessage> CREATOR = new Parcelable.Creator<BattleCancelMessage>() {
        @Override
        public BattleCancelMessage createFromParcel(Parcel in) {
            return new BattleCancelMessage(in);
        }

        @Override
        public BattleCancelMessage[] newArray(int size) {
            return new BattleCancelMessage[size];
        }
    };
}
