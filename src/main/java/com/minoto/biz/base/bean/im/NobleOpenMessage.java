/*
 * Declares a BaseMessage subtype with a private payUrl field and the Parcelable pieces Android
 * needs: a Parcel constructor, writeToParcel, describeContents returning 0 (no file descriptors)
 * and a CREATOR that builds instances from a Parcel.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

public class NobleOpenMessage extends BaseMessage {

    /**
     * 付款地址
     */
    private String payUrl;

    public NobleOpenMessage(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<NobleOpenMessage> CREATOR = new Parcelable.Creator<NobleOpenMessage>() {
        @Override
        public NobleOpenMessage createFromParcel(Parcel in) {
            return new NobleOpenMessage(in);
        }

        @Override
        public NobleOpenMessage[] newArray(int size) {
            return new NobleOpenMessage[size];
        }
    };
}
