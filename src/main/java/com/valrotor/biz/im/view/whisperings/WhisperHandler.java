/*
 * Handler tied weakly to a WhisperingsManager. On each message it stops if the manager has been
 * collected, and otherwise passes the message to the base Handler.
 */
package com.valrotor.biz.im.view.whisperings;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WhisperHandler extends Handler {

    static final int MSG_AUTO_HIDDEN_AGREED = 1;

    private WeakReference<WhisperingsManager> holder;

    WhisperHandler(WhisperingsManager whisperingsManager) {
        holder = new WeakReference<>(whisperingsManager);
    }

    @Override
    public void handleMessage(Message msg) {
        WhisperingsManager manager = holder.get();
        if (manager == null) return;
        super.handleMessage(msg);
    }
}
