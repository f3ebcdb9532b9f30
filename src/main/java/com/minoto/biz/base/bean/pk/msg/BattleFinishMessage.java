/*
 * Finish notice made of a sender, a receiver and a BattleFinishBean holding the scores. The
 * constructor reads those three and writeToParcel writes them in the same order, and CREATOR lets
 * Android rebuild the message.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleFinishMessage extends BaseMessage {
    public UserInfoBase toUser;
    public BattleFinishBean battle;

    /**
     * The order of the three reads must match the three writes below; the sender goes into the
     * field inherited from BaseMessage.
     */
    protected BattleFinishMessage(Parcel in) {
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.battle = ParcelUtils.readFromParcel(in, BattleFinishBean.class);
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
        // Each part is null-checked, so a message with a sender of id 7 and nothing else prints
        // "[BattleFinishMessage] fromUser:7 toUser: ".
        return "[BattleFinishMessage] fromUser:" + (this.fromUser != null ? ("" + this.fromUser.userId) : "")
                + " toUser:" + (this.toUser != null ? (this.toUser.userId + " ") : " ")
                + (this.battle != null ? this.battle.toString() : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleFinishMessage> CREATOR = new Parcelable.Creator<BattleFinishMessage>() {
        @Override
        public BattleFinishMessage createFromParcel(Parcel in) {
            return new BattleFinishMessage(in);
        }

        @Override
        public BattleFinishMessage[] newArray(int size) {
            return new BattleFinishMessage[size];
        }
    };
}
