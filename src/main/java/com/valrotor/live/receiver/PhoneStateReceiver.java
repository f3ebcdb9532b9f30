/*
 * Logs phone-call broadcasts. An outgoing-call intent logs the dialled number; any other action
 * logs the call state and incoming number from TelephonyManager's extras and then compares the
 * state with RINGING, OFFHOOK and IDLE, case-insensitively, without acting on the match.
 */
package com.valrotor.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.valrotor.biz_basemodule.utils.LogUtil;

/**
 * 接收系统广播：去电，来电，挂断，呼出
 *
 */

public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e("PhoneStateReceiver", "PhoneStateReceiver action: " + action);
        String resultS = getResultData();

        // The action is compared with ACTION_NEW_OUTGOING_CALL; every other action, not only
        // phone-state changes, takes the else branch.
        if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {//呼出电话
            String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Log.e("PhoneStateReceiver", "PhoneStateReceiver EXTRA_PHONE_NUMBER: " + phoneNumber);
        } else {
            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            LogUtil.E("PhoneStateReceiver", "PhoneStateReceiver onReceive state: " + phoneState);
            String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            Log.e("PhoneStateReceiver", "PhoneStateReceiver onReceive extraIncomingNumber: " + phoneNumber);

            // The branches match the ringing, answered and hung-up states named in the inline
            // notes.
            if (phoneState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {//来电
            } else if (phoneState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {//接听
            } else if (phoneState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {//挂断
            }
        }
    }
}
