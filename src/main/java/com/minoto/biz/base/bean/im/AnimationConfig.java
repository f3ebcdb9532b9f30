/*
 * Parcelable pair of an effect type code and a gift serial string, written and read with plain
 * Parcel calls in that order.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
  动效灯光数据
 */
public class AnimationConfig implements Parcelable{

    /**
     * type: 1灯光  2灯光+动效
     */

    public int type;
    public String giftSn;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.giftSn);
    }

    public AnimationConfig() {
    }

    /**
     * This constructor is private, so only CREATOR restores an instance. It reads type before
     * giftSn to mirror writeToParcel.
     */
    private AnimationConfig(Parcel in) {
        this.type = in.readInt();
        this.giftSn = in.readString();
    }

    public static final Creator<AnimationConfig> CREATOR = new Creator<AnimationConfig>() {
        @Override
        public AnimationConfig createFromParcel(Parcel source) {
            return new AnimationConfig(source);
        }

        @Override
        public AnimationConfig[] newArray(int size) {
            return new AnimationConfig[size];
        }
    };
}
