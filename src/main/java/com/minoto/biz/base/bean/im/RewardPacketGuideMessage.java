/*
 * Wraps one explanatory string for a reward-packet guide as a BaseMessage. content can be reached
 * both as a public field and through getContent/setContent, and ParcelUtils carries that single
 * string across Parcel boundaries.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class RewardPacketGuideMessage extends BaseMessage {

    public String content; //说明文字

    /**
     * CREATOR calls this; it reads the one string that writeToParcel writes, so the two must
     * change together.
     */
    protected RewardPacketGuideMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    public RewardPacketGuideMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RewardPacketGuideMessage> CREATOR = new Parcelable.Creator<RewardPacketGuideMessage>() {
        @Override
        public RewardPacketGuideMessage createFromParcel(Parcel parcel) {
            return new RewardPacketGuideMessage(parcel);
        }

        @Override
        public RewardPacketGuideMessage[] newArray(int i) {
            return new RewardPacketGuideMessage[i];
        }
    };
}
