/*
 * Broadcast message that adds memberType, written and read after the base values; describeContents
 * is inherited and returns 0.
 */
package com.minoto.biz.base.bean.im.allstate;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class NobleNotifyMessage extends BaseAllStateMessage {
    public int memberType;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, memberType);
    }

    /**
     * The only constructor declared, so no no-arg constructor exists and instances come through
     * this Parcel path, by CREATOR or by a subclass.
     */
    protected NobleNotifyMessage(Parcel in) {
        super(in);
        memberType = ParcelUtils.readIntFromParcel(in);
    }

    public static final Parcelable.Creator<NobleNotifyMessage> CREATOR = new Parcelable.Creator<NobleNotifyMessage>() {
        @Override
        public NobleNotifyMessage createFromParcel(Parcel in) {
            return new NobleNotifyMessage(in);
        }

        @Override
        public NobleNotifyMessage[] newArray(int size) {
            return new NobleNotifyMessage[size];
        }
    };
}
