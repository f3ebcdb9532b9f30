/*
 * A parcelable thank-you message that carries the thanked user, gift serial number, title, price,
 * type and room id, on top of the fromUser field inherited from BaseMessage. A Parcel has no field
 * names, so the Parcel constructor and writeToParcel must read and write fields in exactly the
 * same order.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class FirstGiftThankMessage extends BaseMessage {
    //要感谢的用户
    public UserInfoBase toUser;

    public int giftSn;//礼物唯一标识

    public String giteTitle;

    public int giftPrice;

    public int giftType;//礼物类型

    public String roomId;
    /**
     * Reads in the order writeToParcel writes: fromUser, toUser, giftSn, giteTitle, giftPrice,
     * giftType, roomId; a new field must be added at the same position in both methods.
     */
    protected FirstGiftThankMessage(Parcel in) {
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.giftSn = ParcelUtils.readIntFromParcel(in);
        this.giteTitle = ParcelUtils.readFromParcel(in);
        this.giftPrice = ParcelUtils.readIntFromParcel(in);
        this.giftType = ParcelUtils.readIntFromParcel(in);
        this.roomId = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android needs this to rebuild instances from a Parcel; newArray only allocates an empty
     * typed array.
     */
    public static final Parcelable.Creator<FirstGiftThankMessage> CREATOR = new Parcelable.Creator<FirstGiftThankMessage>() {
        @Override
        public FirstGiftThankMessage createFromParcel(Parcel source) {
            return new FirstGiftThankMessage(source);
        }

        @Override
        public FirstGiftThankMessage[] newArray(int size) {
            return new FirstGiftThankMessage[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, giftSn);
        ParcelUtils.writeToParcel(dest, giteTitle);
        ParcelUtils.writeToParcel(dest, giftPrice);
        ParcelUtils.writeToParcel(dest, giftType);
        ParcelUtils.writeToParcel(dest, roomId);
    }


}
