/*
 * Batches taps into one LoveSender call, made 2 s after the first tap of each batch.
 */
package com.valrotor.live.live.love;

import android.support.annotation.Nullable;

import com.valrotor.biz_basemodule.utils.RxTimer;

/**
 * 给服务器发消息的控制器
 */
class LoveSendController implements RxTimer.IRxNext {
    private static final long SEND_TIME = 2000;//2秒发一次
    private int count = 0;//计数
    private boolean hasHead = false;//是否用到了头像
    @Nullable
    private RxTimer timer;
    private LoveSender sender;

    void setHasHead() {
        hasHead = true;
    }

    void setSender(LoveSender sender) {
        this.sender = sender;
    }

    void knock() {
        count++;

        // Only the first tap of a batch starts the timer; later taps just add to count.
        if (timer == null) {
            timer = new RxTimer();
            timer.timer(SEND_TIME, this);
        }
    }

    @Override
    public void doNext(long number) {
        send(count, hasHead);

        count = 0;
        hasHead = false;
        // Clearing timer lets the next knock start a new batch.
        timer = null;
    }

    private void send(int count, boolean hasHead) {
        if (sender != null) {
            sender.send(count, hasHead);
        }
    }

    public void reset() {
        count = 0;
        hasHead = false;
        // Cancelling drops the pending batch without sending it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
