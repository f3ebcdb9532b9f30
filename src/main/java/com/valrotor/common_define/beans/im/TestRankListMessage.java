/*
 * Declares a Parcelable message whose only state is a private Object field, filled by a single
 * ParcelUtils read in the Parcel constructor. CREATOR hands incoming parcels to that constructor
 * and allocates typed arrays.
 */
package com.valrotor.common_define.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.utility.ParcelUtils;

public class TestRankListMessage extends BaseMessage {


    public static final Parcelable.Creator<TestRankListMessage> CREATOR = new Parcelable.Creator<TestRankListMessage>() {
        @Override
        public TestRankListMessage createFromParcel(Parcel in) {
            return new TestRankListMessage(in);
        }

        @Override
        public TestRankListMessage[] newArray(int size) {
            return new TestRankListMessage[size];
        }
    };

    /**
     * The single read takes the next slot of the stream as rankingList, and no element class is
     * passed to the helper.
     */
    protected TestRankListMessage(Parcel in) {
        rankingList = ParcelUtils.readFromParcel(in);

    }

    private Object rankingList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
