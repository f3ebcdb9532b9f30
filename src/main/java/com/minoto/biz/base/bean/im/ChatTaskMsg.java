/*
 * Holds a chat task's progress as two counts, chatNum and totalNum, and parcels them as two ints
 * through ParcelUtils; the Parcel constructor reads them back in the same order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class ChatTaskMsg extends BaseMessage {
    public static final Parcelable.Creator<ChatTaskMsg> CREATOR = new Parcelable.Creator<ChatTaskMsg>() {
        @Override
        public ChatTaskMsg createFromParcel(Parcel in) {
            return new ChatTaskMsg(in);
        }

        @Override
        public ChatTaskMsg[] newArray(int size) {
            return new ChatTaskMsg[size];
        }
    };
    private int chatNum;
    private int totalNum;

    /**
     * chatNum is written before totalNum, and the stream carries no field names. Swapping these
     * two lines without swapping the reads would turn chatNum 3 and totalNum 10 into a rebuilt
     * object with chatNum 10 and totalNum 3.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, chatNum);
        ParcelUtils.writeToParcel(dest, totalNum);
    }

    protected ChatTaskMsg(Parcel in) {
        chatNum = ParcelUtils.readIntFromParcel(in);
        totalNum = ParcelUtils.readIntFromParcel(in);

    }

    public int getChatNum() {
        return chatNum;
    }

    public void setChatNum(int chatNum) {
        this.chatNum = chatNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
