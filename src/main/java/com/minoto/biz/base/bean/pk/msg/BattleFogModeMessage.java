/*
 * Fog-mode notice that carries a sender, a receiver, a fog duration and the battle number
 * directly, instead of a nested bean. The parcel order is sender, receiver, duration, battle
 * number in both the constructor and writeToParcel. The unit of fogDuration is not set anywhere in
 * this class.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class BattleFogModeMessage extends BaseMessage {
    public UserInfoBase toUser;
    public long fogDuration;
    public String battleNo;

    /**
     * Reads the long duration before the String battle number; swapping them on one side would
     * misread both.
     */
    protected BattleFogModeMessage(Parcel in) {
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.fogDuration = ParcelUtils.readLongFromParcel(in);
        this.battleNo = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.fromUser);
        ParcelUtils.writeToParcel(dest, this.toUser);
        ParcelUtils.writeToParcel(dest, this.fogDuration);
        ParcelUtils.writeToParcel(dest, this.battleNo);
    }


    @Override
    public String toString() {
        // Prints only the sender id, the duration and the battle number; the receiver is left out.
        return "[BattleFogModeMessage] fromUser:" + (this.fromUser != null ? ("" + this.fromUser.userId) : "")
                + " fogDuration:" + fogDuration
                + ", battleNo:" + battleNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BattleFogModeMessage> CREATOR = new Parcelable.Creator<BattleFogModeMessage>() {
        @Override
        public BattleFogModeMessage createFromParcel(Parcel in) {
            return new BattleFogModeMessage(in);
        }

        @Override
        public BattleFogModeMessage[] newArray(int size) {
            return new BattleFogModeMessage[size];
        }
    };
}
