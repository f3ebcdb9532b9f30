/*
 * Message whose parcel layout is sender, receiver, then the nested accept bean. The constructor
 * and writeToParcel must keep that order, and CREATOR is the entry point Android uses to rebuild
 * the message. fromUser comes from BaseMessage, while toUser and battle are declared here.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleAcceptMessage extends BaseMessage {
    public UserInfoBase toUser;
    public BattleAcceptBean battle;

    /**
     * Reads the two users and then the bean, in the order writeToParcel emits them; reordering
     * either side shifts every later value.
     */
    protected BattleAcceptMessage(Parcel in) {
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.battle = ParcelUtils.readFromParcel(in, BattleAcceptBean.class);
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
        // Null users or a null bean are rendered as blanks rather than dereferenced, so logging a
        // partly filled message does not throw.
        return "[BattleAcceptMessage] fromUser:" + (this.fromUser != null ? ("" + this.fromUser.userId) : "")
                + " toUser:" + (this.toUser != null ? (this.toUser.userId + " ") : " ")
                + (this.battle != null ? this.battle.toString() : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleAcceptMessage> CREATOR = new Parcelable.Creator<BattleAcceptMessage>() {
        @Override
        public BattleAcceptMessage createFromParcel(Parcel in) {
            return new BattleAcceptMessage(in);
        }

        @Override
        public BattleAcceptMessage[] newArray(int size) {
            return new BattleAcceptMessage[size];
        }
    };
}
