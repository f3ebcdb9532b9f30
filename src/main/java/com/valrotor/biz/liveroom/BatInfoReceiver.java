/*
 * Keeps the latest battery temperature from the broadcasts it receives, for getCurTemp to read.
 */
package com.valrotor.biz.liveroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minoto.lib.base.logger.QuLogUtils;

/**
 * desc: 电池信息
 */

public class BatInfoReceiver extends BroadcastReceiver {

    private float curTemp;

    public float getCurTemp() {
        return curTemp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int curInfo_temp = intent.getIntExtra("temperature", 0); //获取当前电池温度
        // The extra is in tenths of a degree, so 365 becomes 36.5; a missing extra gives 0.0.
        curTemp = (float) (curInfo_temp / 10.0);
        QuLogUtils.d("[[ReportTemp]]onReceive curTemp:" + curTemp);
    }
}
