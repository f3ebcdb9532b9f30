/*
 * Broadcast message with no fields of its own, so its parcel form is exactly the base form. It
 * still declares its own CREATOR, so that unparceling yields this type rather than the base class.
 */
package com.minoto.biz.base.bean.im.allstate;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBroadcastMessage extends BaseAllStateMessage {

    public UpdateBroadcastMessage() {
    }

    protected UpdateBroadcastMessage(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<UpdateBroadcastMessage> CREATOR = new Parcelable.Creator<UpdateBroadcastMessage>() {
        @Override
        public UpdateBroadcastMessage createFromParcel(Parcel in) {
            return new UpdateBroadcastMessage(in);
        }

        @Override
        public UpdateBroadcastMessage[] newArray(int size) {
            return new UpdateBroadcastMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only delegates; a field added to this class needs a write here and a matching read in the
     * Parcel constructor, each placed after the super call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
