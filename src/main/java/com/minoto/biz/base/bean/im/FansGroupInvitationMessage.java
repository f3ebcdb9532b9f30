/*
 * Wraps an invitation type as the only payload of a local chat message and makes it Parcelable.
 * writeToParcel stores the type and CREATOR rebuilds the message from a Parcel through the
 * protected constructor.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/**
 * Local chat message inviting the viewer to join the fans group; type tells which invitation.
 */
public class FansGroupInvitationMessage extends BaseMessage {

    private int type;

    public FansGroupInvitationMessage() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read fields in the same order they are written here, so a
        // new field has to be added to both.
        ParcelUtils.writeToParcel(dest, type);
    }

    protected FansGroupInvitationMessage(Parcel in) {
        type = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild instances.
     */
    public static final Parcelable.Creator<FansGroupInvitationMessage> CREATOR = new Parcelable.Creator<FansGroupInvitationMessage>() {
        @Override
        public FansGroupInvitationMessage createFromParcel(Parcel source) {
            return new FansGroupInvitationMessage(source);
        }

        @Override
        public FansGroupInvitationMessage[] newArray(int size) {
            return new FansGroupInvitationMessage[size];
        }
    };
}
