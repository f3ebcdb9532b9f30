/*
 * Broadcast message that appends listType, listRank and formatAnchorImage after the base values.
 * The stream order is the one used by writeToParcel and the Parcel constructor, not the field
 * declaration order, and those two must agree.
 */
package com.minoto.biz.base.bean.im.allstate;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class OpenRoomMessage extends BaseAllStateMessage {


    public String formatAnchorImage;
    public int listType;
    public int listRank;


    /**
     * Reads listType, then listRank, then formatAnchorImage to match writeToParcel; both ints have
     * the same type, so a swap would not fail and would only mix the values.
     */
    protected OpenRoomMessage(Parcel in) {
        super(in);
        listType = ParcelUtils.readIntFromParcel(in);
        listRank = ParcelUtils.readIntFromParcel(in);
        formatAnchorImage = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<OpenRoomMessage> CREATOR = new Parcelable.Creator<OpenRoomMessage>() {
        @Override
        public OpenRoomMessage createFromParcel(Parcel in) {
            return new OpenRoomMessage(in);
        }

        @Override
        public OpenRoomMessage[] newArray(int size) {
            return new OpenRoomMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public OpenRoomMessage() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, listType);
        ParcelUtils.writeToParcel(dest, listRank);
        ParcelUtils.writeToParcel(dest, formatAnchorImage);
    }

}
