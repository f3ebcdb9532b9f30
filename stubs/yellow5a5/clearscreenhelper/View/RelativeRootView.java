// Stand-in for ClearScreenHelper: a RelativeLayout that hands horizontal swipes to its ClearScreenHelper.
package yellow5a5.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import yellow5a5.clearscreenhelper.IClearRootView;
import yellow5a5.clearscreenhelper.SwipeTracker;

public class RelativeRootView extends RelativeLayout implements IClearRootView {
    private SwipeTracker tracker;

    public RelativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSwipeTracker(SwipeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return tracker != null ? tracker.onIntercept(this, ev) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return tracker != null ? tracker.onTouch(this, ev) : super.onTouchEvent(ev);
    }
}
