/*
 * Parcelable message pairing the inherited fromUser with a target user and the invitation it
 * concerns. writeToParcel and the Parcel constructor handle fromUser, toUser and linkMic in that
 * order through ParcelUtils, and CREATOR rebuilds instances through that constructor.
 */
package com.valrotor.common_define.beans.mic_link.msg;

import android.os.Parcel;

import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.ParcelUtils;

public class MicLinkMessage extends BaseMessage {
    /**
     * 连麦邀请信息
     */
    public MicLinkBean linkMic;
    /**
     * 用户信息
     */
    public UserInfoBase toUser;

    /**
     * 用于前端，控制邀请连麦按钮显示，默认显示
     */
    public boolean isShowInviteBtn = true;

    /**
     * Leaves linkMic and toUser null and isShowInviteBtn true until the caller fills them.
     */
    public MicLinkMessage() {

    }

    /**
     * isShowInviteBtn is neither read here nor written by writeToParcel, so a rebuilt message
     * keeps its initializer value of true.
     */
    protected MicLinkMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        linkMic = ParcelUtils.readFromParcel(in, MicLinkBean.class);
    }

    public static final Creator<MicLinkMessage> CREATOR = new Creator<MicLinkMessage>() {
        @Override
        public MicLinkMessage createFromParcel(Parcel in) {
            return new MicLinkMessage(in);
        }

        @Override
        public MicLinkMessage[] newArray(int size) {
            return new MicLinkMessage[size];
        }
    };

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
}
