/*
 * Shows a tip bubble with countdown text and an arrow image. setTips writes the text, and
 * startTimer hands the per-tick text and the end handling to the caller's CountDownListener. The
 * three arrow methods move the arrow by changing its layout gravity and margins.
 */
package com.valrotor.biz.officialchannel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrotor.biz.officialchannel.widget.timer.CountDownListener;
import com.valrotor.biz.officialchannel.widget.timer.QKTimerTextView;
import com.valrotor.live.R;

public class OfficialChannelPopTips extends LinearLayout {

    private QKTimerTextView tvTips;
    private ImageView ivArrow;

    public OfficialChannelPopTips(Context context) {
        this(context,null);
    }

    public OfficialChannelPopTips(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OfficialChannelPopTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OfficialChannelPopTips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.biz_live_official_pop_tips,this,true);
        tvTips = findViewById(R.id.tvTips);
        ivArrow = findViewById(R.id.ivArrow);
    }

    public void setTips(String tips){
        if (tips != null) {
            // Turns each literal backslash followed by n into a real line break. For example, the
            // seven characters a\nb become "a" and "b" on two lines. Null is passed through
            // unchanged.
            tips = tips.replace("\\n", "\n");
        }
        tvTips.setText(tips);
    }

    public void startTimer(int time,CountDownListener countDownListener){
        // The listener is set before the timer starts, so the first tick already uses the caller's
        // format.
        tvTips.setCountDownListener(countDownListener);
        tvTips.startTimer(time);
    }

    public void setArrowCenter(){
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ivArrow.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Clears both margins so a margin left by setArrowLeftMargin or setArrowRightMargin does
        // not shift the centred arrow.
        layoutParams.leftMargin = layoutParams.rightMargin = 0;
        ivArrow.setLayoutParams(layoutParams);
    }

    public void setArrowLeftMargin(int marginLeft){
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ivArrow.getLayoutParams();
        layoutParams.gravity = Gravity.START;
        // Only the left margin is set; a right margin from an earlier call is left as it was.
        layoutParams.leftMargin = marginLeft;
        ivArrow.setLayoutParams(layoutParams);
    }

    public void setArrowRightMargin(int rightMargin){
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ivArrow.getLayoutParams();
        layoutParams.gravity = Gravity.END;
        // Only the right margin is set; a left margin from an earlier call is left as it was.
        layoutParams.rightMargin = rightMargin;
        ivArrow.setLayoutParams(layoutParams);
    }
}
