/*
 * Delivers the delayed auto-hide message that LinkStatusManager schedules and calls its hideAgreed
 * with the message's content object. The manager is held weakly, so a pending message neither
 * keeps it alive nor runs after it has been collected.
 */
package com.valrotor.live.im.view.link;

import android.os.Handler;
import android.os.Message;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;

import java.lang.ref.WeakReference;

public class LinkAgreedHandler extends Handler {


    static final int MSG_AUTO_HIDDEN_AGREED = 1;

    private WeakReference<LinkStatusManager> holder;

    LinkAgreedHandler(LinkStatusManager linkStatusManager) {
        this.holder = new WeakReference<>(linkStatusManager);
    }


    @Override
    public void handleMessage(Message msg) {
        LinkStatusManager processor = holder.get();
        if (processor == null) {
            return;
        }

        if (msg.what == MSG_AUTO_HIDDEN_AGREED && msg.obj instanceof MessageCustomContent) {
            processor.hideAgreed((MessageCustomContent) msg.obj);
        }

        super.handleMessage(msg);
    }
}
