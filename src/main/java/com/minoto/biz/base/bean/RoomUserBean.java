/*
 * Room user profile that can travel through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle fields in the same order, because a Parcel holds values by position, not
 * by name. The five-argument constructor fills only the id, name, level and avatar strings and
 * leaves the rest at their defaults.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomUserBean implements Parcelable {

    public String userId;
    public String nickname;
    public String consumerLevel;
    public String anchorLevel;
    public String avatar;
    public boolean isEmcee;
    public String userType;
    public float score;
    public int coins;
    /**
     * 金卡标识: 1:是金卡用户，0:非金卡用户
     */
    public int goldCard;
    /**
     * 用户会员等级
     * 会员等级:
     * 0-非会员
     * 1-标准会员
     * 2-赏金猎人
     * 3-城主
     */
    public int userMemberLevel;
    /**
     * 头像挂件url地址连接，为null则没有头像挂件
     */
    public String avatarFrameUrl;

    public RoomUserBean(String userId, String nickname, String consumerLevel, String anchorLevel, String avatar) {
        this.userId = userId;
        this.nickname = nickname;
        this.consumerLevel = consumerLevel;
        this.anchorLevel = anchorLevel;
        this.avatar = avatar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.consumerLevel);
        dest.writeString(this.anchorLevel);
        dest.writeString(this.avatar);
        // The boolean travels as byte 1 or 0, and the reading constructor treats any non-zero byte
        // as true.
        dest.writeByte(this.isEmcee ? (byte) 1 : (byte) 0);
        dest.writeString(this.userType);
        // goldCard and userMemberLevel are written before score and coins. Any added field must be
        // read at the same position in the Parcel constructor.
        dest.writeInt(this.goldCard);
        dest.writeInt(this.userMemberLevel);
        dest.writeFloat(this.score);
        dest.writeInt(this.coins);
    }

    public RoomUserBean() {
    }

    protected RoomUserBean(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.consumerLevel = in.readString();
        this.anchorLevel = in.readString();
        this.avatar = in.readString();
        this.isEmcee = in.readByte() != 0;
        this.userType = in.readString();
        this.goldCard = in.readInt();
        this.userMemberLevel = in.readInt();
        this.score = in.readFloat();
        this.coins = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Android reads this static field to rebuild single
     * instances and arrays.
     */
    public static final Parcelable.Creator<RoomUserBean> CREATOR = new Parcelable.Creator<RoomUserBean>() {
        @Override
        public RoomUserBean createFromParcel(Parcel source) {
            return new RoomUserBean(source);
        }

        @Override
        public RoomUserBean[] newArray(int size) {
            return new RoomUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals that the parcel carries no file descriptors.
        return 0;
    }
}
