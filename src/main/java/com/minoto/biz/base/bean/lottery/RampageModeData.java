/*
 * Rampage mode details that can cross Android component boundaries as a Parcelable. writeToParcel
 * and the Parcel constructor use ParcelUtils to write and then read the same six fields in one
 * fixed order, which differs from the declaration order. CREATOR is what the platform calls to
 * rebuild an instance from a Parcel.
 */
package com.minoto.biz.base.bean.lottery;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

//暴走模式信息实体
public class RampageModeData implements Parcelable {
    /**
     * 结束时间 yyyy-MM-dd HH:mm:ss
     */
    public String endTime;
    /**
     * 开始时间戳 yyyy-MM-dd HH:mm:ss
     */

    public String startTime;
    /**
     * 模式名称
     */
    public String traceId;
    /**
     * 活动模式 0-无数据 1-暴走中
     */
    public int runawayModel;
    /**
     * 模式简介
     */

    public String tips;

    /**
     * 剩余时间 毫秒
     */
    public long surplusTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor: a Parcel holds no field names, so a
        // swapped pair would be read into the wrong fields.
        ParcelUtils.writeToParcel(dest, surplusTime);
        ParcelUtils.writeToParcel(dest, endTime);
        ParcelUtils.writeToParcel(dest, startTime);
        ParcelUtils.writeToParcel(dest, traceId);
        ParcelUtils.writeToParcel(dest, runawayModel);
        ParcelUtils.writeToParcel(dest, tips);
    }

    /**
     * No-arg constructor for building an instance directly rather than from a Parcel.
     */
    public RampageModeData() {
    }

    public RampageModeData(Parcel in) {
        this.surplusTime = ParcelUtils.readLongFromParcel(in);
        this.endTime = ParcelUtils.readFromParcel(in);
        this.startTime = ParcelUtils.readFromParcel(in);
        this.traceId = ParcelUtils.readFromParcel(in);

        this.runawayModel = ParcelUtils.readIntFromParcel(in);
        this.tips = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<RampageModeData> CREATOR = new Creator<RampageModeData>() {
        @Override
        public RampageModeData createFromParcel(Parcel source) {
            return new RampageModeData(source);
        }

        @Override
        public RampageModeData[] newArray(int size) {
            return new RampageModeData[size];
        }
    };
}
