/*
 * Represents one selectable penalty subject for PK, with its sort value, id and text. Writing and
 * reading go through the IM library's ParcelUtils, so the reads in the constructor must match the
 * writes in order and in type.
 */
package com.minoto.biz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/**
 * PK惩罚题目选项
 */
public class BattleChoosePenaltyItemBean implements Parcelable {
    //题目顺序
    public String subjectSort;
    //题目ID
    public long subjectId;
    //题目内容
    public String subjectContext;

    /**
     * The id is read with readLongFromParcel, and the two strings are read around it in the order
     * they were written.
     */
    protected BattleChoosePenaltyItemBean(Parcel in) {
        subjectSort = ParcelUtils.readFromParcel(in);
        subjectId = ParcelUtils.readLongFromParcel(in);
        subjectContext = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<BattleChoosePenaltyItemBean> CREATOR = new Creator<BattleChoosePenaltyItemBean>() {
        @Override
        public BattleChoosePenaltyItemBean createFromParcel(Parcel in) {
            return new BattleChoosePenaltyItemBean(in);
        }

        @Override
        public BattleChoosePenaltyItemBean[] newArray(int size) {
            return new BattleChoosePenaltyItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, subjectSort);
        // Long.valueOf boxes the primitive id before it is written; the constructor reads it back
        // with readLongFromParcel, so these two calls must stay paired.
        ParcelUtils.writeToParcel(dest, Long.valueOf(subjectId));
        ParcelUtils.writeToParcel(dest, subjectContext);
    }
}
