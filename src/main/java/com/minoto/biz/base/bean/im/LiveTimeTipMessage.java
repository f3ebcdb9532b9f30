/*
 * Holds one private content string for a pre-live time tip and parcels it with Parcel.writeString
 * and readString; CREATOR calls the Parcel constructor.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description直播前N分钟提示文案
 */
public class LiveTimeTipMessage extends BaseMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LiveTimeTipMessage() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    /**
     * Reads the single string that writeToParcel wrote. A null content comes back as null, because
     * writeString and readString both carry null.
     */
    protected LiveTimeTipMessage(Parcel in) {
        content = in.readString();
    }

    public static final Parcelable.Creator<LiveTimeTipMessage> CREATOR = new Parcelable.Creator<LiveTimeTipMessage>() {
        @Override
        public LiveTimeTipMessage createFromParcel(Parcel in) {
            return new LiveTimeTipMessage(in);
        }

        @Override
        public LiveTimeTipMessage[] newArray(int size) {
            return new LiveTimeTipMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
