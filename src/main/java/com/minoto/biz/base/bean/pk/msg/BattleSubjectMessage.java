/*
 * Message carrying a sender, a recipient and a BattleSubjectBean through a Parcel in the order
 * fromUser, toUser, battle. It has no toString override, so logging uses the inherited one. The
 * constructor sets the inherited fromUser from the stream.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleSubjectMessage extends BaseMessage {

    public UserInfoBase toUser;

    public BattleSubjectBean battle;

    /**
     * The three reads mirror writeToParcel. The subject bean is rebuilt by class so that its
     * three-string layout is applied.
     */
    protected BattleSubjectMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(in, BattleSubjectBean.class);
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
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleSubjectMessage> CREATOR = new Parcelable.Creator<BattleSubjectMessage>() {
        @Override
        public BattleSubjectMessage createFromParcel(Parcel in) {
            return new BattleSubjectMessage(in);
        }

        @Override
        public BattleSubjectMessage[] newArray(int size) {
            return new BattleSubjectMessage[size];
        }
    };
}
