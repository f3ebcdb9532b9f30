/*
 * Wraps one AnchorUnionConfig and parcels it with Parcel.writeParcelable, so the config's own
 * Parcelable code handles its fields.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

public class HourRankMessage  extends BaseMessage {

    public AnchorUnionConfig anchorUnionConfig;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(anchorUnionConfig,flags);
    }


    public HourRankMessage() {

    }

    protected HourRankMessage(Parcel in) {
        // Passing the config's class loader lets readParcelable find the CREATOR from the class
        // name that writeParcelable stored. A null config that was written is read back as null.
        anchorUnionConfig = in.readParcelable(AnchorUnionConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<HourRankMessage> CREATOR = new Parcelable.Creator<HourRankMessage>() {
        @Override
        public HourRankMessage createFromParcel(Parcel in) {
            return new HourRankMessage(in);
        }

        @Override
        public HourRankMessage[] newArray(int size) {
            return new HourRankMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
