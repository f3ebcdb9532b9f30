/*
 * Generic battle message made of a sender from BaseMessage, a receiver and a BattleBaseBean,
 * parcelled in that order. Unlike the accept, cancel and finish messages, it defines no toString
 * here.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleBaseMessage extends BaseMessage {
    public UserInfoBase toUser;
    public BattleBaseBean battle;

    /**
     * Reads the users and the bean in the exact order writeToParcel writes them, because a Parcel
     * is read sequentially with no field names.
     */
    protected BattleBaseMessage(Parcel in) {
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.battle = ParcelUtils.readFromParcel(in, BattleBaseBean.class);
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
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the message, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Parcelable.Creator<BattleBaseMessage> CREATOR = new Parcelable.Creator<BattleBaseMessage>() {
        @Override
        public BattleBaseMessage createFromParcel(Parcel in) {
            return new BattleBaseMessage(in);
        }

        @Override
        public BattleBaseMessage[] newArray(int size) {
            return new BattleBaseMessage[size];
        }
    };
}
