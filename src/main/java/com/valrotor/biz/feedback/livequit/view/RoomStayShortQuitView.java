/*
 * Quick-exit satisfaction panel offering close, satisfied and not satisfied. It reports each
 * choice and posts OnRoomStayShortQuitEvent(false) on EventBus for close and satisfied. If nothing
 * touches it within 10 seconds of construction, it posts the same event itself. Choosing not
 * satisfied inflates ShortQuitNoSatisfiedView from a stub and hands it the anchor id.
 */
package com.valrotor.biz.feedback.livequit.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.minoto.biz.base.event.OnRoomStayShortQuitEvent;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.feedback.livequit.FeedbackReport;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

public class RoomStayShortQuitView extends FrameLayout {

    private ShortQuitNoSatisfiedView shortQuitNoSatisfiedView;

    /**
     * Set by any touch reaching this view or its children; once it is true, the timeout does
     * nothing.
     */
    private boolean touchEvent = false;
    private String anchorId = "";

    private Handler handler = new Handler();
    /**
     * Timeout action: posts the close event and reports exit_type 1, unless a touch came first.
     */
    private Runnable runnable = () -> {
        if (!touchEvent) {
            EventBus.getDefault().post(new OnRoomStayShortQuitEvent(false));
            FeedbackReport.shortQuitExit(1);
        }
    };

    public RoomStayShortQuitView(Context context) {
        super(context);
        initView(context);
    }

    public RoomStayShortQuitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoomStayShortQuitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchEvent = true;
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            // Removes the pending timeout so it cannot post after the view leaves the window.
            handler.removeCallbacks(runnable);
        }
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_room_stay_short_quit, this);
        if (handler != null) {
            // The timer starts at construction, not when the view is attached.
            handler.postDelayed(runnable, 10 * 1000);
        }

        setBackgroundResource(R.drawable.biz_live_room_stay_short_quit_bg);
        // An empty listener makes the panel clickable, so taps on its background are consumed
        // rather than passed to views below.
        setOnClickListener(v -> {});

        OnClickListener clickListener = view -> {
            if (view.getId() == R.id.vClose) {
                EventBus.getDefault().post(new OnRoomStayShortQuitEvent(false));
                FeedbackReport.shortQuitExit(0);
            } else if (view.getId() == R.id.tvNoSatisfied) {
                // ViewStub.inflate replaces the stub in the hierarchy, so the inflated view is
                // cached and later taps reuse it.
                if (shortQuitNoSatisfiedView == null) {
                    ViewStub viewStub = findViewById(R.id.vsNoSatisfied);
                    if (viewStub != null) {
                        shortQuitNoSatisfiedView = (ShortQuitNoSatisfiedView) viewStub.inflate();
                    }
                }
                // The anchor id is read at tap time, so setAnchorId must be called before this for
                // it to reach the submitted feedback.
                shortQuitNoSatisfiedView.setAnchorId(anchorId);
                ViewUtils.setGone(shortQuitNoSatisfiedView, false);
                FeedbackReport.satisfiedClick(1);
            } else if (view.getId() == R.id.tvSatisfied) {
                ToastUtils.showCustomToastCenter("感谢您的反馈", R.layout.biz_live_toast_thanks_feedback);
                EventBus.getDefault().post(new OnRoomStayShortQuitEvent(false));
                FeedbackReport.satisfiedClick(0);
            }
        };

        View vClose = findViewById(R.id.vClose);
        if (vClose != null) {
            vClose.setOnClickListener(clickListener);
        }

        View tvNoSatisfied = findViewById(R.id.tvNoSatisfied);
        if (tvNoSatisfied != null) {
            tvNoSatisfied.setOnClickListener(clickListener);
        }

        View tvSatisfied = findViewById(R.id.tvSatisfied);
        if (tvSatisfied != null) {
            tvSatisfied.setOnClickListener(clickListener);
        }

        FeedbackReport.shortQuitShow();
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
