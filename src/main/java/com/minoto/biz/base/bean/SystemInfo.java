/*
 * Parcelable holder of one content string, written by writeToParcel and rebuilt through CREATOR
 * and the Parcel constructor.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * System text carried by room messages.
 */
public class SystemInfo implements Parcelable {
    private String content;

    public SystemInfo() {
    }

    protected SystemInfo(Parcel in) {
        // Reads fields in the order writeToParcel writes them; a field added to one side must be
        // added at the same place in the other.
        content = in.readString();
    }

    public static final Creator<SystemInfo> CREATOR = new Creator<SystemInfo>() {
        @Override
        public SystemInfo createFromParcel(Parcel in) {
            return new SystemInfo(in);
        }

        @Override
        public SystemInfo[] newArray(int size) {
            return new SystemInfo[size];
        }
    };

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
