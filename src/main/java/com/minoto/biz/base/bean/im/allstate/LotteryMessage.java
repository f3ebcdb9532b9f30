/*
 * Broadcast message that appends roomId, awardName, planType and type after the base values in its
 * parcel form. Its writer and its Parcel constructor both handle the base values first, then these
 * four in the same order.
 */
package com.minoto.biz.base.bean.im.allstate;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class LotteryMessage extends BaseAllStateMessage {

    public String roomId;
    public String awardName;
    public int planType;
    /**
     * The -1 remains only when nothing assigns type; a copy rebuilt from a parcel takes the
     * written value instead.
     */
    public int type = -1;

    public LotteryMessage() {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, awardName);
        ParcelUtils.writeToParcel(dest, planType);
        ParcelUtils.writeToParcel(dest, type);
    }

    protected LotteryMessage(Parcel in) {
        super(in);
        roomId = ParcelUtils.readFromParcel(in);
        awardName = ParcelUtils.readFromParcel(in);
        planType = ParcelUtils.readIntFromParcel(in);
        type = ParcelUtils.readIntFromParcel(in);
    }

    public static final Parcelable.Creator<LotteryMessage> CREATOR = new Parcelable.Creator<LotteryMessage>() {
        @Override
        public LotteryMessage createFromParcel(Parcel in) {
            return new LotteryMessage(in);
        }

        @Override
        public LotteryMessage[] newArray(int size) {
            return new LotteryMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
