/*
 * Shows a black, rounded tip with a countdown line. It removes itself when the countdown ends or
 * when the line is tapped. A tap also flips the shared follow-anchor flag in OfficialChannelCache
 * and asks the official-channel module for the program list dialog. startTimer stores a listener
 * that dismiss fires at most once, and only while the view still has a parent.
 */
package com.valrotor.biz.officialchannel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.officialchannel.OfficialChannelCache;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;
import com.valrotor.biz.officialchannel.listener.OnTimerEndListener;
import com.valrotor.biz.officialchannel.widget.timer.CountDownListener;
import com.valrotor.biz.officialchannel.widget.timer.QKTimerDinTextView;
import com.valrotor.live.R;

public class OfficialChannelFollowTipsView extends QkLinearLayout {

    private QKTimerDinTextView tvTimer;
    /**
     * Set by startTimer and cleared after it fires once, so a later dismiss cannot call it again.
     */
    private OnTimerEndListener onTimerEndListener;

    public OfficialChannelFollowTipsView(Context context) {
        this(context,null);
    }

    public OfficialChannelFollowTipsView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OfficialChannelFollowTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        getHelper().setBackgroundColor(Color.parseColor("#000000"));
        getHelper().setRadius(4);
        LayoutInflater.from(context).inflate(R.layout.biz_live_official_channel_follow_tips_view,this);
        tvTimer = findViewById(R.id.tvTimer);
        tvTimer.setCountDownListener(new CountDownListener() {
            @Override
            public String format(int seconds) {
                // The remaining seconds fill the format argument of the string resource on each
                // tick.
                return getContext().getString(R.string.biz_live_official_channel_continue_next_tips,seconds);
            }

            @Override
            public void onEnd() {
                dismiss();
            }
        });
        tvTimer.setOnClickListener(v -> {
            // The flag lives in the shared cache, so OfficialChannelHostTabView reads the new
            // value for its own labels and click reports.
            OfficialChannelCache.getInstance().setFollowAnchor(!OfficialChannelCache.getInstance().isFollowAnchor());
            IOfficialChannelApi module = UquCompManager.getModule(IOfficialChannelApi.class, IRootApi.class);
            // If the module is not registered, the dialog is skipped but the tip still dismisses.
            if (module != null) {
                module.showOfficialProgramListDialog(false);
            }
            dismiss();
        });
    }

    /**
     * leftTime is in seconds and goes straight to the timer. Any listener from an earlier call is
     * replaced.
     */
    public void startTimer(int leftTime, OnTimerEndListener onTimerEndListener) {
        this.onTimerEndListener = onTimerEndListener;
        tvTimer.startTimer(leftTime);
    }

    public void dismiss() {
        // After removeView the parent is null, so a second call, such as the timer ending after a
        // tap, does nothing. If the view was never attached, the listener is not fired at all.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(OfficialChannelFollowTipsView.this);
            if (onTimerEndListener != null) {
                onTimerEndListener.onTimerEnd();
                onTimerEndListener=null;
            }
        }
    }

}
