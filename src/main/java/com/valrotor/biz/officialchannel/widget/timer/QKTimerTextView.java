/*
 * Countdown text view on the plain QkTextView base. startTimer shows the start value at once, then
 * one lower value per interval tick, formatted by the listener when one is set. It calls onEnd
 * after zero has been shown. Any earlier timer is cancelled on restart, on stopTimer and on
 * detach.
 */
package com.valrotor.biz.officialchannel.widget.timer;

import android.content.Context;
import android.util.AttributeSet;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.base.async.RxTimer;

/**
 * Timer
 */
public class QKTimerTextView extends QkTextView implements ITimerTextView {


    private CountDownListener countDownListener;
    private RxTimer rxTimer;

    public QKTimerTextView(Context context) {
        super(context);
    }

    public QKTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QKTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void startTimer(final int second) {
        cancelTimer();
        // Negative input skips the countdown and reports the end straight away.
        if (second < 0) {
            if (countDownListener != null) {
                countDownListener.onEnd();
            }
            return;
        }
        tickCount(second);
        rxTimer = RxTimer.interval(1000, i -> {
            // Tick i maps to second - i - 1 because tickCount(second) already ran; with second = 0
            // the first tick gives -1, so the timer is cancelled and onEnd fires.
            int index = (int) (second - i - 1);
            if (index < 0) {
                cancelTimer();
                if (countDownListener != null) {
                    countDownListener.onEnd();
                }
                return;
            }
            tickCount(index);
        });
    }

    private void tickCount(int index) {
        String timeString = "" + index;
        if (countDownListener != null) {
            timeString = countDownListener.format(index);
        }
        setText(timeString);
    }

    @Override
    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    @Override
    public void stopTimer() {
        cancelTimer();
    }

    protected void cancelTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
