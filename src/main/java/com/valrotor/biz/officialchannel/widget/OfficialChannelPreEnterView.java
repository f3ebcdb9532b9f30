/*
 * Shows a black, rounded card with a title, a description and a seconds countdown. setInfo fills
 * the text, and startTimer stores a listener and starts the count. When the count ends, the
 * listener fires once and is cleared, then the card removes itself from its parent.
 */
package com.valrotor.biz.officialchannel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkConstraintLayout;
import com.valrotor.biz.officialchannel.listener.OnTimerEndListener;
import com.valrotor.biz.officialchannel.widget.timer.CountDownListener;
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.R;

public class OfficialChannelPreEnterView extends QkConstraintLayout {
    private TextView tvTitle;
    private TextView tvDesc;
    private TimerTextView tvTimer;
    /**
     * Set by startTimer and cleared after firing, so a repeated end does not call it twice.
     */
    private OnTimerEndListener onTimerEndListener;

    public OfficialChannelPreEnterView(Context context) {
        this(context,null);
    }

    public OfficialChannelPreEnterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OfficialChannelPreEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        getHelper().setBackgroundColor(Color.parseColor("#000000"));
        getHelper().setRadius(4);
        LayoutInflater.from(context).inflate(R.layout.biz_live_official_channel_pre_enter_view,this);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        tvTimer = findViewById(R.id.tvTimer);
        tvTimer.setCountDownListener(new CountDownListener() {
            @Override
            public String format(int seconds) {
                // Shows the bare remaining count; for example, 5 is shown as "5s".
                return seconds +"s";
            }

            @Override
            public void onEnd() {
                // The callback runs before dismiss, so the card is still attached while the
                // listener runs.
                if (onTimerEndListener != null) {
                    onTimerEndListener.onTimerEnd();
                    onTimerEndListener=null;
                }
                dismiss();
            }
        });
    }

    public void setInfo(String title,String desc){
        tvTitle.setText(title);
        tvDesc.setText(desc);
    }

    /**
     * leaveTime is in seconds; any listener from an earlier call is replaced.
     */
    public void startTimer(int leaveTime, OnTimerEndListener onTimerEndListener) {
        this.onTimerEndListener = onTimerEndListener;
        tvTimer.startTimer(leaveTime);
    }

    private void dismiss() {
        // Does nothing when the card has no parent ViewGroup.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(OfficialChannelPreEnterView.this);
        }
    }
}
