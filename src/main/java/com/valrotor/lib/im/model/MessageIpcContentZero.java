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
@MessageTag(value = "WF:CustomContentMsg0", flag = 3)
public class MessageIpcContentZero extends MessageIpcContent {

    public MessageIpcContentZero(byte[] data) {
        super(data);
    }

    /**
     * Needs its own CREATOR so that unparcelling builds this class, not a MessageIpcContent under
     * the parent's tag.
     */
    public static final Parcelable.Creator<MessageIpcContentZero> CREATOR = new Parcelable.Creator<MessageIpcContentZero>() {
        @Override
        public MessageIpcContentZero createFromParcel(Parcel source) {
            return new MessageIpcContentZero(source.createByteArray());
        }

        @Override
        public MessageIpcContentZero[] newArray(int size) {
            return new MessageIpcContentZero[size];
        }
    };
}
