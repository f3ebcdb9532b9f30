/*
 * Holds two users, a gold amount, a remark and a lottery time string, and parcels them through
 * ParcelUtils with the same read and write order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

public class LotteryLuckMessage extends BaseMessage {
    public int gold;
    public String remark;
    public String lotteryTime;
    public UserInfoBase toUser;


    /**
     * The parcel order is fromUser, gold, lotteryTime, remark, toUser, which differs from the
     * declaration order. lotteryTime comes before remark, and since both are strings, a mismatch
     * would quietly swap them rather than fail.
     */
    protected LotteryLuckMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        gold = ParcelUtils.readIntFromParcel(in);
        lotteryTime = ParcelUtils.readFromParcel(in);
        remark = ParcelUtils.readFromParcel(in);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, gold);
        ParcelUtils.writeToParcel(dest, lotteryTime);
        ParcelUtils.writeToParcel(dest, remark);
        ParcelUtils.writeToParcel(dest, toUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LotteryLuckMessage> CREATOR = new Parcelable.Creator<LotteryLuckMessage>() {
        @Override
        public LotteryLuckMessage createFromParcel(Parcel in) {
            return new LotteryLuckMessage(in);
        }

        @Override
        public LotteryLuckMessage[] newArray(int size) {
            return new LotteryLuckMessage[size];
        }
    };
}
