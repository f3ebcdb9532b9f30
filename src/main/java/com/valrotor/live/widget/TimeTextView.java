/*
 * A button-style text view that shows whether a link invite can be sent, based on one start time
 * shared by all instances. The show method only swaps the background, choosing the invite or the
 * waiting drawable by whether more than 60 seconds have passed since that time. When a
 * MSG_CALCULATE_TIME message reaches the inner handler, it sets text and background the same way.
 * While waiting, it posts itself again each second, so the remaining seconds count down until the
 * window ends.
 */
package com.valrotor.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.minoto.biz.base.oom.AbsOptHandler;
import com.valrotor.live.app.R;

public class TimeTextView extends TextView {
    /**
     * Message code the inner handler reacts to; the same code is removed before each repost.
     */
    private static final int MSG_CALCULATE_TIME = 265;

    // 所有TimeTextView共享的上一次开始连线的时间
    private static long mLastStartLinkTime = -1;
    /**
     * Each view owns its handler, and its tick messages are sent and cleared through this field.
     */
    private Handler mHandler = new MyHandler(this);
    private Handler mActivityHandler;


    public TimeTextView(Context context) {
        super(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        measurePoint(xNew, yNew);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setActivityHandler(Handler activityHandler) {
        mActivityHandler = activityHandler;
    }

    public void checkTime() {
        System.currentTimeMillis();
    }

    /**
     * 展示连麦按钮
     */
    public void show() {
        long time = System.currentTimeMillis();
        // The comparison is strict, so exactly 60,000 ms still counts as waiting; with the initial
        // -1 the difference is large and the invite background is chosen.
        if (time - mLastStartLinkTime > 60 * 1000) {
            // 连麦可邀请
            setBackgroundResource(R.drawable.ilvb_host_link_invite_bg);
        } else {
            // 等待连麦计时
            setBackgroundResource(R.drawable.ilvb_host_link_invite_invalid_bg);
        }
    }

    private void measurePoint(int xNew, int yNew) {

    }

    public void startCounting() {

    }

    private static class MyHandler extends AbsOptHandler<TimeTextView> {
        public MyHandler(TimeTextView dependency) {
            super(dependency);
        }

        @Override
        public void handleMessage(TimeTextView dependency, Message msg) {
            if (dependency == null) {
                return;
            }
            // Skips the update when the view has no context or sits in a finishing activity;
            // nothing is reposted then, so the ticks stop.
            if (dependency.getContext() == null
                    || (dependency.getContext() instanceof Activity && ((Activity) dependency.getContext()).isFinishing())) {
                return;
            }
            if (msg.what == MSG_CALCULATE_TIME) {
                // Clearing queued ticks first leaves only one pending refresh, even if the message
                // was sent more than once.
                dependency.mHandler.removeMessages(MSG_CALCULATE_TIME);
                long time = System.currentTimeMillis();
                // For example, 20,000 ms after the start time the text shows (60,000 - 20,000) /
                // 1,000 = 40 seconds; the int cast drops the fraction, so 20,500 ms gives 39.
                if (time - mLastStartLinkTime > 60 * 1000) {
                    // 连麦可邀请
                    dependency.setText("连线");
                    dependency.setBackgroundResource(R.drawable.ilvb_host_link_invite_bg);
                } else {
                    // 等待连麦计时，每秒刷新剩余秒数
                    dependency.setText(((int) ((60 * 1000 - time + mLastStartLinkTime) / 1000)) + "秒");
                    dependency.setBackgroundResource(R.drawable.ilvb_host_link_invite_invalid_bg);
                    // Reposting happens only in the waiting branch, so the loop ends once the
                    // window has passed.
                    dependency.mHandler.sendEmptyMessageDelayed(MSG_CALCULATE_TIME, 1000);
                }
            }
        }
    }
}
