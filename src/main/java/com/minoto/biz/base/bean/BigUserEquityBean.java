/*
 * Describes a user's equity: a list of abilities, a toast flag, a wait time, a free-call count and
 * call titles, moved between Android components through Parcel. The outer bean and its nested
 * AbilityBean each write their fields in a fixed order in writeToParcel, and their Parcel
 * constructors read them back in that same order when CREATOR runs. list, isShowToast and waitTime
 * have no setters, so within this class only the Parcel constructor assigns them.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 大咖权益
 *
 */
public class BigUserEquityBean implements Parcelable {

    /**
     * Ability entries; the Parcel constructor makes this non-null before readList fills it.
     */
    private List<AbilityBean> list;

    /**
     * Stored as an int; isShowToast() treats 1 as true and every other value, including 0 and 2,
     * as false.
     */
    private int isShowToast;

    private long waitTime;

    private List<String> anchorCallTitle;

    public void setAnchorCallTitle(List<String> anchorCallTitle) {
        this.anchorCallTitle = anchorCallTitle;
    }

    public List<String> getAnchorCallTitle(){
        return anchorCallTitle;
    }

    // 大咖召唤 免费次数
    private int anchorCallNum;


    public List<AbilityBean> getAbilityBeans() {
        return list;
    }

    public boolean isShowToast() {
        return isShowToast == 1;
    }

    public int getAnchorCallNum() {
        return anchorCallNum;
    }

    public void setAnchorCallNum(int anchorCallNum) {
        this.anchorCallNum = anchorCallNum;
    }

    /**
     * Must read in exactly the order writeToParcel writes: isShowToast, list, waitTime,
     * anchorCallNum, anchorCallTitle. Reordering either side shifts every later read onto the
     * wrong bytes.
     */
    protected BigUserEquityBean(Parcel in) {
        isShowToast = in.readInt();
        // list has no initializer, so it is null here, and readList needs an existing list to
        // append into.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Each element is rebuilt with AbilityBean's class loader, which resolves
        // AbilityBean.CREATOR.
        in.readList(list, AbilityBean.class.getClassLoader());
        waitTime = in.readLong();
        anchorCallNum = in.readInt();
        // Yields null when a null list was written, so anchorCallTitle may be null after
        // unparceling.
        anchorCallTitle = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isShowToast);
        dest.writeList(list);
        dest.writeLong(waitTime);
        dest.writeInt(anchorCallNum);
        dest.writeStringList(anchorCallTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild instances; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<BigUserEquityBean> CREATOR = new Creator<BigUserEquityBean>() {
        @Override
        public BigUserEquityBean createFromParcel(Parcel in) {
            return new BigUserEquityBean(in);
        }

        @Override
        public BigUserEquityBean[] newArray(int size) {
            return new BigUserEquityBean[size];
        }
    };

    /**
     * One ability entry. Its writeToParcel and Parcel constructor share the order id, title,
     * equityType, endTime, num, name, validTime, isShowToast, picUrl, so a change to one must be
     * mirrored in the other.
     */
    public static class AbilityBean implements Parcelable {

        private int id;
        private String title;
        private String equityType;
        private long endTime;
        private int num;
        private String name;
        private long validTime;
        private int isShowToast;
        private String picUrl;

        protected AbilityBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            equityType = in.readString();
            endTime = in.readLong();
            num = in.readInt();
            name = in.readString();
            validTime = in.readLong();
            isShowToast = in.readInt();
            picUrl = in.readString();
        }

        public long getEndTime() {
            return endTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEquityType() {
            return equityType;
        }

        public void setEquityType(String equityType) {
            this.equityType = equityType;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getValidTime() {
            return validTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }

        /**
         * As in the outer bean, true only when the stored int is exactly 1.
         */
        public boolean getIsShowToast() {
            return isShowToast == 1;
        }

        public void setIsShowToast(int isShowToast) {
            this.isShowToast = isShowToast;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(equityType);
            dest.writeLong(endTime);
            dest.writeInt(num);
            dest.writeString(name);
            dest.writeLong(validTime);
            dest.writeInt(isShowToast);
            dest.writeString(picUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AbilityBean> CREATOR = new Creator<AbilityBean>() {
            @Override
            public AbilityBean createFromParcel(Parcel in) {
                return new AbilityBean(in);
            }

            @Override
            public AbilityBean[] newArray(int size) {
                return new AbilityBean[size];
            }
        };
    }

}
