/*
 * Carries a user's id, nickname, levels, avatar, anchor flag, room role and member level, and
 * passes them between Android components as a Parcelable. The protected parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two lists must change together.
 * The nickname and anchor-level setters turn null or empty input into an empty string. The
 * consumer-level getters fall back to zero.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;

public class UserInfoBase implements Parcelable {

    /**
     * Android rebuilds objects from a parcel through this field. createFromParcel hands the parcel
     * to the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<UserInfoBase> CREATOR = new Creator<UserInfoBase>() {
        @Override
        public UserInfoBase createFromParcel(Parcel source) {
            return new UserInfoBase(source);
        }

        @Override
        public UserInfoBase[] newArray(int size) {
            return new UserInfoBase[size];
        }
    };
    public static final int USER_ROLE_DEF = 0; // 普通用户
    public static final int USER_ROLE_ANCHOR = 1; // 主播
    public static final int USER_ROLE_ROOM_ADMIN = 2; // 房管
    public static final int USER_ROLE_SUPER_ADMIN = 3; // 超管
    public int userId;
    public String nickname;
    public String consumerLevel;
    public String anchorLevel;
    public boolean isEmcee;
    public String avatar;
    public String anotherAnchorMoney;//目前android 没有地方调用，modifyUserInfo 只写了一次
    public String userType;//目前没有用
    public int userRole; // 用户在房间内的角色
    public int userMemberLevel; //用户vip信息
    /**
     * Reads must mirror writeToParcel field by field, and moving one read shifts every later
     * value. For example, swapping avatar and userRole would read an int slot as a string.
     * userType is neither read nor written, so a rebuilt copy has it null.
     */
    protected UserInfoBase(Parcel in) {
        userId = ParcelUtils.readIntFromParcel(in);
        nickname = ParcelUtils.readFromParcel(in);
        consumerLevel = ParcelUtils.readFromParcel(in);
        anchorLevel = ParcelUtils.readFromParcel(in);
        // The flag travels as an int; any nonzero value becomes true, matching the 1 or 0 written
        // below.
        int isFire = ParcelUtils.readIntFromParcel(in);
        isEmcee = isFire != 0;
        avatar = ParcelUtils.readFromParcel(in);
        userRole = ParcelUtils.readIntFromParcel(in);
        userMemberLevel = ParcelUtils.readIntFromParcel(in);
        anotherAnchorMoney = ParcelUtils.readFromParcel(in);
    }

    public UserInfoBase() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, nickname);
        ParcelUtils.writeToParcel(dest, consumerLevel);
        ParcelUtils.writeToParcel(dest, anchorLevel);
        if (isEmcee) {
            ParcelUtils.writeToParcel(dest, 1);
        } else {
            ParcelUtils.writeToParcel(dest, 0);
        }
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, userRole);
        ParcelUtils.writeToParcel(dest, userMemberLevel);
        ParcelUtils.writeToParcel(dest, anotherAnchorMoney);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        // Null or empty input is stored as an empty string, so getNickname cannot return null
        // right after this setter.
        if(TextUtils.isEmpty(nickname)) {
            this.nickname = "";
        } else {
            this.nickname = nickname;
        }
    }

    public String getConsumerLevel() {
        // Returns "0" when the stored level is null or empty, without changing the field.
        return TextUtils.isEmpty(consumerLevel) ? "0" : consumerLevel;
    }

    public String getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(String anchorLevel) {
        if(TextUtils.isEmpty(anchorLevel)) {
            this.anchorLevel = "";
        } else {
            this.anchorLevel = anchorLevel;
        }
    }

    public boolean isEmcee() {
        return isEmcee;
    }

    public void setEmcee(boolean emcee) {
        isEmcee = emcee;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    //此处用来保存当前主播userId
    public void setAnchorMoney(String anchorUserId) {
        this.anotherAnchorMoney = anchorUserId;
    }

    public void setConsumerLevel(String consumerLevel) {
        this.consumerLevel = consumerLevel;
    }

    /**
     * Parses the raw field rather than the getter. Null, empty or non-numeric text such as "abc"
     * throws inside the try and leaves 0, while "12" gives 12.
     */
    public int getIntConsumerLevel(){
        int level = 0;
        try {
            level = Integer.valueOf(consumerLevel);
        } catch (Exception e) {

        }
        return level;

    }

    public boolean isMySelf(){
        return false;
    }
}
