/*
 * Carries a single int count and moves it through a Parcel as exactly one int. getCountOfLuckyUser
 * returns it.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/**
 * SocialLuckyUserUpdateMsg 消息，用于更新当前直播间的幸运用户数量
 */
public class SocialLuckyUserUpdateMsg extends BaseMessage{

    /**
     * Private with only a getter. In this class only the Parcel constructor assigns it, so
     * otherwise it stays 0.
     */
    private int countOfLuckyUser;

    public static final Parcelable.Creator<SocialLuckyUserUpdateMsg> CREATOR =
            new Parcelable.Creator<SocialLuckyUserUpdateMsg>() {

                @Override
                public SocialLuckyUserUpdateMsg createFromParcel(Parcel source) {
                    return new SocialLuckyUserUpdateMsg(source);
                }

                @Override
                public SocialLuckyUserUpdateMsg[] newArray(int size) {
                    return new SocialLuckyUserUpdateMsg[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, countOfLuckyUser);
    }

    /**
     * Reads back the single int that writeToParcel writes.
     */
    protected SocialLuckyUserUpdateMsg(Parcel in) {
        countOfLuckyUser = ParcelUtils.readIntFromParcel(in);
    }

    public int getCountOfLuckyUser() {
        return countOfLuckyUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
