/*
 * Listens for telephony call-state changes and relays them to a Handler as call-on or call-off
 * messages. This lets the handler's owner react to calls. If the handler is null, only a log line
 * is written.
 */
package com.valrotor.live.receiver;

import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

public class PhoneCallReceiver extends PhoneStateListener {
    private Handler mHandler;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: //挂断
                QuLogUtils.d("PhoneCallReceiver", "CALL_STATE_IDLE------>");
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(HandlerWhats.MSG_PHONE_CALL_OFF_WHAT);
                }
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK: //接听
                QuLogUtils.d("PhoneCallReceiver", "CALL_STATE_OFFHOOK------>");
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(HandlerWhats.MSG_PHONE_CALL_ON_WHAT);
                }
                break;

            // Ringing sends the same off message as idle. Only an answered (off-hook) call
            // produces the on message.
            case TelephonyManager.CALL_STATE_RINGING: //响铃
                QuLogUtils.d("PhoneCallReceiver", "CALL_STATE_RINGING------>");
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(HandlerWhats.MSG_PHONE_CALL_OFF_WHAT);
                }
                break;
        }
    }

    /**
     * The handler may be null; each case checks it before sending.
     */
    public PhoneCallReceiver(Handler handler){
        mHandler = handler;
    }
}
