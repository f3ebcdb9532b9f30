/*
 * Carries an IM message payload as raw bytes under its own message tag. encode returns the stored
 * bytes, and the Parcelable pair writes and rebuilds the message as a single byte array, so the
 * payload passes through unchanged.
 */
package com.valrotor.lib.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Room message in the new format; the payload is a JSON array.
 */
@MessageTag(value = "WF:LiveContentMsg", flag = 3)
public class LiveMessageIpcContent extends MessageContent {
    protected byte[] data;
    public LiveMessageIpcContent(byte[] data) {
        super(data);
        // A null payload becomes an empty array, so encode never returns null and writeToParcel
        // never writes null.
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
    public static final Parcelable.Creator<LiveMessageIpcContent> CREATOR = new Parcelable.Creator<LiveMessageIpcContent>() {
        @Override
        public LiveMessageIpcContent createFromParcel(Parcel source) {
            // Rebuilds through the constructor, so a null array read from the parcel also becomes
            // empty.
            return new LiveMessageIpcContent(source.createByteArray());
        }

        @Override
        public LiveMessageIpcContent[] newArray(int size) {
            return new LiveMessageIpcContent[size];
        }
    };
}
