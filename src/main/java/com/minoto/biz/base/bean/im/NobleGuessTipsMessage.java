/*
 * Carries one text string, content, as a BaseMessage and moves it across Parcel boundaries with
 * ParcelUtils. The Parcel constructor reads back the single value that writeToParcel writes.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class NobleGuessTipsMessage extends BaseMessage {
    public String content;

    public NobleGuessTipsMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    /**
     * No-arg constructor for callers or deserializers that set content afterwards; content is null
     * until then.
     */
    public NobleGuessTipsMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NobleGuessTipsMessage> CREATOR = new Parcelable.Creator<NobleGuessTipsMessage>() {
        @Override
        public NobleGuessTipsMessage createFromParcel(Parcel in) {
            return new NobleGuessTipsMessage(in);
        }

        @Override
        public NobleGuessTipsMessage[] newArray(int size) {
            return new NobleGuessTipsMessage[size];
        }
    };
}
