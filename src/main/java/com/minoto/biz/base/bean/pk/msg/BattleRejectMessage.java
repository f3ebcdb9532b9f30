/*
 * Pairs a BattleRejectBean with the sending user (the inherited fromUser) and the receiving user
 * as a parcelable message. The three fields go through the Parcel as fromUser, toUser, battle, and
 * the Parcel constructor must read them in that order. CREATOR is the static hook Android looks up
 * to recreate instances.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleRejectMessage extends BaseMessage {

    public UserInfoBase toUser;

    public BattleRejectBean battle;

    /**
     * Mirrors writeToParcel; a field added on one side only would shift every later read.
     */
    protected BattleRejectMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(in, BattleRejectBean.class);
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

    public static final Parcelable.Creator<BattleRejectMessage> CREATOR = new Parcelable.Creator<BattleRejectMessage>() {
        @Override
        public BattleRejectMessage createFromParcel(Parcel source) {
            return new BattleRejectMessage(source);
        }

        @Override
        public BattleRejectMessage[] newArray(int size) {
            return new BattleRejectMessage[size];
        }
    };

    /**
     * A null sender leaves an empty id after "fromUser:", and a null payload adds nothing after
     * the trailing space.
     */
    @Override
    public String toString() {
        return "[BattleRejectMessage] fromUser:" + (fromUser != null ? "" + fromUser.userId : "")
                + " toUser:" + (toUser != null ? toUser.userId + " " : " ")
                + (battle != null ? battle.toString() : "");
    }
}
