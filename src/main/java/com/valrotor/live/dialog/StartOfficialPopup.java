/*
 * Shows a popup that slides in from the right with an official time window and a countdown in
 * seconds, and dismisses itself when the countdown ends. The constructor only records the count,
 * because tvCount does not exist yet. configViews then finds the views and writes the "start-end"
 * text. onShow and any later updateLeftTime call start the timer through updateTvCount.
 */
package com.valrotor.live.dialog;

import android.content.Context;
import android.widget.TextView;

import com.uq.uilib.popup.animator.PopupAnimator;
import com.uq.uilib.popup.animator.TranslateAnimator;
import com.uq.uilib.popup.enums.PopupAnimation;
import com.uq.uilib.popup.impl.PositionPopupView;
import com.valrotor.biz.officialchannel.widget.timer.CountDownListener;
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.stream.R;

public class StartOfficialPopup extends PositionPopupView {

    /**
     * This stays null until configViews runs, and updateTvCount skips all work while it is null.
     */
    private TimerTextView tvCount;

    private String startTime;
    private String endTime;
    /**
     * The default of 10 is always replaced by the constructor argument.
     */
    private int count = 10;

    public StartOfficialPopup(Context context, int count, String startTime, String endTime) {
        super(context);
        // Here tvCount is still null, so this call only stores count and the timer first starts in
        // onShow.
        this.updateLeftTime(count);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new TranslateAnimator(getPopupContentView(), PopupAnimation.TranslateFromRight);
    }

    @Override
    protected int getImplLayoutId() {
        return com.valrotor.live.app.R.layout.biz_live_start_official_popup;
    }

    @Override
    public void configViews() {
        super.configViews();
        tvCount = findViewById(R.id.tvCount);
        TextView durationTv = findViewById(com.valrotor.live.app.R.id.durationTv);
        // For example, "20:00" and "21:00" give "20:00-21:00", and null values would print as
        // "null".
        durationTv.setText(String.format("%s-%s", startTime, endTime));
    }

    /**
     * While the popup is showing, this restarts the countdown from the new count and attaches a
     * fresh listener each time.
     */
    public void updateLeftTime(final int count) {
        this.count = count;
        updateTvCount();
    }

    private void updateTvCount() {
        if (tvCount != null) {
            tvCount.setCountDownListener(new CountDownListener() {
                @Override
                public void onEnd() {
                    dismiss();
                }

                @Override
                public String format(int longTime) {
                    return (longTime + "s");
                }
            });
            tvCount.startTimer(count);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Every show restarts the countdown from the last stored count.
        updateTvCount();
    }
}
