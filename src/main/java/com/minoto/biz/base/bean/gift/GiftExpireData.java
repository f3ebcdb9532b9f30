/*
 * Holds counts of backpack gifts that expire today, tomorrow and later, plus a UI flag and the
 * selected gift serial number. It is Parcelable, so it can travel between Android components, and
 * toString builds a short Chinese hint from the nonzero counts.
 */
package com.minoto.biz.base.bean.gift;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 背包礼物-快过期礼物数据
 */
public class GiftExpireData implements Parcelable {

    public int todayExpireNum;//"今日过期的礼物个数",
    public int tomorrowExpireNum;//"明日过期的礼物个数",
    public int otherExpireNum;//"3天后过期的个数"

    //以下是自定义的
    public boolean isShow;
    public String giftSn;//选中的ID

    public GiftExpireData() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them (three ints, a byte, then a
     * string), or every later value is read wrongly.
     */
    protected GiftExpireData(Parcel in) {
        todayExpireNum = in.readInt();
        tomorrowExpireNum = in.readInt();
        otherExpireNum = in.readInt();
        isShow = in.readByte() != 0;
        giftSn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todayExpireNum);
        dest.writeInt(tomorrowExpireNum);
        dest.writeInt(otherExpireNum);
        // A boolean goes as one byte, and the reading constructor treats any nonzero byte as true.
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeString(giftSn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances; it hands off to the protected constructor.
     */
    public static final Creator<GiftExpireData> CREATOR = new Creator<GiftExpireData>() {
        @Override
        public GiftExpireData createFromParcel(Parcel in) {
            return new GiftExpireData(in);
        }

        @Override
        public GiftExpireData[] newArray(int size) {
            return new GiftExpireData[size];
        }
    };

    @Override
    public String toString() {
        // Adds only the nonzero counts: today 2, tomorrow 0 and other 1 give "2个今日过期，1个剩余3天".
        StringBuilder sb = new StringBuilder();
        if (todayExpireNum > 0) {
            sb.append(String.format("%1d个今日过期，", todayExpireNum));
        }

        if (tomorrowExpireNum > 0) {
            sb.append(String.format("%1d个明日过期，", tomorrowExpireNum));
        }

        if (otherExpireNum > 0) {
            sb.append(String.format("%1d个剩余3天", otherExpireNum));
        }

        // When every count is zero or negative nothing is added, so the method returns null rather
        // than an empty string.
        String hint = sb.length() > 0 ? sb.toString() : null;

        // Only today or tomorrow segments end in "，", so a hint such as "2个今日过期，" loses its last
        // separator and becomes "2个今日过期".
        if (!TextUtils.isEmpty(hint) && hint.endsWith("，")) {
            hint = hint.substring(0, hint.length() - 1);
        }

        return hint;
    }
}
