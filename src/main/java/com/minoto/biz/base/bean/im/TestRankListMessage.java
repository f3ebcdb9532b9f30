/*
 * Holds a ranking list as an untyped Object and is rebuilt from a Parcel through CREATOR. Its
 * constructor reads that one value with ParcelUtils.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;

import io.rong.common.ParcelUtils;

public class TestRankListMessage extends BaseMessage {

    /**
     * Because this is typed as Object, any reader must cast it to whatever type the parcel
     * produced.
     */
    private Object rankingList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected TestRankListMessage(Parcel in) {
        this.rankingList = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<TestRankListMessage> CREATOR = new Creator<TestRankListMessage>() {
        @Override
        public TestRankListMessage createFromParcel(Parcel source) {
            return new TestRankListMessage(source);
        }

        @Override
        public TestRankListMessage[] newArray(int size) {
            return new TestRankListMessage[size];
        }
    };
}
