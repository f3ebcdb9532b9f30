/*
 * A single-line text view that scrolls its text horizontally with a linear scroller. startScroll
 * resets the state and calls resumeScroll, which measures the remaining distance to the text's
 * width and sets a duration in proportion to it; the first run waits mFirstScrollDelay.
 * computeScroll watches for the scroller to finish, then either stops (SCROLL_ONCE) or restarts
 * from one view width off the left edge (SCROLL_FOREVER). pauseScroll stores the current x so that
 * resumeScroll continues from there.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.minoto.lib.ui.scroller.V27Scroller;

/**
 * 跑马灯
 */
public class GiftMarqueeTextView extends android.support.v7.widget.AppCompatTextView {

    private static final int ROLLING_INTERVAL_DEFAULT = 6000;
    private static final int FIRST_SCROLL_DELAY_DEFAULT = 1000;

    //跑马灯模式：滚一次就停止
    public static final int SCROLL_ONCE = 101;
    //跑马灯模式：无限循环滚动
    public static final int SCROLL_FOREVER = 100;

    private V27Scroller mScroller;

    /**
     * Time in ms to scroll the full text width; shorter distances get a proportional share of it.
     */
    private int mRollingInterval = ROLLING_INTERVAL_DEFAULT;
    /**
     * The scroll x at which the next run starts; set by pauseScroll, by startScroll (0) and by
     * looping (minus the view width).
     */
    private int mXPaused = 0;
    /**
     * True while no run is active; resumeScroll does nothing unless it is true.
     */
    private boolean mPaused = true;
    /**
     * When true, the next resumeScroll waits mFirstScrollDelay before starting.
     */
    private boolean mFirst = true;
    private int mScrollMode = SCROLL_ONCE;
    private int mFirstScrollDelay = FIRST_SCROLL_DELAY_DEFAULT;

    public GiftMarqueeTextView(Context context) {
        this(context, null);
    }

    public GiftMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setSingleLine();
        // Single line with no ellipsis, so the full text width is laid out for scrolling.
        setEllipsize(null);
    }

    /**
     * Begin scrolling the TextView
     */
    public void startScroll() {
        mXPaused = 0;
        mPaused = true;
        mFirst = true;
        resumeScroll();
    }

    /**
     * Resume the scroll from the pause point
     */
    public void resumeScroll() {
        if (!mPaused) {
            return;
        }
        setHorizontallyScrolling(true);

        if (mScroller == null) {
            mScroller = new V27Scroller(getContext(), new LinearInterpolator());
            setScroller(mScroller);
        }

        final int scrollingLen = calculateScrollingLen();

        // Example: an interval of 6000, text 300px wide and a pause at 100 give a distance of 200
        // and a duration of 4000 ms.
        final int scrollingFrom = mXPaused;
        final int scrollingTo = scrollingLen;

        final int distance = scrollingTo - scrollingFrom;

        // duration / getRndDuration() = distance / scrollingLen
        final int duration = (new Double(getRndDuration() * distance * 1.0 / scrollingLen)).intValue();


        if (mFirst) {
            // The delayed run reads mXPaused when it fires, and mPaused stays true until then.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScroller.startScroll(mXPaused, 0, distance, 0, duration);
                    invalidate();
                    mPaused = false;
                }
            }, mFirstScrollDelay);
        } else {
            mScroller.startScroll(scrollingFrom, 0, distance, 0, duration);
            invalidate();
            mPaused = false;
        }

    }

    /**
     * Pause the scrolling
     */
    public void pauseScroll() {
        if (mScroller == null) {
            return;
        }

        if (mPaused) {
            return;
        }

        mPaused = true;
        // Saved before the abort so that resumeScroll continues from this point.
        mXPaused = mScroller.getCurrX();
        mScroller.abortAnimation();
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        if (mScroller == null) {
            return;
        }
        mPaused = true;
        // A zero-length, zero-duration scroll moves the position back to x 0.
        mScroller.startScroll(0, 0, 0, 0, 0);
    }

    // 这是计算出文本的宽度 TextView默认的不会去主动计算 这里可以直接计算的 不用像在xml里面设置那样
    private int calculateScrollingLen() {
        // Width of the text's painted bounds with the current paint; it sets the end point of
        // every run.
        TextPaint tp = getPaint();
        Rect rect = new Rect();
        String strTxt = getText().toString();
        tp.getTextBounds(strTxt, 0, strTxt.length(), rect);
        int scrollingLen = rect.width();
        return scrollingLen;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller == null) {
            return;
        }
        // Acts only once per finished run, since both branches set mPaused back to true.
        if (mScroller.isFinished() && (!mPaused)) {
            if (mScrollMode == SCROLL_ONCE) {
                stopScroll();
            } else {
                mPaused = true;
                // Starting at minus the view width brings the text in from the right edge. With a
                // width of 200 and text 300px wide, the loop runs 500px over 6000*500/300 = 10000
                // ms.
                mXPaused = -1 * getWidth();
                mFirst = false;
                resumeScroll();
            }
        }
    }

    /**
     * Full-width scroll duration in ms, read on each resumeScroll.
     */
    public int getRndDuration() {
        return mRollingInterval;
    }

    public void setRndDuration(int duration) {
        this.mRollingInterval = duration;
    }

    public void setScrollMode(int scrollMode) {
        this.mScrollMode = scrollMode;
    }

    public int getScrollMode() {
        return mScrollMode;
    }

    public void setScrollFirstDelay(int firstScrollDelay) {
        this.mFirstScrollDelay = firstScrollDelay;
    }

    public int getScrollFirstDelay() {
        return mFirstScrollDelay;
    }

    public boolean isPaused() {
        return mPaused;
    }
}
