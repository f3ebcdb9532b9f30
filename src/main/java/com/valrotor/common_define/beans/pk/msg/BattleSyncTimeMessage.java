/*
 * Carries a BattleSyncTimeBean plus the from and to UserInfoBase records as a parcelable
 * BaseMessage. All three objects are written and read as nested values in one fixed order.
 */
package com.valrotor.common_define.beans.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class BattleSyncTimeMessage extends BaseMessage {
    public BattleSyncTimeBean battle;
    public UserInfoBase toUser;

    /**
     * The nested bean is read last because writeToParcel writes it after both users. Each read
     * passes the class it expects at that position.
     */
    protected BattleSyncTimeMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        battle = ParcelUtils.readFromParcel(in, BattleSyncTimeBean.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the message as three nested objects, and the CREATOR below reads them back in this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, battle);
    }

    public UserInfoBase getToUser() {
        return toUser;
    }

    /**
     * Android looks this field up by name when unmarshalling; newArray only allocates empty slots.
     */
    public static final Parcelable.Creator<BattleSyncTimeMessage> CREATOR = new Parcelable.Creator<BattleSyncTimeMessage>() {
        @Override
        public BattleSyncTimeMessage createFromParcel(Parcel in) {
            return new BattleSyncTimeMessage(in);
        }

        @Override
        public BattleSyncTimeMessage[] newArray(int size) {
            return new BattleSyncTimeMessage[size];
        }
    };
}
