/*
 * Parcelable data for a stay-prompt: two 0/1 flags, a remaining time, two texts and a type. An
 * instance is written to a Parcel field by field, and CREATOR rebuilds it through the protected
 * constructor in the same order.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HopeStayBean implements Parcelable {
    /**
     * 是否展示
     */
    public int isShow;
    /**
     * 是否为访问直播间首次打开浮窗(1:是,0:否)
     */
    public int isVisitRoom;
    /**
     * 免费留守剩余时间 空不处理
     */
    public int time;
    public String content;
    /**
     * （留守）角标按钮文字;传空不处理.默认“领取”
     */
    public String red;
    /**
     * 1:直播间内 2：直播众 传空不处理
     */
    public int type;

    /**
     * Returns true only for 1; 0 or any other number gives false. isVisitRoom() follows the same
     * rule.
     */
    public boolean isShow() {
        return isShow == 1;
    }

    public boolean isVisitRoom() {
        return isVisitRoom == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is isShow, isVisitRoom, time, content, red, type. The Parcel constructor
        // must read in exactly this order, or values land in the wrong fields.
        dest.writeInt(this.isShow);
        dest.writeInt(this.isVisitRoom);
        dest.writeInt(this.time);
        dest.writeString(this.content);
        dest.writeString(this.red);
        dest.writeInt(this.type);
    }

    public HopeStayBean() {
    }

    protected HopeStayBean(Parcel in) {
        this.isShow = in.readInt();
        this.isVisitRoom = in.readInt();
        this.time = in.readInt();
        this.content = in.readString();
        this.red = in.readString();
        this.type = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<HopeStayBean> CREATOR = new Parcelable.Creator<HopeStayBean>() {
        @Override
        public HopeStayBean createFromParcel(Parcel source) {
            return new HopeStayBean(source);
        }

        @Override
        public HopeStayBean[] newArray(int size) {
            return new HopeStayBean[size];
        }
    };
}
