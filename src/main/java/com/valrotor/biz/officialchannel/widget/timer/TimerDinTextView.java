/*
 * Only forwards the three standard view constructors to QKTimerDinTextView, so all drawing and
 * timing behaviour comes from that parent. The constructors also let it be used in layout XML.
 */
package com.valrotor.biz.officialchannel.widget.timer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Countdown text in the DIN font; the timer is QKTimerDinTextView's.
 */
public class TimerDinTextView extends QKTimerDinTextView {
    public TimerDinTextView(Context context) {
        super(context);
    }

    public TimerDinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerDinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
