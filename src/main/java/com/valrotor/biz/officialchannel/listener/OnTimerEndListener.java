/*
 * Callback that the official-channel views call when their countdown ends or they dismiss.
 */
package com.valrotor.biz.officialchannel.listener;

public interface OnTimerEndListener{
    void onTimerEnd();
}
