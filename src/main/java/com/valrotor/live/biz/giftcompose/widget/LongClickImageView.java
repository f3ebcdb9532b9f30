/*
 * Turns a long press into repeated clicks. The long-click listener clears isMotionEventUp and
 * posts a message, and the main-looper handler calls performClick and reposts itself until an up
 * or cancel event sets the flag again. The touch listener only observes events and returns false,
 * so normal click and long-click detection still run.
 */
package com.valrotor.live.biz.giftcompose.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.minoto.biz.base.oom.AbsOptHandler;
import com.minoto.lib.imageloader.view.NetworkImageView;

public class LongClickImageView extends NetworkImageView {
    private long mDelayMillis = 100;
    private int mTouchTimes;
    private boolean isMotionEventUp = true;

    private Handler mHandler = new MyHandler(this, Looper.getMainLooper());

    private static class MyHandler extends AbsOptHandler<LongClickImageView> {
        public MyHandler(LongClickImageView parentRef, Looper looper) {
            super(parentRef, looper);
        }

        @Override
        public void handleMessage(LongClickImageView parent, Message msg) {
            if (parent == null)
                return;

            if (parent.isMotionEventUp)
                return;
            if (!parent.isEnabled())
                return;
            parent.performClick();
            // Integer division lowers the delay 5 ms per five clicks: clicks 1–4 give 100 ms,
            // click 5 gives 95, click 10 gives 90, and from click 95 on it stays at 5.
            parent.mTouchTimes++;
            // repeat faster the longer the press lasts, but no faster than every 5 ms
            parent.mDelayMillis = 100 - (parent.mTouchTimes / 5) * 5;
            if (parent.mDelayMillis <= 5) {
                parent.mDelayMillis = 5;
            }

            parent.mHandler.sendEmptyMessageDelayed(0, parent.mDelayMillis);
        }
    }

    public LongClickImageView(Context context) {
        this(context, null);
    }

    public LongClickImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        setOnLongClickListener(view -> {
            isMotionEventUp = false;
            if (mHandler != null)
                mHandler.sendEmptyMessage(0);
            return false;
        });

        setOnTouchListener((view,  event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isMotionEventUp = true;
                // Resetting the count is enough: the next long press posts its first message with
                // no delay, and that message recomputes 100 ms from a count of 1.
                mTouchTimes = 0;
            }
            return false;
        });
    }
}
