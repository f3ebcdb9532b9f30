/*
 * Extends BaseMessage directly, not the broadcast base, so it carries none of the broadcast
 * fields. Its whole parcel form is awardName, roomId, fromUser, toUser and type, written and read
 * in that order. fromUser is the inherited field, and this class handles it without calling super.
 */
package com.minoto.biz.base.bean.im.allstate;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class WashGoldMessage extends BaseMessage {

    /** 中奖奖项名称 */
    public String awardName;
    public String roomId;
    public UserInfoBase toUser;
    public int type;

    /**
     * Protected, so outside this package and its subclasses an instance is rebuilt through
     * CREATOR; the reads must follow the order used in writeToParcel.
     */
    protected WashGoldMessage(Parcel in) {
        awardName = ParcelUtils.readFromParcel(in);
        roomId = ParcelUtils.readFromParcel(in);
        fromUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
        toUser = ParcelUtils.readFromParcel(in,UserInfoBase.class);
        type = ParcelUtils.readIntFromParcel(in);
    }

    public WashGoldMessage() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, awardName);
        ParcelUtils.writeToParcel(dest, roomId);
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, type);
    }


    public static final Parcelable.Creator<WashGoldMessage> CREATOR = new Parcelable.Creator<WashGoldMessage>() {
        @Override
        public WashGoldMessage createFromParcel(Parcel in) {
            return new WashGoldMessage(in);
        }

        @Override
        public WashGoldMessage[] newArray(int size) {
            return new WashGoldMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
