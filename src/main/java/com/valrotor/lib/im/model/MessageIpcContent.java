/*
 * Carries an IM message payload as raw bytes under its own message tag. The Zero, One and Two
 * variants reuse its storage, encode and parcel writing under other tags. encode returns the
 * stored bytes, and the parcel holds them as a single byte array.
 */
package com.valrotor.lib.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Room message in the old frame format; the payload is the raw JSON bytes.
 */
@MessageTag(value = "WF:CustomContentMsg", flag = 3)
public class MessageIpcContent extends MessageContent {
    protected byte[] data;
    public MessageIpcContent(byte[] data) {
        super(data);
        // Null becomes an empty array, so encode and writeToParcel, in this class and in its
        // subclasses, always see a non-null array.
        this.data = data == null ? new byte[0] : data;
    }

    @Override
    public byte[] encode() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
    public static final Parcelable.Creator<MessageIpcContent> CREATOR = new Parcelable.Creator<MessageIpcContent>() {
        @Override
        public MessageIpcContent createFromParcel(Parcel source) {
            return new MessageIpcContent(source.createByteArray());
        }

        @Override
        public MessageIpcContent[] newArray(int size) {
            return new MessageIpcContent[size];
        }
    };
}
