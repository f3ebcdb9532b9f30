/*
 * Carries an anchor's standing on several rankings through an Android Parcel and derives display
 * values from it. The rookie ranking takes precedence over the site-wide one: a positive rookie
 * rank switches the title, icon and reported rank to rookie. The outer class and the nested
 * UserLightHeadInfo each write their fields in a fixed order that their Parcel constructors read
 * back in the same order.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.minoto.biz.base.R;

public class AnchorRankingBean implements android.os.Parcelable{
    private int timeRankingNo; //0表示没有上榜,hr榜中的排名
    private int lastTimeRankingNo; //0表示没有上榜
    private int weekRankingNo; //周榜排名
    private String weekGiftUrl; //周榜上的礼物地址
    private String giftSn; //送出这个礼物的编号

    public String lastAnchorRankTitle;

    private int timeRookieRankingNo; //新秀榜单排名
    private int lastTimeRookieRankingNo;

    /**
     * Reads fields in exactly the order writeToParcel writes them (three ints, three strings, two
     * ints); adding or reordering a field means changing both methods together, or values shift
     * into the wrong fields.
     */
    protected AnchorRankingBean(Parcel in) {
        timeRankingNo = in.readInt();
        lastTimeRankingNo = in.readInt();
        weekRankingNo = in.readInt();
        weekGiftUrl = in.readString();
        giftSn = in.readString();
        lastAnchorRankTitle = in.readString();
        timeRookieRankingNo = in.readInt();
        lastTimeRookieRankingNo = in.readInt();
    }

    /**
     * Used by the Android framework to rebuild instances; the protected constructor keeps other
     * packages going through CREATOR rather than building from a Parcel directly.
     */
    public static final Creator<AnchorRankingBean> CREATOR = new Creator<AnchorRankingBean>() {
        @Override
        public AnchorRankingBean createFromParcel(Parcel in) {
            return new AnchorRankingBean(in);
        }

        @Override
        public AnchorRankingBean[] newArray(int size) {
            return new AnchorRankingBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeRankingNo);
        dest.writeInt(lastTimeRankingNo);
        dest.writeInt(weekRankingNo);
        dest.writeString(weekGiftUrl);
        dest.writeString(giftSn);
        dest.writeString(lastAnchorRankTitle);
        dest.writeInt(timeRookieRankingNo);
        dest.writeInt(lastTimeRookieRankingNo);
    }


    public String getTitle() {
        return isRookieTime() ? "新秀" : "全站";//展示的title 优先判断是不是新秀
    }

    /**
     * Decided by the previous rookie rank alone: a lastTimeRookieRankingNo of 2 gives the rookie
     * label whatever lastTimeRankingNo holds, and 0 or below falls back to the site-wide label.
     */
    public String getLastRankingTitle() {
        if (lastTimeRookieRankingNo > 0) {
            return "新秀";
        } else {
            return "全站";
        }
    }

    /**
     * Uses the same test as getTitle, so the label and the icon always agree.
     */
    public int getDrawableId() {
        return isRookieTime() ? R.drawable.ic_rookie : R.drawable.ic_qz;
    }

    /**
     * Parcelled separately from the outer bean, whose writeToParcel does not include it; its
     * fields go int, long, string, string, matching the order its constructor reads them.
     */
    public static class UserLightHeadInfo implements android.os.Parcelable {
        public int index;
        public long userId;
        public String nickName;
        public String avatar;

        protected UserLightHeadInfo(Parcel in) {
            index = in.readInt();
            userId = in.readLong();
            nickName = in.readString();
            avatar = in.readString();
        }

        public static final Creator<UserLightHeadInfo> CREATOR = new Creator<UserLightHeadInfo>() {
            @Override
            public UserLightHeadInfo createFromParcel(Parcel in) {
                return new UserLightHeadInfo(in);
            }

            @Override
            public UserLightHeadInfo[] newArray(int size) {
                return new UserLightHeadInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(index);
            dest.writeLong(userId);
            dest.writeString(nickName);
            dest.writeString(avatar);
        }
    }

    /**
     * Zero means not on the rookie list; only a positive rank counts, so negative values are
     * treated as off the list too.
     */
    public boolean isRookieTime() {
        return timeRookieRankingNo > 0;
    }

    public boolean isLastRookieTime() {
        return lastTimeRookieRankingNo > 0;
    }

    /**
     * Returns the rookie rank when positive, otherwise the site-wide rank; rookie 3 and overall 12
     * gives 3, rookie 0 and overall 12 gives 12.
     */
    public int getTimeRankingNo() {
        return timeRookieRankingNo > 0 ? timeRookieRankingNo : timeRankingNo;
    }

    public void setTimeRankingNo(int timeRankingNo) {
        this.timeRankingNo = timeRankingNo;
    }

    /**
     * True when either previous rank was first; last site-wide 5 with last rookie 1 still returns
     * true.
     */
    public boolean isLastTimeRankingFirst() {
        return lastTimeRankingNo == 1 || lastTimeRookieRankingNo == 1;
    }

    public void setLastTimeRankingNo(int lastTimeRankingNo) {
        this.lastTimeRankingNo = lastTimeRankingNo;
    }



    public int getWeekRankingNo() {
        return weekRankingNo;
    }

    public void setWeekRankingNo(int weekRankingNo) {
        this.weekRankingNo = weekRankingNo;
    }

    public String getWeekGiftUrl() {
        return weekGiftUrl;
    }

    public void setWeekGiftUrl(String weekGiftUrl) {
        this.weekGiftUrl = weekGiftUrl;
    }

    /**
     * Turns null and empty into the empty string, so callers can use the value without a null
     * check.
     */
    public String getGiftSn() {
        return TextUtils.isEmpty(giftSn) ? "" : giftSn;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public int getTimeRookieRankingNo() {
        return timeRookieRankingNo;
    }

    public int getLastTimeRookieRankingNo() {
        return lastTimeRookieRankingNo;
    }

    public void setTimeRookieRankingNo(int timeRookieRankingNo) {
        this.timeRookieRankingNo = timeRookieRankingNo;
    }

    public void setLastTimeRookieRankingNo(int lastTimeRookieRankingNo) {
        this.lastTimeRookieRankingNo = lastTimeRookieRankingNo;
    }
}
