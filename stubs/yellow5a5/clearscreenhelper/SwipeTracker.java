// Stand-in for ClearScreenHelper: turns a root layout's touches into horizontal swipe moves for the helper.
package yellow5a5.clearscreenhelper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeTracker {
    interface Callback {
        void onMove(float dx);

        void onRelease(float dx);
    }

    private final Callback callback;
    private float downX, downY;
    private boolean dragging;

    SwipeTracker(Callback callback) {
        this.callback = callback;
    }

    /** Returns true once the gesture is a horizontal swipe (the root then takes the touch). */
    public boolean onIntercept(View root, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(root.getContext()).getScaledTouchSlop();
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy) * 2) dragging = true;
                break;
        }
        return dragging;
    }

    public boolean onTouch(View root, MotionEvent ev) {
        if (!dragging) return onIntercept(root, ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                callback.onMove(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                callback.onRelease(dx);
                break;
        }
        return true;
    }
}
