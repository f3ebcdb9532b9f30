/*
 * Batches knocks. The first knock after an idle period starts a 2000 ms RxTimer with this class as
 * its callback, and doNext then passes the accumulated count and head flag to the sender and
 * clears them for the next batch.
 */
package com.valrotor.biz.love;

import com.minoto.lib.base.async.RxTimer;

// 发送爱心控制器
class LoveSendController implements RxTimer.IRxNextTimer {
    private static final long SEND_TIME = 2000L;
    private int count;
    private boolean hasHead;
    private LoveSender sender;
    private RxTimer timer;

    void setHasHead() {
        hasHead = true;
    }

    void setSender(LoveSender sender) {
        this.sender = sender;
    }

    void knock() {
        count++;
        // Only one timer runs per batch, so knocks during those 2000 ms just add to count.
        if (timer == null) {
            timer = RxTimer.timer(SEND_TIME, this);
        }
    }

    private void send(int count, boolean hasHead) {
        if (sender != null) {
            sender.send(count, hasHead);
        }
    }

    public void reset() {
        count = 0;
        hasHead = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void doNext() {
        // Clearing timer here lets the next knock start a new batch.
        send(count, hasHead);
        count = 0;
        hasHead = false;
        timer = null;
    }
}
