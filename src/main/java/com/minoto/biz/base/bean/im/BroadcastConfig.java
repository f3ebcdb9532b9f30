/*
 * Parcelable holder for seven display strings: room and global notice texts, an effects value, a
 * notice colour, a light text with its colour, and an image URL.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 神秘人广播数据
 */
public class BroadcastConfig implements Parcelable {

    public String roomNotifyContent;
    public String allNotifyContent;
    public String broadcastEffects;
    public String notifyContentColor;
    public String lightContent;
    public String lightContentColor;
    public String imgUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven fields are strings written in declaration order. Because every read is
        // readString, a reorder on one side would silently swap values between fields instead of
        // failing.
        dest.writeString(this.roomNotifyContent);
        dest.writeString(this.allNotifyContent);
        dest.writeString(this.broadcastEffects);
        dest.writeString(this.notifyContentColor);
        dest.writeString(this.lightContent);
        dest.writeString(this.lightContentColor);
        dest.writeString(this.imgUrl);
    }

    /**
     * The public no-argument constructor lets callers fill the public fields; the protected Parcel
     * one is reached through CREATOR.
     */
    public BroadcastConfig() {
    }

    protected BroadcastConfig(Parcel in) {
        this.roomNotifyContent = in.readString();
        this.allNotifyContent = in.readString();
        this.broadcastEffects = in.readString();
        this.notifyContentColor = in.readString();
        this.lightContent = in.readString();
        this.lightContentColor = in.readString();
        this.imgUrl = in.readString();
    }

    public static final Creator<BroadcastConfig> CREATOR = new Creator<BroadcastConfig>() {
        @Override
        public BroadcastConfig createFromParcel(Parcel source) {
            return new BroadcastConfig(source);
        }

        @Override
        public BroadcastConfig[] newArray(int size) {
            return new BroadcastConfig[size];
        }
    };
}
