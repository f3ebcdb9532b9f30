/*
 * Small parcelable record of a battle number with a subject content and title, all three strings
 * written and read in one order: battleNo, subjectContent, subjectTitle.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleSubjectBean implements Parcelable {

    public String battleNo;

    public String subjectContent;

    public String subjectTitle;

    /**
     * The reads follow the declaration order and must stay aligned with writeToParcel. Putting the
     * title before the content on one side only would swap the two strings silently.
     */
    protected BattleSubjectBean(Parcel in) {
        battleNo = ParcelUtils.readFromParcel(in);
        subjectContent = ParcelUtils.readFromParcel(in);
        subjectTitle = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, battleNo);
        ParcelUtils.writeToParcel(dest, subjectContent);
        ParcelUtils.writeToParcel(dest, subjectTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BattleSubjectBean> CREATOR = new Creator<BattleSubjectBean>() {
        @Override
        public BattleSubjectBean createFromParcel(Parcel in) {
            return new BattleSubjectBean(in);
        }

        @Override
        public BattleSubjectBean[] newArray(int size) {
            return new BattleSubjectBean[size];
        }
    };
}
