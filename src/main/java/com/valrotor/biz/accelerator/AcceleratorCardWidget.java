/*
 * Shows the accelerator card entry in the host live room as a card count badge, a reservation
 * label, or an in-use count with an mm:ss countdown. Inside QnHostLiveActivity it observes the
 * activity's AcceleratorCardViewModel and redraws on each status update. A status 2 update starts
 * a one-second timer that ticks the label. When the countdown ends, the timer asks the view model
 * for a fresh status, whose update redraws the widget again. Clicking hides the count and opens
 * the card web page as a dialog, and show and click events are reported. The timer is cancelled on
 * every non-null update and on detach.
 */
package com.valrotor.biz.accelerator;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AcceleratorCardStatusData;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.web.QWebUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;

import java.util.Locale;

public class AcceleratorCardWidget extends FrameLayout {

    private QkLinearLayout cardNumLayout;
    private TextView cardNumTextView;
    private QkTextView acceleratorStatusTextView;

    /**
     * Non-null only while a status 2 countdown runs, and cleared when it ends, on the next update,
     * or on detach.
     */
    private RxTimer countDownTimer;

    /**
     * The last status that was shown, used by status 0 to skip redrawing when nothing relevant
     * changed.
     */
    private AcceleratorCardStatusData mAcceleratorStatusData;
    /**
     * Stays null unless the context is a QnHostLiveActivity, in which case the countdown's end
     * does not request a refresh.
     */
    private AcceleratorCardViewModel mAcceleratorViewModel;

    /**
     * The latest status code, stored even for hidden updates, so that hideNumber can keep the
     * count visible in status 2.
     */
    private int acceleratorCardStatus;

    /**
     * Three dp in pixels, used as the side margin for wide or in-use counts.
     */
    private int dp3;

    public AcceleratorCardWidget(Context context) {
        this(context, null);
    }

    public AcceleratorCardWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcceleratorCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp3 = ScreenUtils.dip2px(3);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so that ticks stop updating views once the widget leaves the window.
        cancelCountDownTimer();
    }

    private void initView(Context context) {
        inflate(context, R.layout.biz_live_layout_accelerator_card_widget, this);

        cardNumLayout = findViewById(R.id.cardNumLayout);
        cardNumTextView = findViewById(R.id.cardNumTextView);
        acceleratorStatusTextView = findViewById(R.id.acceleratorStatusView);

        setOnClickListener(this::onWidgetClick);

        if (context instanceof QnHostLiveActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            // ViewModelProviders scopes the view model to the activity, so this widget shares it
            // with other users of the same activity.
            mAcceleratorViewModel = ViewModelProviders.of(fragmentActivity).get(AcceleratorCardViewModel.class);
            mAcceleratorViewModel.getStatusData().observe(
                    fragmentActivity,
                    this::updateAcceleratorEntryStatus
            );
        }

    }

    /**
     * Set on the first accepted click and never reset. After that, status 0 updates keep the count
     * badge hidden.
     */
    private boolean clicked = false;

    private void onWidgetClick(View view) {
        // Ignores taps that ButtonUtils treats as a fast double click on this view's id.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        clicked = true;
        // Checks the top activity, not this view's context. The clicked flag is set even when no
        // dialog opens.
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof QnHostLiveActivity) {
            hideNumber(true);
            QnHostLiveActivity qnHostLiveActivity = (QnHostLiveActivity) activity;
            qnHostLiveActivity.showWebDialog(QWebUtils.getWebUrl("speed_card-v4/index.html"), 445);
            reportEvent(true);
        }
    }

    /**
     * Passing true hides the badge and resets its text to "0". Passing false only makes it visible
     * again and does not restore the old count.
     */
    public void hideNumber(boolean gone) {
        // status 2: a card is currently in use, keep its count visible
        if (acceleratorCardStatus == 2) {
            return;
        }
        ViewUtils.setGone(cardNumLayout, gone);
        if (gone) {
            ViewUtils.setText(cardNumTextView, "0");
        }
    }


    private void updateAcceleratorEntryStatus(AcceleratorCardStatusData acceleratorCardStatusData) {
        // A null update changes nothing, not even a running countdown.
        if(acceleratorCardStatusData == null){
            return;
        }

        // Cancelling first means a stale countdown never runs alongside the new state.
        cancelCountDownTimer();

        acceleratorCardStatus = acceleratorCardStatusData.getStatus();

        // With isShow 0 the views stay as they are, and this data is not kept as the last status
        // shown.
        if (acceleratorCardStatusData.getIsShow() == 0) {
            return;
        }

        // Shows the widget and reports a show event only when it was not already visible.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            reportEvent(false);
        }

        switch (acceleratorCardStatusData.getStatus()) {
            case 0:
                // Redraws only when there is no previous data, or when the status or card count
                // changed. For example, two updates in a row with status 0 and 5 cards redraw
                // once.
                if (mAcceleratorStatusData == null
                        || mAcceleratorStatusData.getStatus() != acceleratorCardStatusData.getStatus()
                        || mAcceleratorStatusData.getCardNum() != acceleratorCardStatusData.getCardNum()
                ) {
                    if (!clicked && acceleratorCardStatusData.getCardNum() > 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardNumTextView.getLayoutParams();
                        // A count of 7 gets no side margins, while 12 gets dp3 on each side.
                        if (acceleratorCardStatusData.getCardNum() < 10) {
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                        } else {
                            layoutParams.leftMargin = dp3;
                            layoutParams.rightMargin = dp3;
                        }
                        cardNumTextView.setLayoutParams(layoutParams);
                        cardNumTextView.getPaint().setFakeBoldText(false);
                        cardNumTextView.setText(String.format(Locale.getDefault(), "%d", acceleratorCardStatusData.getCardNum()));
                        // -1 is opaque white as an ARGB int.
                        cardNumTextView.setTextColor(-1);
                        cardNumLayout.setVisibility(VISIBLE);
                    } else {
                        cardNumLayout.setVisibility(GONE);
                    }
                    acceleratorStatusTextView.setVisibility(GONE);
                }
                break;
            // Status 1 hides the count and shows the reservation label instead.
            case 1:
                cardNumLayout.setVisibility(GONE);
                acceleratorStatusTextView.setText("预约中");
                acceleratorStatusTextView.setVisibility(VISIBLE);
                break;
            // Status 2 shows the in-use count in bold with an x prefix, such as x2, and counts
            // down the remaining seconds.
            case 2:
                LinearLayout.LayoutParams noLayoutParams = (LinearLayout.LayoutParams) cardNumTextView.getLayoutParams();
                noLayoutParams.leftMargin = dp3;
                noLayoutParams.rightMargin = dp3;
                cardNumTextView.setLayoutParams(noLayoutParams);
                cardNumTextView.getPaint().setFakeBoldText(true);
                cardNumTextView.setText(String.format(Locale.getDefault(), "x%d", acceleratorCardStatusData.getUseCardNum()));
                cardNumTextView.setTextColor(0xfffff495);
                cardNumLayout.setVisibility(VISIBLE);

                int surplusSecond = acceleratorCardStatusData.getTime();
                // Draws the starting time at once, before any timer tick.
                updateCountDownTime(surplusSecond);
                startCountDown(surplusSecond);
                break;
        }

        // Kept so the next status 0 update can compare its status and card count against it.
        mAcceleratorStatusData = acceleratorCardStatusData;
    }

    private void updateCountDownTime(int surplusSecond) {
        // Splits the seconds into minutes and seconds, so 125 gives 02:05. Minutes are not capped,
        // so 3725 gives 62:05.
        int s = surplusSecond % 60;
        int m = surplusSecond / 60;
        String time = String.format(Locale.getDefault(), "%02d:%02d", m, s);
        acceleratorStatusTextView.setText(time);
        acceleratorStatusTextView.setVisibility(VISIBLE);
    }

    private void startCountDown(int surplusSecond) {
        // A zero or negative time starts no timer and triggers no refresh, leaving the label as it
        // was drawn.
        if (surplusSecond <= 0) {
            return;
        }
        countDownTimer = RxTimer.interval(1000, elapsedSecond -> {
            // The remaining time is the start value minus the seconds elapsed, so starting at 90
            // with 30 elapsed shows 01:00.
            long remainTime = surplusSecond - elapsedSecond;
            // At zero it requests a new status, hides the label, and stops this timer. The
            // requested update then redraws the widget.
            if (remainTime <= 0) {
                if (mAcceleratorViewModel != null) {
                    mAcceleratorViewModel.checkAcceleratorCardStatus();
                }
                acceleratorStatusTextView.setVisibility(GONE);
                countDownTimer.cancel();
                countDownTimer = null;
                return;
            }
            updateCountDownTime((int) remainTime);
        });
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Reports a click or show event on the live page, choosing the action and event names from
     * isClick.
     */
    private void reportEvent(boolean isClick) {
        String act;
        String evt;
        if (isClick) {
            act = "click";
            evt = "card_enter_click";
        } else {
            act = "show";
            evt = "card_enter_show";
        }
        ReportUtils.createBuild()
                .page("/page/live")
                .action(act)
                .event(evt)
                .report();
    }
}
