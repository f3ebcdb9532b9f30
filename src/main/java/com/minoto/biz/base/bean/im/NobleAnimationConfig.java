/*
 * Holds noble-animation settings as a plain Parcelable rather than a BaseMessage: a payment URL,
 * an entry-animation URL, an activity style flag and three BroadcastConfig text bundles. For Gson,
 * the JSON key broadcastConfig fills tipsConfig. Parcel transport goes through ParcelUtils in the
 * fixed order payUrl, entryAnimationUrl, activityType, tipsConfig, payContentConfig,
 * mountAnimationConfig.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.rong.common.ParcelUtils;

public class NobleAnimationConfig implements Parcelable {

    /**
     * 开通响应跳转地址
     */
    public String payUrl;
    /**
     * 入场动画疾苦地址
     */
    public String entryAnimationUrl;
    /**
     * 活动样式0.普通活动 1.新转盘樱花活动
     */
    public int activityType;
    /**
     * 文案集合
     */
    @SerializedName("broadcastConfig")
    public BroadcastConfig tipsConfig;

    /**
     * 领取第一天送豆券文案话术
     */
    public BroadcastConfig payContentConfig;

    /**
     * 贵族座驾文案
     */
    public BroadcastConfig mountAnimationConfig;

    /**
     * Reads the six values in the same order writeToParcel writes them. A field added, removed or
     * moved in one method must change at the same spot in the other, or every later value lands in
     * the wrong field.
     */
    public NobleAnimationConfig(Parcel in) {
        payUrl = ParcelUtils.readFromParcel(in);
        entryAnimationUrl = ParcelUtils.readFromParcel(in);
        activityType = ParcelUtils.readIntFromParcel(in);
        // Passing BroadcastConfig.class tells ParcelUtils which type to rebuild for each of the
        // three nested configs.
        tipsConfig = ParcelUtils.readFromParcel(in, BroadcastConfig.class);
        payContentConfig = ParcelUtils.readFromParcel(in, BroadcastConfig.class);
        mountAnimationConfig = ParcelUtils.readFromParcel(in, BroadcastConfig.class);
    }

    /**
     * No-arg constructor for callers or reflective deserializers; fields stay null or 0 until they
     * are set.
     */
    public NobleAnimationConfig() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, payUrl);
        ParcelUtils.writeToParcel(dest, entryAnimationUrl);
        ParcelUtils.writeToParcel(dest, activityType);
        ParcelUtils.writeToParcel(dest, tipsConfig);
        ParcelUtils.writeToParcel(dest, payContentConfig);
        ParcelUtils.writeToParcel(dest, mountAnimationConfig);
    }

    public static final Creator<NobleAnimationConfig> CREATOR = new Creator<NobleAnimationConfig>() {
        @Override
        public NobleAnimationConfig createFromParcel(Parcel in) {
            return new NobleAnimationConfig(in);
        }

        @Override
        public NobleAnimationConfig[] newArray(int size) {
            return new NobleAnimationConfig[size];
        }
    };
}
