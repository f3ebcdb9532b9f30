/*
 * Pairs the sending user, inherited fromUser, with a NobleAnimationConfig and parcels both through
 * ParcelUtils, so the message can be passed through Android parcels.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;

import io.rong.common.ParcelUtils;

/**
 * @description: 贵族消息通知 ：
 */
public class MemberNotifyMessage extends BaseMessage {
    public NobleAnimationConfig nobleAnimationConfig;

    /**
     * Reads fromUser as UserInfoBase and then the animation config as NobleAnimationConfig,
     * mirroring writeToParcel. Each read passes the class of the object it builds, so the two
     * reads cannot share one call form and must stay in this order.
     */
    protected MemberNotifyMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        nobleAnimationConfig = ParcelUtils.readFromParcel(in, NobleAnimationConfig.class);
    }

    public static final Parcelable.Creator<MemberNotifyMessage> CREATOR = new Parcelable.Creator<MemberNotifyMessage>() {
        @Override
        public MemberNotifyMessage createFromParcel(Parcel in) {
            return new MemberNotifyMessage(in);
        }

        @Override
        public MemberNotifyMessage[] newArray(int size) {
            return new MemberNotifyMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, nobleAnimationConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
