/*
 * A RecyclerView that decides, when a finger lifts, whether its parent may intercept touches,
 * based on the swipe direction. It records the touch-down point in view-local coordinates. On
 * release it compares the two deltas, and every event is still passed on to the normal dispatch.
 */
package com.valrotor.biz.account.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ProductRecyclerView extends RecyclerView {
    private static final String TAG = "ProductRecyclerView";

    public ProductRecyclerView(Context context) {
        super(context);
    }

    public ProductRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * View-local coordinates of the most recent ACTION_DOWN, read again at ACTION_UP.
     */
    private float downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float moveX, moveY;
        moveX = ev.getX();
        moveY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX;
                downY = moveY;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Example: a down at (10,10) and an up at (40,25) give dx=30 and dy=15. Both are over
            // 8 and horizontal dominates, so the parent is told not to intercept. An up at (15,50)
            // gives dx=5, so nothing is requested.
            case MotionEvent.ACTION_UP:
                float x = moveX - downX;
                float y = moveY - downY;

                // Both deltas must pass the 8-pixel threshold. A purely horizontal or purely
                // vertical swipe leaves the parent's intercept state unchanged.
                if (Math.abs(x) > 8 && Math.abs(y) > 8) {
                    if (Math.abs(x) > Math.abs(y)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }
        // The event is always forwarded whatever was decided above, so scrolling behaves as in a
        // plain RecyclerView.
        return super.dispatchTouchEvent(ev);
    }
}
