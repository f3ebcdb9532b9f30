/*
 * Delivers the delayed auto-hide messages posted by FollowStatusManager. It holds the manager only
 * weakly, so pending messages do not keep it alive; once the manager is collected, those messages
 * are dropped.
 */
package com.valrotor.biz.im.view.follow;

import android.os.Handler;
import android.os.Message;

import com.valrotor.biz.im.UqImMessage;

import java.lang.ref.WeakReference;

class FollowedHiddenHandler extends Handler {
    static final int MSG_AUTO_HIDDEN_FOLLOW = 1;
    private WeakReference<FollowStatusManager> holder;

    FollowedHiddenHandler(FollowStatusManager manager) {
        this.holder = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        FollowStatusManager statusManager = holder.get();
        if (statusManager == null) {
            return;
        }
        switch (msg.what) {
            case MSG_AUTO_HIDDEN_FOLLOW: {
                // Messages whose obj is not a UqImMessage are ignored.
                if (msg.obj instanceof UqImMessage) {
                    statusManager.hideFollow((UqImMessage) msg.obj);
                }
                break;
            }
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
