/*
 * Declares a card-use message with a type, content text, room id and animation URL, and exposes it
 * as a Parcelable through CREATOR. The only declared constructor is private, so new instances come
 * from CREATOR.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;

public class UseCardMessage extends BaseMessage {

    /**
     * type is private and has no accessor here, unlike the public fields below it.
     */
    private int type;
    public String content;
    public String roomId;
    public String animationUrl;


    /**
     * This constructor leaves every field at its Java default.
     */
    private UseCardMessage(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<UseCardMessage> CREATOR = new Creator<UseCardMessage>() {
        @Override
        public UseCardMessage createFromParcel(Parcel source) {
            return new UseCardMessage(source);
        }

        @Override
        public UseCardMessage[] newArray(int size) {
            return new UseCardMessage[size];
        }
    };
}
