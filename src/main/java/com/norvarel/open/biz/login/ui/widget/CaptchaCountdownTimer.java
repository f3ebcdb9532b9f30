package com.norvarel.open.biz.login.ui.widget;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.util.CaptchaUtil;

/**
 * Counts down the wait before another SMS code may be asked for, on the "get code" text.
 */
public class CaptchaCountdownTimer {

    public interface Listener {
        void onSmsCaptchaCountdownFinish();
    }

    private final Activity activity;
    private final TextView textView;
    private final String key;
    private final Listener listener;
    private CountDownTimer timer;

    public CaptchaCountdownTimer(Activity activity, TextView textView, String key, Listener listener) {
        this.activity = activity;
        this.textView = textView;
        this.key = key;
        this.listener = listener;
    }

    /**
     * @param fresh true for a newly sent code: its end time is saved under key so other pages
     *              and later visits see the same countdown.
     */
    public void start(long millis, boolean fresh) {
        cancel();
        if (fresh) {
            CaptchaUtil.saveEndTime(activity, key, System.currentTimeMillis() + millis);
        }
        textView.setEnabled(false);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText("重新获取");
                textView.setEnabled(true);
                if (listener != null && !activity.isFinishing()) {
                    listener.onSmsCaptchaCountdownFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
