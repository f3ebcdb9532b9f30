/*
 * Forwards the live-time bottom dialog's callbacks to the QnHostLiveActivity it was built with:
 * confirming passes the chosen time ranges to initSettingLiveTimeLayout, and dismissing calls
 * requestLiveTimeSetting.
 */
package com.valrotor.live.activity;

import com.minoto.biz.base.bean.LiveTimeQuantum;
import com.valrotor.live.dialog.SettingLiveTimeBottomDialog;

import java.util.ArrayList;

/**
 * 设置直播时间回调
 */
class LiveTimeSettingListener implements SettingLiveTimeBottomDialog.OnSettingLiveTimeListener {

    final QnHostLiveActivity activity;

    LiveTimeSettingListener(QnHostLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ArrayList<LiveTimeQuantum> liveTimeQuantum) {
        activity.initSettingLiveTimeLayout(liveTimeQuantum);
    }

    @Override
    public void onDismiss() {
        activity.requestLiveTimeSetting();
    }
}
