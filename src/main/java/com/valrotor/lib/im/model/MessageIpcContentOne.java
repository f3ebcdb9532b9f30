/*
 * Handles its payload exactly as MessageIpcContent does; only the message tag and the parcel
 * creator differ.
 */
package com.valrotor.lib.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;


/**
 * Old-format room message under its own wire name.
 */
@MessageTag(value = "WF:CustomContentMsg1", flag = 3)
public class MessageIpcContentOne extends MessageIpcContent {

    public MessageIpcContentOne(byte[] data) {
        super(data);
    }

    /**
     * Needs its own CREATOR so that unparcelling builds this class, not a MessageIpcContent under
     * the parent's tag.
     */
    public static final Parcelable.Creator<MessageIpcContentOne> CREATOR = new Parcelable.Creator<MessageIpcContentOne>() {
        @Override
        public MessageIpcContentOne createFromParcel(Parcel source) {
            return new MessageIpcContentOne(source.createByteArray());
        }

        @Override
        public MessageIpcContentOne[] newArray(int size) {
            return new MessageIpcContentOne[size];
        }
    };
}
