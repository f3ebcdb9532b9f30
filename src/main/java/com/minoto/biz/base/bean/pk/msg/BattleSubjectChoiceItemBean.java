/*
 * One option in a subject choice: its letter, subject id, content, group id, type and option text.
 * All six are strings, written and read in the same fixed order, so any field added must go to the
 * same position in both methods.
 */
package com.minoto.biz.base.bean.pk.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class BattleSubjectChoiceItemBean implements Parcelable {

    public String letterNo;//选项字母

    public String subjectId;//选择题目id

    public String subjectContent;//选择题目

    public String subjectGroupId;//选择题组id

    public String subjectType;//题目类型

    public String subjectTitle;//选项文字

    /**
     * Because every field is a String, a misordered read still succeeds and puts text into the
     * wrong field without any error. The sequence here must therefore be checked against
     * writeToParcel by hand.
     */
    protected BattleSubjectChoiceItemBean(Parcel in) {
        letterNo = ParcelUtils.readFromParcel(in);
        subjectId = ParcelUtils.readFromParcel(in);
        subjectContent = ParcelUtils.readFromParcel(in);
        subjectGroupId = ParcelUtils.readFromParcel(in);
        subjectType = ParcelUtils.readFromParcel(in);
        subjectTitle = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, letterNo);
        ParcelUtils.writeToParcel(dest, subjectId);
        ParcelUtils.writeToParcel(dest, subjectContent);
        ParcelUtils.writeToParcel(dest, subjectGroupId);
        ParcelUtils.writeToParcel(dest, subjectType);
        ParcelUtils.writeToParcel(dest, subjectTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BattleSubjectChoiceItemBean> CREATOR = new Creator<BattleSubjectChoiceItemBean>() {
        @Override
        public BattleSubjectChoiceItemBean createFromParcel(Parcel in) {
            return new BattleSubjectChoiceItemBean(in);
        }

        @Override
        public BattleSubjectChoiceItemBean[] newArray(int size) {
            return new BattleSubjectChoiceItemBean[size];
        }
    };
}
