/*
 * Carries a sender, a gold amount, a time text, a remark and a target user through an Android
 * Parcel via ParcelUtils. The Parcel constructor must read in writeToParcel's order: fromUser,
 * gold, lotteryTime, remark, toUser.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class LotteryLuckMessage extends BaseMessage {

    public int gold;
    public String remark;
    public String lotteryTime;
    public UserInfoBase toUser;

    protected LotteryLuckMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        // This int read pairs with writeToParcel(dest, gold), so both sides must keep using the
        // int form.
        gold = ParcelUtils.readIntFromParcel(in);
        // lotteryTime is read before remark even though it is declared after it, because only the
        // write order matters, not the declaration order.
        lotteryTime = ParcelUtils.readFromParcel(in);
        remark = ParcelUtils.readFromParcel(in);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, gold);
        ParcelUtils.writeToParcel(dest, lotteryTime);
        ParcelUtils.writeToParcel(dest, remark);
        ParcelUtils.writeToParcel(dest, toUser);

    }
}
