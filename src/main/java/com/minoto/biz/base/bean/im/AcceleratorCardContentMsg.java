/*
 * Message carrying one text content string, packed into an Android Parcel and rebuilt from it with
 * the ParcelUtils helpers; CREATOR passes each parcel to the protected constructor.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class AcceleratorCardContentMsg extends BaseMessage{

    public String content;

    public AcceleratorCardContentMsg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only content is written, so the fromUser field inherited from BaseMessage does not
        // travel with this message.
        ParcelUtils.writeToParcel(dest, this.content);
    }

    protected AcceleratorCardContentMsg(Parcel in) {
        // Reads back the single string that writeToParcel wrote; any new field must be written and
        // read in the same position on both sides.
        this.content = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<AcceleratorCardContentMsg> CREATOR = new Parcelable.Creator<AcceleratorCardContentMsg>() {
        @Override
        public AcceleratorCardContentMsg createFromParcel(Parcel source) {
            return new AcceleratorCardContentMsg(source);
        }

        @Override
        public AcceleratorCardContentMsg[] newArray(int size) {
            return new AcceleratorCardContentMsg[size];
        }
    };
}
