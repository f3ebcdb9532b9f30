/*
 * Extends the support TabLayout to tell a listener when its scrolling has settled. Each
 * computeScroll call cancels any pending scroll message and posts a new one a second later, so the
 * listener fires once, one second after the last call. The Handler is created in init and cleared
 * on detach, so no pending callback is delivered after the view leaves the window.
 */
package com.valrotor.biz.business.channel;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class HomeTabLayout extends TabLayout {
    private static final int MSG_SCROLL_CHANGE = 1;
    private Handler handler;

    private OnTabScrollChangeListener onTabScrollChangeListener;

    public HomeTabLayout(Context context) {
        this(context, null);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (handler == null) {
            // Handler(Callback) binds to the looper of the thread that builds the view, so the
            // listener is called on that thread.
            handler = new Handler(msg -> {
                switch (msg.what) {
                    case MSG_SCROLL_CHANGE:
                        // The listener field is read when the message is delivered, so a listener
                        // set or cleared during the delay applies.
                        if (onTabScrollChangeListener != null) {
                            onTabScrollChangeListener.onTabScrollChanged();
                        }
                        break;
                }
                return true;
            });
        }
    }

    public void setOnTabScrollChangeListener(OnTabScrollChangeListener onTabScrollChangeListener) {
        this.onTabScrollChangeListener = onTabScrollChangeListener;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (handler != null) {
            handler.removeMessages(MSG_SCROLL_CHANGE);
            handler.sendEmptyMessageDelayed(MSG_SCROLL_CHANGE, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    public interface OnTabScrollChangeListener {
        void onTabScrollChanged();
    }
}
