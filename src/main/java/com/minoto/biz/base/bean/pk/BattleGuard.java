/*
 * Contributor entry (user id, nickname, avatar, contribution score) that is both Parcelable and
 * Serializable. writeToParcel writes the four fields in a fixed order through ParcelUtils, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * toString gives a one-line form for logs.
 */
package com.minoto.biz.base.bean.pk;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.io.Serializable;

public class BattleGuard implements Parcelable, Serializable {
    public long userId;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     *头像
     */
    public String avatar;
    /**
     *贡献值
     */
    public long devoteScore;

    /**
     * Reads must follow the writeToParcel order: userId, nickName, avatar, devoteScore; reordering
     * either side shifts every later value.
     */
    protected BattleGuard(Parcel in) {
        userId = ParcelUtils.readLongFromParcel(in);
        nickName = ParcelUtils.readFromParcel(in);
        avatar = ParcelUtils.readFromParcel(in);
        devoteScore = ParcelUtils.readLongFromParcel(in);
    }

    /**
     * Android finds this static CREATOR by name to rebuild single instances and typed arrays from
     * a parcel.
     */
    public static final Creator<BattleGuard> CREATOR = new Creator<BattleGuard>() {
        @Override
        public BattleGuard createFromParcel(Parcel in) {
            return new BattleGuard(in);
        }

        @Override
        public BattleGuard[] newArray(int size) {
            return new BattleGuard[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, nickName);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, devoteScore);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // devoteScore is printed under the label score.
        return  " - userId:" + userId
                + ", nickName:" + nickName
                + ", avatar:" + avatar
                + ", score:" + devoteScore;
    }
}
