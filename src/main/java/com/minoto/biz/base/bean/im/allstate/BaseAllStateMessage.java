/*
 * Holds the fields shared by the broadcast messages in this package and defines their Android
 * parcel form. writeToParcel writes eight values in a fixed order, and the Parcel constructor
 * reads them back in that same order, so the two lists must change together. Subclasses call
 * super.writeToParcel before appending their own values and call super(in) before reading them, so
 * the base values sit at the front of every subclass parcel.
 */
package com.minoto.biz.base.bean.im.allstate;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.AnchorUnionConfig;
import com.minoto.biz.base.bean.im.AnimationConfig;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.BroadcastConfig;
import com.minoto.biz.base.bean.im.BroadcastGiftConfig;
import com.minoto.biz.base.bean.im.NobleAnimationConfig;

import io.rong.common.ParcelUtils;

public class BaseAllStateMessage extends BaseMessage {

    /**
     * Codes stored in broadCastType; the values are not contiguous (1, 2, 4, 6, 7, 8, 10, 11).
     */
    public static final int BROADCAST_TYPE_OPEN = 1;
    public static final int BROADCAST_TYPE_LABA = 2;
    public static final int BROADCAST_TYPE_VIP_LABA = 4;
    public static final int BROADCAST_TYPE_HOUR_RANK_NO1 = 6;
    public static final int BROADCAST_TYPE_MEMBER_MOUNT_ANIMATION = 7;
    public static final int BROADCAST_TYPE_BATTLE_MELEE = 8;
    public static final int BROADCAST_TYPE_HOT_ANCHOR = 10;
    public static final int BROADCAST_TYPE_GIFT_BOSS  = 11;


    /**
     * 喇叭内容
     */
    public String content;
    public UserInfoBase toUser;
    /**
     * isForHost, content and animationConfig are not part of the parcel form, so a copy rebuilt
     * from a parcel holds false, null and null for them.
     */
    public boolean isForHost;
    public BroadcastConfig broadcastConfig;

    /****二奢广播****/
    public BroadcastGiftConfig giftConfig;
    public String formatBlurAnchorImage;
    /**
     * 广播类型
     */
    public int broadCastType;

    public AnimationConfig animationConfig;
    public NobleAnimationConfig nobleAnimationConfig;
    public AnchorUnionConfig anchorUnionConfig;

    public BaseAllStateMessage() {
    }


    /**
     * Write order is fromUser, broadcastConfig, giftConfig, toUser, formatBlurAnchorImage,
     * broadCastType, nobleAnimationConfig, anchorUnionConfig; moving one entry here without the
     * constructor shifts every later read, subclass values included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, broadcastConfig);
        ParcelUtils.writeToParcel(dest, giftConfig);
        ParcelUtils.writeToParcel(dest, toUser);
        ParcelUtils.writeToParcel(dest, formatBlurAnchorImage);
        ParcelUtils.writeToParcel(dest, broadCastType);
        ParcelUtils.writeToParcel(dest, nobleAnimationConfig);
        ParcelUtils.writeToParcel(dest, anchorUnionConfig);
    }

    /**
     * Reads the eight values in the write order above; subclasses rely on it through super(in).
     */
    public BaseAllStateMessage(Parcel in) {
        fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        broadcastConfig = ParcelUtils.readFromParcel(in, BroadcastConfig.class);
        giftConfig = ParcelUtils.readFromParcel(in, BroadcastGiftConfig.class);
        toUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        formatBlurAnchorImage = ParcelUtils.readFromParcel(in);
        broadCastType = ParcelUtils.readIntFromParcel(in);
        nobleAnimationConfig = ParcelUtils.readFromParcel(in, NobleAnimationConfig.class);
        anchorUnionConfig = ParcelUtils.readFromParcel(in, AnchorUnionConfig.class);
    }


    /**
     * The Android runtime uses this static CREATOR to rebuild instances, and it always builds this
     * base type, so each subclass declares its own.
     */
    public static final Parcelable.Creator<BaseAllStateMessage> CREATOR = new Parcelable.Creator<BaseAllStateMessage>() {
        @Override
        public BaseAllStateMessage createFromParcel(Parcel in) {
            return new BaseAllStateMessage(in);
        }

        @Override
        public BaseAllStateMessage[] newArray(int size) {
            return new BaseAllStateMessage[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
