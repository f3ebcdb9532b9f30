/*
 * Parcelable base profile for a user in a room: numeric id, nickname, levels, avatar, anchor flag,
 * role and a money string. The setters for nickname, richLevel and anchorLevel turn null or empty
 * input into "", so after a setter those values read back as non-null. getRichLevel applies the
 * same rule on read. Parcel transfer goes through ParcelUtils in one fixed field order, shared by
 * writeToParcel and the Parcel constructor.
 */
package com.valrotor.common_define.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valrotor.common_define.utility.ParcelUtils;

public class UserInfoBase implements Parcelable {

    /**
     * Codes for userRole; USER_ROLE_DEF equals the field's default of 0.
     */
    public static final int USER_ROLE_DEF = 0;
    public static final int USER_ROLE_ANCHOR = 1; //主播
    public static final int USER_ROLE_ROOM_ADMIN = 2; //房间管理员
    public static final int USER_ROLE_SUPER_ADMIN = 3; //超级管理员

    public int userId;
    public String nickname;
    public String richLevel;
    public String anchorLevel;
    public String avatar;
    public boolean isEmcee; //是否主播
    public String userType;
    public int userRole;
    public String anchorMoney;

    public String getAnchorMoney() {
        return anchorMoney;
    }

    public void setAnchorMoney(String anchorMoney) {
        this.anchorMoney = anchorMoney;
    }

    /**
     * Reads in the same order writeToParcel writes: userId, nickname, richLevel, anchorLevel, the
     * anchor flag as an int, avatar, userRole. userType and anchorMoney are not read, so they stay
     * null after a round trip.
     */
    protected UserInfoBase(Parcel in) {
        this.userId = ParcelUtils.readIntFromParcel(in);
        this.nickname = ParcelUtils.readFromParcel(in);
        this.richLevel = ParcelUtils.readFromParcel(in);
        this.anchorLevel = ParcelUtils.readFromParcel(in);
        // Any non-zero int reads as true.
        this.isEmcee = (ParcelUtils.readIntFromParcel(in) == 0 ? false : true);
        this.avatar = ParcelUtils.readFromParcel(in);
        this.userRole = ParcelUtils.readIntFromParcel(in);
    }

    public static final Creator<UserInfoBase> CREATOR = new Creator<UserInfoBase>() {
        @Override
        public UserInfoBase createFromParcel(Parcel in) {
            return new UserInfoBase(in);
        }

        @Override
        public UserInfoBase[] newArray(int size) {
            return new UserInfoBase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public UserInfoBase() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, nickname);
        ParcelUtils.writeToParcel(dest, richLevel);
        ParcelUtils.writeToParcel(dest, anchorLevel);
        // The flag goes out as an int, 1 or 0, because the reader decodes it with
        // readIntFromParcel.
        if (isEmcee) {
            ParcelUtils.writeToParcel(dest, 1);
        } else {
            ParcelUtils.writeToParcel(dest, 0);
        }
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, userRole);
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
        // Null or empty becomes "", so getNickname returns non-null once this setter has run;
        // direct writes to the public field bypass this.
        if(TextUtils.isEmpty(nickname)){
            this.nickname = "";
        }else {
            this.nickname = nickname;
        }
    }

    public String getRichLevel() {
        // Returns "" for a null or empty value, which also covers a field assigned directly, since
        // it is public.
        return TextUtils.isEmpty(richLevel) ? "" : richLevel;
    }

    public void setRichLevel(String richLevel) {
        if(TextUtils.isEmpty(richLevel)){
            this.richLevel = "";
        }else {
            this.richLevel = richLevel;
        }
    }

    /**
     * Unlike getRichLevel, returns the field as it is, so it is null if neither the setter nor a
     * Parcel ever filled it.
     */
    public String getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(String anchorLevel) {
        if(TextUtils.isEmpty(anchorLevel)){
            this.anchorLevel = "";
        }else {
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
}
