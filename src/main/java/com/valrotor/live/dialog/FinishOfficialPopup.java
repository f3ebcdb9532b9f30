/*
 * A popup that slides in from the right, shows a countdown in seconds and dismisses itself when
 * the countdown ends. The remaining seconds are kept in count. updateLeftTime stores a new value
 * and restarts the timer, and onShow restarts it again from the stored count. Until configViews
 * has looked up the timer view, an update only records the value.
 */
package com.valrotor.live.dialog;

import android.content.Context;

import com.uq.uilib.popup.animator.PopupAnimator;
import com.uq.uilib.popup.animator.TranslateAnimator;
import com.uq.uilib.popup.enums.PopupAnimation;
import com.uq.uilib.popup.impl.PositionPopupView;
import com.valrotor.biz.officialchannel.widget.timer.CountDownListener;
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.stream.R;

public class FinishOfficialPopup extends PositionPopupView {
    private int count;
    private TimerTextView tvCount;

    public FinishOfficialPopup(Context context, int leftTime) {
        super(context);
        // This value is replaced straight away by updateLeftTime(leftTime) on the next line.
        this.count = 30;
        updateLeftTime(leftTime);
    }

    @Override
    public void configViews() {
        super.configViews();
        tvCount = findViewById(R.id.tvCount);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
         return new TranslateAnimator(getPopupContentView(), PopupAnimation.TranslateFromRight);
    }

    public void updateLeftTime(int left) {
        this.count = left;
        updateTvCount();
    }

    private void updateTvCount() {
        // tvCount is still null when the constructor calls in, so that call only sets count, and
        // the timer first starts in onShow.
        if (tvCount != null) {
            tvCount.setCountDownListener(new CountDownListener() {
                @Override
                public String format(int leftTime) {
                    // Each tick is shown as whole seconds, so 12 becomes "12s".
                    return leftTime + "s";
                }

                @Override
                public void onEnd() {
                    dismiss();
                }
            });
            tvCount.startTimer(count);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        updateTvCount();
    }

    @Override
    protected int getImplLayoutId() {
        return com.valrotor.live.app.R.layout.biz_live_finish_official_popup;
    }

}
