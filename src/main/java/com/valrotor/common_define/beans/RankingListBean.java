/*
 * Carries one row of a ranking list and lets it move between Android components as a Parcelable.
 * writeToParcel flattens the eleven fields in a fixed order. The protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The getters and setters only store
 * and return values. Adding, removing or reordering a field means changing both sequences
 * together, or every later field is read from the wrong position.
 */
package com.valrotor.common_define.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述: 排行榜公共类
 */
public class RankingListBean implements Parcelable {

    private int userId;//用户id
    private String nickname;//昵称
    private String gender;//性别
    private String avatar;//头像
    private int anchorLevel;//主播等级
    private int richLevel;//用户等级
    private int authStatus;//0=注册用户,1=申请中,2=主播,3=投票中
    /**
     * A double, so it travels through writeDouble and readDouble. Changing its type means changing
     * both calls, otherwise every field written after it is misread.
     */
    private double coins;//货币数
    private int isLive;//是否在直播,0否1是
    private String roomId;//房间id
    private String playUrl;//推流地址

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
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public double getCoins() {
        return coins;
    }

    public void setCoins(double coins) {
        this.coins = coins;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, which holds for the plain ints, strings
        // and double written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: an int, three strings, three ints, a double, an int, then
        // two strings. Parcel records null strings, so a null nickname comes back as null rather
        // than empty.
        dest.writeInt(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.gender);
        dest.writeString(this.avatar);
        dest.writeInt(this.anchorLevel);
        dest.writeInt(this.richLevel);
        dest.writeInt(this.authStatus);
        dest.writeDouble(this.coins);
        dest.writeInt(this.isLive);
        dest.writeString(this.roomId);
        dest.writeString(this.playUrl);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Reading coins before authStatus, for
     * example, would take bytes meant for neighbouring fields. As the only declared constructor,
     * it also means Java supplies no no-argument constructor for this class.
     */
    protected RankingListBean(Parcel in) {
        this.userId = in.readInt();
        this.nickname = in.readString();
        this.gender = in.readString();
        this.avatar = in.readString();
        this.anchorLevel = in.readInt();
        this.richLevel = in.readInt();
        this.authStatus = in.readInt();
        this.coins = in.readDouble();
        this.isLive = in.readInt();
        this.roomId = in .readString();
        this.playUrl = in.readString();
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild the object from a
     * parcel, so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<RankingListBean> CREATOR = new Parcelable.Creator<RankingListBean>() {
        @Override
        public RankingListBean createFromParcel(Parcel source) {
            return new RankingListBean(source);
        }

        @Override
        public RankingListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new RankingListBean[size];
        }
    };
}
