/*
 * Parcelable user summary for room screens, holding an id, nickname, two level strings, an avatar,
 * an anchor flag and a userType code. Instances come from the public constructor, or CREATOR
 * rebuilds them from a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.valrotor.common_define.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomUserBean implements Parcelable {
    String userId; //用户id
    String nickname;//用户昵称
    String richLevel; //土豪等级
    String anchorLevel; //主播等级
    String avatar; //头像

    boolean isEmcee; //是否主播
    public String userType; // 1小时榜 2topn榜 3热门榜

    /**
     * Leaves isEmcee false and userType null; set them afterwards when they are needed.
     */
    public RoomUserBean(String userId, String nickname, String richLevel, String anchorLevel, String avatar) {
        this.userId = userId;
        this.nickname = nickname;
        this.richLevel = richLevel;
        this.anchorLevel = anchorLevel;
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(String richLevel) {
        this.richLevel = richLevel;
    }

    public boolean isEmcee() {
        return isEmcee;
    }

    public void setEmcee(boolean emcee) {
        isEmcee = emcee;
    }

    public String getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }


    /**
     * Android uses this to rebuild single instances and arrays when the object arrives through an
     * Intent or Bundle.
     */
    public static final Creator<RoomUserBean> CREATOR = new Creator<RoomUserBean>() {
        @Override
        public RoomUserBean createFromParcel(Parcel in) {
            return new RoomUserBean(in);
        }

        @Override
        public RoomUserBean[] newArray(int size) {
            return new RoomUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(richLevel);
        dest.writeString(anchorLevel);
        dest.writeString(avatar);
        // The boolean goes out as one byte, 1 for true and 0 for false, between avatar and
        // userType.
        dest.writeByte((byte) (isEmcee ? 1 : 0));
        dest.writeString(userType);
    }

    protected RoomUserBean(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.richLevel = in.readString();
        this.anchorLevel = in.readString();
        this.avatar = in.readString();
        // Any non-zero byte reads as true. Reads must follow exactly the order used in
        // writeToParcel, or every later field shifts into the wrong member.
        isEmcee = in.readByte() != 0;
        this.userType = in.readString();
    }
}
