/*
 * Describes one ranking entry (identity, levels, live flag, room data and a coin total) plus an
 * optional nested RankingListUser, and makes both Parcelable. The outer writeToParcel writes its
 * scalar fields first and the nested user last. The protected constructor reads them back in the
 * same order and hands the nested object to the CREATOR of RankingListUser.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RankingListBean implements Parcelable {
    /**
     * Nested entry whose own Parcel layout is int, string, int, string, in the order score,
     * nickname, id, avatar.
     */
    public static class RankingListUser implements Parcelable {
        // userloveScore: 守护值, nickname: 昵称, userId: 用户ID, avatar: 用户头像
        public int userloveScore;
        public String nickname;
        public int userId;
        public String avatar;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.userloveScore);
            dest.writeString(this.nickname);
            dest.writeInt(this.userId);
            dest.writeString(this.avatar);
        }

        /**
         * Public no-argument constructors sit beside the Parcel constructors so that instances can
         * also be built empty and filled field by field.
         */
        public RankingListUser() {
        }

        protected RankingListUser(Parcel in) {
            this.userloveScore = in.readInt();
            this.nickname = in.readString();
            this.userId = in.readInt();
            this.avatar = in.readString();
        }

        public static final Creator<RankingListUser> CREATOR = new Creator<RankingListUser>() {
            @Override
            public RankingListUser createFromParcel(Parcel source) {
                return new RankingListUser(source);
            }

            @Override
            public RankingListUser[] newArray(int size) {
                return new RankingListUser[size];
            }
        };
    }

    public int userId;
    public String nickname;
    public String gender;
    public String avatar;
    public int anchorLevel;
    public int consumerLevel;
    public int authStatus;
    public double coins;
    public RankingListUser angel;
    public int isLive;//主播是否在直播
    public int userMemberLevel;//用户会员等级：0,1,2,3,4
    public int goldCard;//用户是否为黄金贵族会员，1是，0不是
    public int richLevel;//用户财富等级
    public String roomId;
    public String playUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.gender);
        dest.writeString(this.avatar);
        dest.writeInt(this.anchorLevel);
        dest.writeInt(this.consumerLevel);
        dest.writeInt(this.authStatus);
        // coins is a double, so it uses writeDouble and readDouble. An int call in its place would
        // shift every later field.
        dest.writeDouble(this.coins);
        dest.writeInt(this.isLive);
        dest.writeInt(this.userMemberLevel);
        dest.writeInt(this.goldCard);
        dest.writeInt(this.richLevel);
        dest.writeString(this.roomId);
        dest.writeString(this.playUrl);
        // writeParcelable records the class name before the object. A null angel is written as
        // null and read back as null.
        dest.writeParcelable(this.angel, flags);
    }

    public RankingListBean() {
    }

    protected RankingListBean(Parcel in) {
        this.userId = in.readInt();
        this.nickname = in.readString();
        this.gender = in.readString();
        this.avatar = in.readString();
        this.anchorLevel = in.readInt();
        this.consumerLevel = in.readInt();
        this.authStatus = in.readInt();
        this.coins = in.readDouble();
        this.isLive = in.readInt();
        this.userMemberLevel = in.readInt();
        this.goldCard = in.readInt();
        this.richLevel = in.readInt();
        this.roomId = in.readString();
        this.playUrl = in.readString();
        // The class loader of RankingListUser is passed so the framework can find the nested class
        // from the recorded name.
        this.angel = in.readParcelable(RankingListUser.class.getClassLoader());
    }

    /**
     * Framework entry point for unparcelling single entries and typed arrays.
     */
    public static final Creator<RankingListBean> CREATOR = new Creator<RankingListBean>() {
        @Override
        public RankingListBean createFromParcel(Parcel source) {
            return new RankingListBean(source);
        }

        @Override
        public RankingListBean[] newArray(int size) {
            return new RankingListBean[size];
        }
    };
}
