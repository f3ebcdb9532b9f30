/*
 * Message wrapping a single BigUserEquityBean, parceled with ParcelUtils.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.BigUserEquityBean;

import io.rong.common.ParcelUtils;

public class BigUserEquityNotifyMessage extends BaseMessage {

    public BigUserEquityBean bigUserEquity;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the bean is written. fromUser is not part of this parcel, so it is not restored
        // when the message is rebuilt.
        ParcelUtils.writeToParcel(dest, this.bigUserEquity);
    }

    /**
     * Unlike most sibling messages, this constructor is public, and it is the only one, so
     * instances come from CREATOR or from a caller that already holds a Parcel.
     */
    public BigUserEquityNotifyMessage(Parcel in) {
        super();
        bigUserEquity = ParcelUtils.readFromParcel(in, BigUserEquityBean.class);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BigUserEquityNotifyMessage> CREATOR = new Parcelable.Creator<BigUserEquityNotifyMessage>() {
        @Override
        public BigUserEquityNotifyMessage createFromParcel(Parcel source) {
            return new BigUserEquityNotifyMessage(source);
        }

        @Override
        public BigUserEquityNotifyMessage[] newArray(int size) {
            return new BigUserEquityNotifyMessage[size];
        }
    };
}
