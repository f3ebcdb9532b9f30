/*
 * Message announcing a user level upgrade, carrying the sender, a SystemInfo payload, the
 * broadcast scope and level details through a Parcel. The Parcel constructor reads fromUser, info,
 * four ints and one long in exactly the sequence writeToParcel writes them. Adding a field
 * therefore means inserting it at the same position in both methods.
 */
package com.minoto.biz.base.bean.userlevel;

import android.os.Parcel;
import android.os.Parcelable;

import com.minoto.biz.base.bean.SystemInfo;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;

import io.rong.common.ParcelUtils;

public class UserLevelUpdateMessage extends BaseMessage {

    /**
     * Values for userUpdateBroadType: 1 shows the upgrade only to the user, and 2 shows it to
     * everyone.
     */
    public static final int USER_UPDATE_BRAND_TYPE_SELF = 1; //只自己弹
    public static final int USER_UPDATE_BRAND_TYPE_ALL = 2; //全服弹

    public SystemInfo info;
    public int userUpdateBroadType; //广播类型，1只自己弹，2全服弹
    public int useRequity; //1:背包的权益卡，2：直接购买
    public long rewardLogId; //更新完用户的接口id,可以不用
    public int beforeUserLevel; //以前的vip等级,可以不用
    public int afterUserLevel; //升级后的vip等级
    public int updateGiftPacksgeFlag;// 1:更改背包内礼物

    /**
     * Each read must match the type and position of the write: rewardLogId is a long between two
     * ints, so reading it as an int would shift every later value.
     */
    protected UserLevelUpdateMessage(Parcel in) {
        this.fromUser = ParcelUtils.readFromParcel(in, UserInfoBase.class);
        this.info = ParcelUtils.readFromParcel(in, SystemInfo.class);
        this.userUpdateBroadType = ParcelUtils.readIntFromParcel(in);
        this.useRequity = ParcelUtils.readIntFromParcel(in);
        this.rewardLogId = ParcelUtils.readLongFromParcel(in);
        this.beforeUserLevel = ParcelUtils.readIntFromParcel(in);
        this.afterUserLevel = ParcelUtils.readIntFromParcel(in);
    }



    /**
     * Parcelable requires this public static field named CREATOR; it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<UserLevelUpdateMessage> CREATOR = new Parcelable.Creator<UserLevelUpdateMessage>() {
        @Override
        public UserLevelUpdateMessage createFromParcel(Parcel in) {
            return new UserLevelUpdateMessage(in);
        }

        @Override
        public UserLevelUpdateMessage[] newArray(int size) {
            return new UserLevelUpdateMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is fromUser, info, userUpdateBroadType, useRequity, rewardLogId,
        // beforeUserLevel, afterUserLevel, and it must stay in step with the constructor's reads.
        ParcelUtils.writeToParcel(dest, fromUser);
        ParcelUtils.writeToParcel(dest, info);
        ParcelUtils.writeToParcel(dest, userUpdateBroadType);
        ParcelUtils.writeToParcel(dest, useRequity);
        ParcelUtils.writeToParcel(dest, rewardLogId);
        ParcelUtils.writeToParcel(dest, beforeUserLevel);
        ParcelUtils.writeToParcel(dest, afterUserLevel);
    }
}
