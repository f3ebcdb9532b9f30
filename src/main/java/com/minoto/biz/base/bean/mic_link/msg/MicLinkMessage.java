/*
 * A chat message that carries a mic-link session plus the public-chat target user. It parcels the
 * inherited fromUser, then toUser, then linkMic, passing each nested object through ParcelUtils
 * with its class. CREATOR rebuilds the message through the protected constructor.
 */
package com.minoto.biz.base.bean.mic_link.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

/**
 * 描述: 连麦消息
 */

public class MicLinkMessage extends BaseMessage {

    /**
     * 连麦数据封装
     */
    public MicLinkBean linkMic;

    /**
     * 公聊用户
     */
    public UserInfoBase toUser;

    /**
     * Not written to the Parcel, so any copy rebuilt from one starts at true again, whatever the
     * sender's value was.
     */
    public boolean isShowInviteBtn = true;

    public MicLinkMessage() {
    }

    protected MicLinkMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        linkMic = ParcelUtils.readFromParcel(in, MicLinkBean.class);
    }

    public UserInfoBase getToUser() {
        return toUser;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, linkMic);
    }

    public static final Parcelable.Creator<MicLinkMessage> CREATOR = new Parcelable.Creator<MicLinkMessage>() {
        @Override
        public MicLinkMessage createFromParcel(Parcel in) {
            return new MicLinkMessage(in);
        }

        @Override
        public MicLinkMessage[] newArray(int size) {
            return new MicLinkMessage[size];
        }
    };
}
