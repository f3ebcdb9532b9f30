/*
 * Shows an official-channel badge with a logo, a title and a countdown, on a rounded two-color
 * background set up once at construction. Callers fill it through setOfficialInfo and start or
 * restart the countdown through setTimeDesc. When the timer reports its end, the view schedules
 * its own removal from its parent five seconds later. Because the same dismissRunnable instance is
 * both posted and cancelled, a restart can call off a pending removal.
 */
package com.valrotor.biz.officialchannel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkConstraintLayout;
import com.minoto.biz.base.utils.TimeUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.officialchannel.widget.timer.CountDownListener;
import com.valrotor.biz.officialchannel.widget.timer.TimerDinTextView;
import com.valrotor.live.R;

/**
 * 官频标识
 */
public class OfficialChannelSignView extends QkConstraintLayout {

    private NetworkImageView ivOfficialLogo;

    private TextView tvOfficialTitle;

    private TimerDinTextView tvOfficialTimer;

    /**
     * Kept as a field so removeCallbacks in setTimeDesc matches the exact object that onEnd
     * posted.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public OfficialChannelSignView(Context context) {
        this(context, null);
    }

    public OfficialChannelSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialChannelSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_official_sign_view, this);
        getHelper().setRadius(16);
        getHelper().setBackgroundColor(Color.parseColor("#FF4C48"), Color.parseColor("#FF2078"));

        ivOfficialLogo = findViewById(R.id.ivOfficialLogo);
        tvOfficialTitle = findViewById(R.id.tvOfficialTitle);
        tvOfficialTimer = findViewById(R.id.tvOfficialTimer);

        tvOfficialTimer.setCountDownListener(new CountDownListener() {
            @Override
            public void onEnd() {
                // Waits 5000 ms before removal; a setTimeDesc call within that window cancels it.
                postDelayed(dismissRunnable, 5000L);
            }

            @Override
            public String format(int second) {
                return "本场 " + TimeUtils.second2FitTime(second);
            }
        });
    }

    public void setOfficialInfo(String url, String title) {
        ivOfficialLogo.setImage(url);
        tvOfficialTitle.setText(title);
    }

    public void setTimeDesc(int second) {
        // Clears any removal still pending from an earlier countdown, otherwise the badge would
        // vanish partway through the new one.
        removeCallbacks(dismissRunnable);
        tvOfficialTimer.startTimer(second);
    }

    private void dismiss() {
        // instanceof is false for a null parent, so dismissing a view that is already detached
        // only logs.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        QuLogUtils.d("OfficialChannel", "表演超时移除官频标识");
    }
}
