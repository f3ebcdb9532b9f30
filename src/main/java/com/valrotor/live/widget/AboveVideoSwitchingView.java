/*
 * A RelativeLayout placed above a video window, whose constructor keeps the context, a
 * LayoutInflater and a V27Scroller built with a linear interpolator. The overridden
 * finish-inflate, layout and measure callbacks only call through to RelativeLayout, and
 * updateView, start and cancel have empty bodies, so children are laid out exactly as
 * RelativeLayout would lay them out. The global-layout listener field logs the view's height and
 * top whenever a layout pass gives it a positive height.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.scroller.V27Scroller;

/**
 * 视频窗口上方布局切换器
 */
public class AboveVideoSwitchingView extends RelativeLayout  {

    private Context mContext;
    private V27Scroller mScroller;
    private LayoutInflater mInflater;

    private Animation topViewInAnimation;
    private Animation topViewOutAnimation;

    public AboveVideoSwitchingView(Context context) {
        this(context, null);
    }

    public AboveVideoSwitchingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboveVideoSwitchingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // The linear interpolator gives any scroll run by this scroller a constant speed from
        // start to end.
        mScroller = new V27Scroller(context, new LinearInterpolator());

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void updateView(Configuration newConfig) {

    }

    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // A zero height means the view has not been laid out yet, so nothing is logged.
            if (getHeight() > 0) {
                QuLogUtils.i("AboveVideoSwitchingView","AboveVideoSwitchingView getViewTreeObserver height="+getHeight()+" top="+getTop());
            }
        }
    };

    public void start() {

    }

    public void cancel() {

    }

}
