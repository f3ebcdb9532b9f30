/*
 * A chat-message RecyclerView that can smooth-scroll to a target so the motion lasts about a
 * requested time. It forwards every touch event to an optional listener before normal dispatch and
 * draws no bottom fading edge. The average message height comes from MessageScrollConfigManager
 * and is passed through dip2px once, at construction.
 */
package com.valrotor.biz.im.view;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.minoto.biz.base.utils.ScreenUtils;

public class UquMessageRecyclerView extends RecyclerView {
    private UquMessageTouchListener listener;
    private int msgAverageHeight;

    public UquMessageRecyclerView(Context context) {
        this(context, null);
    }

    public UquMessageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UquMessageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        msgAverageHeight = ScreenUtils.dip2px(MessageScrollConfigManager.getInstance().getMsgAverageHeight());
    }

    /**
     * 按新消息条数和消息平均高度计算每像素的滑动耗时,
     * 使滑动大致在 duration 毫秒内完成
     * */
    public void smoothScrollToPosition(int newsCount,int position,int duration, Interpolator interpolator) {
        // Nothing happens without new messages, a positive average height and a layout manager.
        if (newsCount > 0 && msgAverageHeight > 0 && getLayoutManager() != null) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    int n = newsCount ;
                    // When the target lies within the first newsCount items, only newsCount / 2
                    // (integer division) is used as the distance estimate.
                    if (position +1- newsCount <= 0) {
                        n = newsCount /2;
                    }
                    // LinearSmoothScroller scrolls for distance × speed ms and decelerates for
                    // that time divided by 0.3356; for a distance of msgAverageHeight × n the two
                    // add up to duration. Example: duration 600, 40 px and n = 10 give 0.377
                    // ms/px, about 151 ms plus 449 ms.
                    double result = (double) duration * 0.3356d / ((double) (msgAverageHeight * n) * 1.3356);
                    return (float) result;
                }
            };
            smoothScroller.setTargetPosition(position);
            getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        if (listener != null) {
            // The listener sees each event before children and interceptors do, including events a
            // child later consumes; the return value is unchanged.
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }

    public interface UquMessageTouchListener{
        void onTouch(MotionEvent ev);
    }

    public void setMessageTouchListener(UquMessageTouchListener listener) {
        this.listener = listener;
    }
}
