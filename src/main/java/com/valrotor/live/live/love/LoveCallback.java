/*
 * Single-method callback carrying one value; LoveApi.sendLightTimes uses it to pass back the count
 * it sent.
 */
package com.valrotor.live.live.love;

/**
 * 爱心动画回调
 */
public interface LoveCallback<T> {
    void onCallback(T balance);
}
