/*
 * Carries one text field, content, for a chat scene message and makes it Parcelable: writeToParcel
 * writes that single string through ParcelUtils, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/**
 * @description: 聊天场景
 */
public class ChatSenceMessage extends BaseMessage {

    public String content;

    public ChatSenceMessage() {
    }

    /**
     * Reads back the one string that writeToParcel writes, so any field added later must be
     * written and read at the same position on both sides.
     */
    protected ChatSenceMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);

    }

    public static final Parcelable.Creator<ChatSenceMessage> CREATOR = new Parcelable.Creator<ChatSenceMessage>() {
        @Override
        public ChatSenceMessage createFromParcel(Parcel in) {
            return new ChatSenceMessage(in);
        }

        @Override
        public ChatSenceMessage[] newArray(int size) {
            return new ChatSenceMessage[size];
        }
    };




    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
