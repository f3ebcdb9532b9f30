/*
 * A per-side ranking entry holding a rank number, a content label, a content value and an anchor
 * id. It is parceled with plain Parcel calls instead of ParcelUtils. writeToParcel and the parcel
 * constructor both handle an int, two strings and a long in the same order. A public no-argument
 * constructor also lets code build an empty instance.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class BattleUserBean implements Parcelable {
    /**
     * 贡献榜名次
     */
    public int meleeRankNo;

    /**
     * 贡献内容
     */
    public String meleeRankContent;

    /**
     * 贡献内容值
     */
    public String meleeRankContentValue;

    /**
     * PK主播id
     */
    public long anchorId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so the two text fields may be unset when the entry is written.
        dest.writeInt(this.meleeRankNo);
        dest.writeString(this.meleeRankContent);
        dest.writeString(this.meleeRankContentValue);
        dest.writeLong(this.anchorId);
    }

    /**
     * Leaves the defaults: rank 0, null text fields and anchor id 0.
     */
    public BattleUserBean() {
    }

    /**
     * The reads mirror writeToParcel: int, string, string, long. Changing the type or position of
     * any field on one side breaks every field that follows it.
     */
    protected BattleUserBean(Parcel in) {
        this.meleeRankNo = in.readInt();
        this.meleeRankContent = in.readString();
        this.meleeRankContentValue = in.readString();
        this.anchorId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BattleUserBean> CREATOR = new Creator<BattleUserBean>() {
        @Override
        public BattleUserBean createFromParcel(Parcel source) {
            return new BattleUserBean(source);
        }

        @Override
        public BattleUserBean[] newArray(int size) {
            return new BattleUserBean[size];
        }
    };
}
