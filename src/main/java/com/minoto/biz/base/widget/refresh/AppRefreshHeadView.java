/*
 * A pull-to-refresh header for the SmartRefresh layout that shows a Lottie animation. While the
 * user drags, the drag percent scrubs the animation frame by frame. onStartAnimator then plays it
 * in a loop, starting from the last dragged position. onFinish stops it. The startAnimator flag is
 * shared between these callbacks and keeps drag updates from fighting the running loop.
 */
package com.minoto.biz.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.minoto.biz.base.R;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class AppRefreshHeadView extends FrameLayout implements RefreshHeader {

    private QuLottieAnimationView loadingHeadView;
    /**
     * True from onStartAnimator until onFinish; while set, onMoving leaves the animation's
     * progress alone.
     */
    private boolean startAnimator = false;
    /**
     * Remembers the last scrubbed progress, in the range 0 to below 1, so the looping animation
     * can pick up from the same frame.
     */
    private float lastMovingPercent = 0;

    public AppRefreshHeadView(Context context) {
        this(context, null);
    }

    public AppRefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.biz_live_app_head_refresh, this);
        loadingHeadView = findViewById(R.id.loading_head_view);
        loadingHeadView.setVisibility(VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        // Only a live drag outside a refresh moves the frame; the layout's own spring-back
        // movement is ignored.
        if(isDragging && !startAnimator){
            if (loadingHeadView==null) return;
            // Past full header height the percent exceeds 1, so only its fractional part is kept
            // and the animation wraps. For example, 1.3 minus floor 1 gives 0.3, and 2.0 gives
            // 0.0.
            if (percent>1){
                double floor = Math.floor(percent);
                percent = (float) (percent-floor);
            }
            lastMovingPercent = percent;
            loadingHeadView.setProgress(percent);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        if(loadingHeadView!=null) {
            startAnimator = true;
            loadingHeadView.playAnimation();
            // Progress is set after playAnimation so playback resumes from the dragged frame
            // instead of frame zero.
            loadingHeadView.setProgress(lastMovingPercent);
            // repeat indefinitely
            loadingHeadView.setRepeatCount(-1);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if(loadingHeadView!=null) {
            // Clearing the flag lets the next drag scrub the animation again.
            startAnimator = false;
            loadingHeadView.cancelAnimation();
        }
        return 350;//延迟350ms
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

}
