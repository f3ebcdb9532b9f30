/*
 * Carries a tips text and an image address as two strings and parcels them through ParcelUtils;
 * CREATOR calls the Parcel constructor.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class LuckyLotteryGiftMessage extends BaseMessage {

    public String tipsUqu;
    public String imageUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, tipsUqu);
        ParcelUtils.writeToParcel(dest, imageUrl);
    }

    public LuckyLotteryGiftMessage() {
    }

    /**
     * Reads tipsUqu, then imageUrl, the order writeToParcel uses. Both are strings, so reordering
     * only one side would swap the text and the image address without any error.
     */
    protected LuckyLotteryGiftMessage(Parcel in) {
        tipsUqu = ParcelUtils.readFromParcel(in);
        imageUrl = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<LuckyLotteryGiftMessage> CREATOR = new Parcelable.Creator<LuckyLotteryGiftMessage>() {
        @Override
        public LuckyLotteryGiftMessage createFromParcel(Parcel in) {
            return new LuckyLotteryGiftMessage(in);
        }

        @Override
        public LuckyLotteryGiftMessage[] newArray(int size) {
            return new LuckyLotteryGiftMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
