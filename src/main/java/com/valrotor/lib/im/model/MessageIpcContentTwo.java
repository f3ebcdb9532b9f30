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
@MessageTag(value = "WF:CustomContentMsg2", flag = 3)
public class MessageIpcContentTwo extends MessageIpcContent {

    public MessageIpcContentTwo(byte[] data) {
        super(data);
    }

    /**
     * Needs its own CREATOR so that unparcelling builds this class, not a MessageIpcContent under
     * the parent's tag.
     */
    public static final Parcelable.Creator<MessageIpcContentTwo> CREATOR = new Parcelable.Creator<MessageIpcContentTwo>() {
        @Override
        public MessageIpcContentTwo createFromParcel(Parcel source) {
            return new MessageIpcContentTwo(source.createByteArray());
        }

        @Override
        public MessageIpcContentTwo[] newArray(int size) {
            return new MessageIpcContentTwo[size];
        }
    };
}
