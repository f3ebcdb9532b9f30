/*
 * ScrollView that stretches a header inside its first child when the user drags down at the top or
 * bottom of the scroll range, and shrinks it back step by step on release. onFinishInflate finds
 * the header R.id.user_info_fl and records its resting height 200ms later. Touches go through
 * commOnTouchEvent, which changes the header's LayoutParams height by a third of the finger
 * movement, and animation returns it to the resting height. The header must use
 * RelativeLayout.LayoutParams.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valrotor.live.R;

/**
 * 下拉时拉高顶部视图、松手后回弹的ScrollView
 */
public class MyScrollView extends ScrollView {

    private View inner;// 孩子View

    private float y;// 点击时y坐标

    /**
     * Empty until the first move at an edge stores the child's bounds; it is not reset afterwards,
     * so every later release calls animation, which acts only when the header is taller than
     * mInitHeight.
     */
    private Rect normal = new Rect();// 矩形(这里只是个形式，只是用于判断是否需要动画.)

    private ViewGroup mTopView;

    private int mInitHeight;

    /**
     * Divisor for finger movement: a 30px drag changes the header height by 10px.
     */
    private static final int size = 3;//移动阻尼系数,值越大,拉伸幅度越小

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            inner = getChildAt(0);
            mTopView = (ViewGroup) inner.findViewById(R.id.user_info_fl);
            // The resting height is read 200ms after inflation, and until then mInitHeight stays
            // 0; a LayoutParams height of 0 falls back to R.dimen.dip200.
            mTopView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopView.getLayoutParams();
                    mInitHeight = params.height;
                    if (mInitHeight == 0){
                        mInitHeight  = getResources().getDimensionPixelOffset(R.dimen.dip200);
                    }
                }
            }, 200);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner == null) {
            return super.onTouchEvent(ev);
        } else {
            commOnTouchEvent(ev);
        }
        // super runs for every event, so normal scrolling continues alongside the stretching.
        return super.onTouchEvent(ev);
    }

    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录当前位置
                y = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                //手指释放时
                if (isNeedAnimation()) {
                    animation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                float preY = y;
                // The delta is truncated to int and then divided as integers, rounding toward
                // zero: 7px down gives 2, 2px gives 0, 7px up gives -2.
                int offSet =  (int) (nowY - preY) / size;
                y = nowY;

                if (!isNeedMove()) {
                    return;
                }
                // The first move at an edge only records the child's bounds and returns without
                // resizing.
                if (normal.isEmpty()) {
                    // 保存正常的布局位置
                    normal.set(inner.getLeft(), inner.getTop(),
                            inner.getRight(), inner.getBottom());
                    return;
                }

                int topY = inner.getTop();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopView.getLayoutParams();
                if (offSet > 0){
                    // Growth is allowed while the height lies between mInitHeight and 5/3 of it;
                    // with mInitHeight 600 the limit is 600 + 1200/3 = 1000, checked before adding
                    // the offset, and the new height builds on the laid-out getHeight().
                    if (params.height >= mInitHeight && params.height <= mInitHeight + mInitHeight * 2/3){ //最大拉高
                        params.height = mTopView.getHeight() + offSet;
                        mTopView.requestLayout();
                    }
                }else {
                    // Shrinking applies only above the resting height and clamps there, e.g. 620
                    // with offset -30 gives 590, raised to 600.
                    if (params.height > mInitHeight){
                        params.height = mTopView.getHeight() + offSet;
                        if (params.height < mInitHeight){
                            params.height = mInitHeight;
                        }
                        mTopView.requestLayout();
                    }
                }
                break;
        }
    }
    public void animation() {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopView.getLayoutParams();
        // After 100ms, removes dip1 every 10ms until the height drops below mInitHeight, then
        // snaps to it; from 640 with init 600 and 1px per dip that takes 41 steps.
        if (params.height > mInitHeight) {
            mTopView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopView.getLayoutParams();
                    params.height -= getResources().getDimensionPixelOffset(R.dimen.dip1);
                    mTopView.requestLayout();
                    if (params.height >= mInitHeight) {
                        mTopView.postDelayed(this, 10);
                    } else {
                        params.height = mInitHeight;
                        mTopView.requestLayout();
                    }
                }
            }, 100);
        }
    }

    /**
     * 判断是否需要动画效果
     */
    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    /**
     * 是否需要移动布局
     * 只在滚动到顶端或底端时移动
     */
    public boolean isNeedMove() {
        // offset is the largest possible scrollY, so moving is allowed only at the very top (0) or
        // the very bottom.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == offset;
    }
}
