/*
 * Delivers the delayed auto-hide message back to a LinkStatusManager on this handler's looper. It
 * holds the manager only weakly, so pending messages do not keep the manager alive.
 */
package com.valrotor.biz.im.view.link;

import android.os.Handler;
import android.os.Message;

import com.valrotor.biz.im.UqImMessage;

import java.lang.ref.WeakReference;

public class LinkAgreedHandler extends Handler {

    static final int MSG_AUTO_HIDDEN_AGREED = 1;

    private WeakReference<LinkStatusManager> holder;

    LinkAgreedHandler(LinkStatusManager manager) {
        holder = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the manager has been collected, queued messages are dropped.
        LinkStatusManager manager = holder.get();
        if (manager == null) return;
        if (msg.what == MSG_AUTO_HIDDEN_AGREED && msg.obj instanceof UqImMessage) {
            manager.hideAgreed((UqImMessage) msg.obj);
        }
        super.handleMessage(msg);
    }
}
