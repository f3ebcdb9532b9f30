/*
 * Contract for text views that count down seconds and report to a CountDownListener.
 */
package com.valrotor.biz.officialchannel.widget.timer;

public interface ITimerTextView {
    void startTimer(int second);

    void setCountDownListener(CountDownListener countDownListener);

    void stopTimer();
}
