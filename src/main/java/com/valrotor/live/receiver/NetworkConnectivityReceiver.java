/*
 * A broadcast receiver that turns connectivity-change and phone-state broadcasts into messages on
 * a Handler supplied by its creator. Network changes post NETWORK_STAUS_MESSAGE. Off-hook and idle
 * phone states post the call-on and call-off messages, which the handler's owner uses to react.
 * Outgoing-call and ringing broadcasts are only logged.
 */
package com.valrotor.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

public class NetworkConnectivityReceiver extends BroadcastReceiver {
    private Handler mHandler;
    @Override
    public void onReceive(Context context, Intent intent) {
        QuLogUtils.e("QnHostLiveActivity", "onReceive------>");

        // This compares against the action directly, so a broadcast with a null action would throw
        // here.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            //调用handler发送消息
            mHandler.obtainMessage(HandlerWhats.NETWORK_STAUS_MESSAGE).sendToTarget();
            QuLogUtils.e("QnHostLiveActivity", "NET WORK CHANGE------>");
        }

        /*电话相关*/
        else if(intent.getAction().equals( "android.intent.action.NEW_OUTGOING_CALL")) {
            QuLogUtils.e("QnHostLiveActivity", "NEW_OUTGOING_CALL------>");
        }
        else if(intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            //接收电话状态广播
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            //获取触发事件的电话号码
            String extraIncomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

            QuLogUtils.e("QnHostLiveActivity",  "PhoneStateReceiver onReceive state: " + state);
            QuLogUtils.e("QnHostLiveActivity",  "PhoneStateReceiver onReceive extraIncomingNumber: " + extraIncomingNumber);
            // A phone-state broadcast without EXTRA_STATE would throw here. Ringing deliberately
            // posts nothing.
            if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {

            } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(HandlerWhats.MSG_PHONE_CALL_ON_WHAT);
                }
            } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(HandlerWhats.MSG_PHONE_CALL_OFF_WHAT);
                }
            }
            QuLogUtils.e("QnHostLiveActivity", "PHONE_STATE------>");
        }
    }

    /**
     * The handler is kept for the receiver's lifetime. Every message this receiver produces is
     * delivered to it.
     */
    public NetworkConnectivityReceiver(Handler handler) {
        mHandler = handler;
    }

}
