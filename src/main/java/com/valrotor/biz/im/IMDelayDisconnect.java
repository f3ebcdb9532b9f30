/*
 * Logs the IM client out on the main thread when a disconnect message is handled, reporting it
 * with a from value of 2, and cancels any pending disconnect when a live room is entered. One
 * lazily created instance owns the handler.
 */
package com.valrotor.biz.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minoto.biz.base.account.QuAccountManager;
import com.valrotor.biz.basemodule.utils.RongyunReportUtils;

public class IMDelayDisconnect implements Handler.Callback {

    private static final int MSG_DISCONNECT_IM = 1;
    private static final long DELAY_TIME_APP = 1000;
    private static final long DELAY_TIME_PLUGIN = 100;// 插件

    private static IMDelayDisconnect sInstance;
    /**
     * Bound to the main looper with this object as callback, so handleMessage runs on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    private IMDelayDisconnect() {
    }

    public static IMDelayDisconnect getInstance() {
        if (sInstance == null) {
            synchronized (IMDelayDisconnect.class) {
                if (sInstance == null) {
                    sInstance = new IMDelayDisconnect();
                }
            }
        }
        return sInstance;
    }

    public void onEnterLiveRoom() {
        // Drops a queued disconnect so that entering a room keeps the connection.
        handler.removeMessages(MSG_DISCONNECT_IM);
    }

    public void onExitLiveRoom() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_DISCONNECT_IM) {
            // When already disconnected, neither logout nor the report happens.
            if (UqImManager.getUqIm().isConnected()) {
                UqImManager.getUqIm().logout();
                reportDisconnectRongyun(QuAccountManager.getInstance().getUserId(), 2);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void reportDisconnectRongyun(String userId, int from) {
        RongyunReportUtils.reportDisconnectRongyun(userId, from);
    }
}
