/*
 * Turns touch events on a SwipeBackLayout into drags of one child view, then animates that view to
 * a resting position on release. onTouchEvent records each pointer's first and last positions.
 * While idle, it waits until movement passes the touch slop on one axis only, then captures the
 * layout's content view for a horizontal drag or one of its vertical edge views for a vertical
 * drag. Each later move passes the pointer delta to dragToHorizontal or dragToVertical, which
 * clamp the view's position, update mScrollPercent and copy the offset into fields of the layout.
 * On up or cancel a target is chosen and the scroller started; the owner must then call
 * continueSettling on each frame until it returns false, when the state goes idle and the captured
 * view and edge are cleared.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.scroller.V27Scroller;

import java.util.Arrays;

/**
 * Instances come only from create, which takes the parent layout. The helper holds one drag state,
 * one captured view and one scroller, so it drives one gesture at a time.
 */
public class ViewDragHelper {

    private static final String TAG = "ViewDragHelper";

    /**
     * A null/invalid pointer ID.
     */
    public static final int INVALID_POINTER = -1;

    /**
     * Edge flag indicating that the left edge should be affected.
     */
    public static final int EDGE_LEFT = 1 << 0;

    /**
     * Edge flag indicating that the right edge should be affected.
     */
    public static final int EDGE_RIGHT = 1 << 1;

    /**
     * A view is not currently being dragged or animating as a result of a fling/snap.
     */
    public static final int STATE_IDLE = 0;

    /**
     * A view is currently being dragged horizontally. The position is currently changing as a result of
     * user input or simulated user input.
     */
    public static final int STATE_HORIZONTAL_DRAGGING = 1;

    /**
     * A view is currently settling horizontally into place as a result of a fling or
     * predefined non-interactive motion.
     */
    public static final int STATE_HORIZONTAL_SETTLING = 2;

    /**
     * A view is currently being dragged vertically. The position is currently changing as a result of
     * user input or simulated user input.
     */
    public static final int STATE_VERTICAL_DRAGGING = 3;

    /**
     * A view is currently settling vertically into place as a result of a fling or
     * predefined non-interactive motion.
     */
    public static final int STATE_VERTICAL_SETTLING = 4;

    /**
     * Current drag state; idle, dragging or settling.
     */
    private int mDragState;

    /**
     * The active pointer currently dragging the child view, if any.
     */
    private int mActivePointerId = INVALID_POINTER;

    /**
     * Delegate field for screen VelocityTracker.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * Fraction of the captured view's size that has been scrolled.
     */
    private float mScrollPercent;

    /**
     * Whether vertical dragging is enabled.
     */
    private boolean mEnableVertical = false;

    /**
     * Scrolled fraction above which a horizontal release settles the view fully across.
     */
    private float mScrollThresholdHorizontal = 0.20f;

    /**
     * Edge a gesture works from: EDGE_LEFT and EDGE_RIGHT for horizontal drags of the content
     * view, EDGE_TOP and EDGE_BOTTOM for the vertical edge views.
     */
    public enum TrackEdge {
        EDGE_NONE,
        EDGE_LEFT,
        EDGE_TOP,
        EDGE_BOTTOM,
        EDGE_RIGHT
    }

    /**
     * Set by setStateDraggingVertical for vertical drags and by the first non-zero move in
     * dragToHorizontal for horizontal ones. Reset to EDGE_NONE whenever the state turns idle.
     */
    private TrackEdge mTrackEdge = TrackEdge.EDGE_NONE;

    /**
     * Fling velocities from ViewConfiguration, in pixels per second. The maximum caps
     * computeCurrentVelocity on release, and the minimum is the speed a horizontal release must
     * beat to count as a fling.
     */
    private float mMaxVelocity;
    private float mMinVelocity;

    /**
     * Parent that supplies the content and vertical edge views. Drags and settles write the view
     * offsets into its mContentLeft, mVerticalTopEdgeTop and mVerticalTopEdgeBottom fields and
     * request a redraw.
     */
    private final SwipeBackLayout mSwipeBackLayout;
    /**
     * Posted to the parent when continueSettling runs with deferCallbacks, so the switch to idle
     * (which clears mCapturedView) happens on a later pass of the UI thread's queue rather than
     * inside the current frame.
     */
    private final Runnable mSetIdleRunnable = new Runnable() {
        @Override
        public void run() {
            setDragState(STATE_IDLE);
        }
    };

    /**
     * Animates settles: setStateSettlingHorizontal and setStateSettlingVertical start it from the
     * view's current position, and continueSettling reads its current X or Y each frame.
     */
    private V27Scroller mScroller;
    private Handler mActivityHandler;
    /**
     * Quintic ease-out, f(t) = (t-1)^5 + 1, so f(0)=0 and f(1)=1. At the midpoint f(0.5) = 1 -
     * 0.03125 = 0.96875, meaning the view covers most of the distance early and slows into place.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * The view currently being dragged or settled, if any.
     */
    private View mCapturedView;

    /**
     * Touch slop for the trackEdge. Used to determine when a drag scroll begins.
     */
    private int mTouchSlop;
    /**
     * Last known position/pointer tracking information.
     * These arrays will grow as necessary to accommodate the number of supported pointers, but
     * will
     * never shrink. Eventually they may leak, but this only occurs if you use extremely large
     * pointer ids, e.g. via MotionEvent.offsetLocation
     */
    private float[] mInitialMotionX;
    private float[] mInitialMotionY;
    /**
     * Indexed by pointer id, not pointer index. The initial arrays are written on ACTION_DOWN and
     * measured against for the slop test. The last arrays are overwritten at the end of every
     * ACTION_MOVE and give the per-move delta while dragging.
     */
    private float[] mLastMotionX;
    private float[] mLastMotionY;

    private boolean DEBUG = true;

    /**
     * The default callback does nothing, so a subclass overrides only the notification it needs.
     */
    public static abstract class Callback {
        /**
         * Called when the captured view's position changes as the result of a drag or settle.
         *
         * @param changedView View whose position changed
         * @param left        New X coordinate of the left edge of the view
         * @param top         New Y coordinate of the top edge of the view
         * @param trackEdge   current TrackEdge
         */
        public void onViewPositionChanged(View changedView, int left, int top, TrackEdge trackEdge) {
        }
    }

    /**
     * Replaces the ViewConfiguration minimum fling velocity read in the constructor;
     * setStateSettlingHorizontal compares the release x velocity against it.
     */
    public void setMinVelocity(float minVelocity) {
        mMinVelocity = minVelocity;
    }

    /**
     * A vertical drag can start from an idle move only when this is true; clearing it does not
     * stop a vertical drag already in progress.
     */
    public void setEnableVertical(boolean isEnableVertical) {
        mEnableVertical = isEnableVertical;
    }

    public boolean getEnableVertical() {
        return mEnableVertical;
    }

    /**
     * Retrieve the current drag state of this helper.
     *
     * @return The current trackEdge helper state. (@link #STATE_IDLE, #STATE_HORIZONTAL_DRAGGING,
     * #STATE_HORIZONTAL_SETTLING, #STATE_VERTICAL_DRAGGING, #STATE_VERTICAL_SETTLING
     */
    public int getViewDragState() {
        return mDragState;
    }

    /**
     * Cancel any ongoing drag or settle operations.
     */
    public void cancel() {
        // Only resets pointer tracking and the velocity tracker. The drag state, captured view and
        // any running settle are left as they are, so a settle started just before keeps going.
        mActivePointerId = INVALID_POINTER;
        clearMotionHistory();

        if (mVelocityTracker != null) {
            // A recycled tracker must not be reused, so the field is nulled and onTouchEvent
            // obtains a fresh one on the next event.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Like {@link #cancel}, but also abort all motion in progress.
     */
    public void abort() {
        cancel();
        // Only the settling states have a scroller animation to stop. The view stays wherever the
        // last continueSettling frame left it.
        if (mDragState == STATE_HORIZONTAL_SETTLING || mDragState == STATE_VERTICAL_SETTLING) {
            final int oldX = mScroller.getCurrX();
            mScroller.abortAnimation();
            final int newX = mScroller.getCurrX();
        }
        // Going idle also clears mCapturedView and mTrackEdge through setDragState.
        setDragState(STATE_IDLE);
    }

    private void clearMotionHistory() {
        // Nothing to clear before the first ACTION_DOWN has allocated the arrays. The arrays keep
        // their length, so later ids still fit.
        if (mInitialMotionX == null) {
            return;
        }
        Arrays.fill(mInitialMotionX, 0);
        Arrays.fill(mInitialMotionY, 0);
        Arrays.fill(mLastMotionX, 0);
        Arrays.fill(mLastMotionY, 0);
    }

    private void ensureMotionHistorySizeForId(int pointerId) {
        // Grows all four arrays to pointerId + 1 when the id does not fit, copying the old values.
        // For example, arrays of length 1 and pointer id 2 become length 3 with slot 0 kept. The
        // arrays never shrink.
        if (mInitialMotionX == null || mInitialMotionX.length <= pointerId) {
            float[] imx = new float[pointerId + 1];
            float[] imy = new float[pointerId + 1];
            float[] lmx = new float[pointerId + 1];
            float[] lmy = new float[pointerId + 1];
            int[] edge = new int[pointerId + 1];

            if (mInitialMotionX != null) {
                System.arraycopy(mInitialMotionX, 0, imx, 0, mInitialMotionX.length);
                System.arraycopy(mInitialMotionY, 0, imy, 0, mInitialMotionY.length);
                System.arraycopy(mLastMotionX, 0, lmx, 0, mLastMotionX.length);
                System.arraycopy(mLastMotionY, 0, lmy, 0, mLastMotionY.length);
            }

            mInitialMotionX = imx;
            mInitialMotionY = imy;
            mLastMotionX = lmx;
            mLastMotionY = lmy;
        }
    }
    /**
     * Does nothing when the state is unchanged. Entering STATE_IDLE drops the captured view and
     * edge, so the next gesture must capture a view and pick an edge afresh.
     */
    void setDragState(int state) {
        if (mDragState != state) {
            mDragState = state;

            if (state == STATE_IDLE) {
                mCapturedView = null;
                mTrackEdge = TrackEdge.EDGE_NONE;
            }
        }
    }


    /**
     * Returns 0 when |value| is below absMin, ±absMax when it is above absMax, else the value
     * unchanged. For example, (-50, 10, 40) gives -40 and (5, 10, 40) gives 0.
     */
    private int clampMag(int value, int absMin, int absMax) {
        final int absValue = Math.abs(value);
        if (absValue < absMin)
            return 0;
        if (absValue > absMax)
            return value > 0 ? absMax : -absMax;
        return value;
    }

    /**
     * Advance the current settle animation by one frame. The caller should invoke this
     * on each subsequent frame until it returns false.
     *
     * @param deferCallbacks true to post the switch to the idle state instead of applying it directly
     * @return true if animation should continue through {@link #continueSettling(boolean)} calls
     */
    public boolean continueSettling(boolean deferCallbacks) {
        // Each branch offsets the captured view by the difference between the scroller's current
        // position and the view's real position, so the step is relative to where the view
        // actually is.
        boolean keepGoing = false;
        if (mDragState == STATE_HORIZONTAL_SETTLING) {
            keepGoing = mScroller.computeScrollOffset();
            final int targetX = mScroller.getCurrX();
            final int currentLeft = mCapturedView.getLeft();
            final int deltaX = targetX - currentLeft;
            if (deltaX != 0) {
                mCapturedView.offsetLeftAndRight(deltaX);
                // Fraction of the width travelled from left 0; width 1000 and targetX 250 give
                // 0.25.
                mScrollPercent = Math.abs((float) targetX / mCapturedView.getWidth());
                mSwipeBackLayout.mContentLeft = targetX;
                if (mScrollPercent >= 1) {
                    QuLogUtils.i(TAG, "continueSettling STATE_HORIZONTAL_SETTLING>>>>onBackPressed");
                    if (mTrackEdge == TrackEdge.EDGE_LEFT || mTrackEdge == TrackEdge.EDGE_RIGHT) {
                    }
                }
                mSwipeBackLayout.postInvalidate();
            }

            if (keepGoing && targetX == mScroller.getFinalX()) {
                // Close enough. The interpolator/scroller might think we're still moving
                // but the user sure doesn't.
                mScroller.abortAnimation();
                keepGoing = mScroller.isFinished();
            }

            QuLogUtils.i(TAG, "continueSettling currentLeft=" + currentLeft + ",targetX=" + targetX
                    + ",dx=" + deltaX + ",mScrollPercent=" + mScrollPercent + ",mTrackEdge=" + mTrackEdge + " keepGoing=" + keepGoing);
            // With deferCallbacks the idle switch is posted. Removing any earlier post first keeps
            // at most one pending, and until it runs mDragState stays settling, so this method
            // keeps returning true.
            if (!keepGoing) {
                if (deferCallbacks) {
                    mSwipeBackLayout.removeCallbacks(mSetIdleRunnable);
                    mSwipeBackLayout.post(mSetIdleRunnable);
                } else {
                    setDragState(STATE_IDLE);
                }
            }
        } else if (mDragState == STATE_VERTICAL_SETTLING) {
            // Same frame step on the Y axis, for the top or bottom edge view.
            keepGoing = mScroller.computeScrollOffset();
            final int targetY = mScroller.getCurrY();
            final int currentTop = mCapturedView.getTop();
            final int deltaY = targetY - currentTop;
            if (deltaY != 0) {
                mCapturedView.offsetTopAndBottom(deltaY);
                if (mTrackEdge == TrackEdge.EDGE_TOP) {
                    // For the top view, top -height is fully out of sight and 0 is fully in.
                    // Height 800 and targetY -600 give (800-600)/800 = 0.25.
                    mScrollPercent = Math.abs((float) (mCapturedView.getHeight() + targetY) / mCapturedView.getHeight());
                    mSwipeBackLayout.mVerticalTopEdgeTop = targetY;
                } else if (mTrackEdge == TrackEdge.EDGE_BOTTOM) {
                    // For the bottom view, top +height is out of sight. Height 800 and targetY 600
                    // give (800-600)/800 = 0.25.
                    mScrollPercent = Math.abs((float) (mCapturedView.getHeight() - targetY) / mCapturedView.getHeight());
                    mSwipeBackLayout.mVerticalTopEdgeBottom = targetY;
                }
                QuLogUtils.i(TAG, ">>>>STATE_VERTICAL_SETTLING y=" + targetY);
                if (mScrollPercent >= 1) {
                    QuLogUtils.i(TAG, "continueSettling STATE_VERTICAL_SETTLING>>>>onBackPressed");
                    if (mTrackEdge == TrackEdge.EDGE_TOP) {
                        if (mEnableVertical) {

                        }
                    } else if (mTrackEdge == TrackEdge.EDGE_BOTTOM) {
                    }
                }
                mSwipeBackLayout.postInvalidate();
            }

            if (keepGoing && targetY == mScroller.getFinalY()) {
                // Close enough. The interpolator/scroller might think we're still moving
                // but the user sure doesn't.
                mScroller.abortAnimation();
                keepGoing = mScroller.isFinished();
            }

            QuLogUtils.i(TAG, "continueSettling currentTop=" + currentTop + ",targetY=" + targetY
                    + ",dy=" + deltaY + ",mScrollPercent=" + mScrollPercent + ",mTrackEdge=" + mTrackEdge + " keepGoing=" + keepGoing);
            if (!keepGoing) {
                if (deferCallbacks) {
                    mSwipeBackLayout.removeCallbacks(mSetIdleRunnable);
                    mSwipeBackLayout.post(mSetIdleRunnable);
                } else {
                    setDragState(STATE_IDLE);
                }
            }
        }
        // Reports the state rather than keepGoing. It is false once the state has gone idle, and
        // still true while a deferred idle switch is pending.
        return mDragState == STATE_HORIZONTAL_SETTLING || mDragState == STATE_VERTICAL_SETTLING;
    }


    private static final float DEFAULT_SCROLL_THRESHOLD = 0.2f;
    /**
     * BASE_SETTLE_DURATION is the fallback in setStateSettlingVertical for a non-positive
     * duration; computeSettleDuration returns MAX_SETTLE_DURATION.
     */
    private static final int BASE_SETTLE_DURATION = 256; // ms
    private static final int MAX_SETTLE_DURATION = 600; // ms


    /**
     * Every settle lasts MAX_SETTLE_DURATION, 600 ms, whatever the distance or velocity passed in.
     */
    private int computeSettleDuration(View child, int dx, int dy, int xvel, int yvel) {
        return MAX_SETTLE_DURATION;
    }

    /**
     * Chooses where a released horizontal drag comes to rest and starts the scroller there. It
     * reads velocities from mVelocityTracker, so the caller must have run computeCurrentVelocity
     * and must not have recycled the tracker yet.
     */
    private void setStateSettlingHorizontal() {
        if (mCapturedView == null) {
            return;
        }

        final int activePointerId = mActivePointerId;
        final int viewWidth = mCapturedView.getWidth();

        int xvel = (int) mVelocityTracker.getXVelocity(activePointerId);
        int yvel = (int) mVelocityTracker.getYVelocity(activePointerId);

        int finalTop = 0;
        int finalLeft = 0;
        // Settle fully across once the scroll threshold or the minimum fling velocity is exceeded
        if (mTrackEdge == TrackEdge.EDGE_LEFT) {
            // Swiping from the left edge: a percent of 0.3 beats the 0.2 threshold, so the view
            // finishes at left = width. A percent of 0.1 with a slow or leftward velocity leaves
            // finalLeft at 0, and the view slides back.
            if (mScrollPercent > mScrollThresholdHorizontal || (xvel > 0 && xvel > mMinVelocity)) {
                finalLeft = viewWidth;
            }
        } else if (mTrackEdge == TrackEdge.EDGE_RIGHT) {
            // From the right edge the view starts at left = width. Passing the threshold or a fast
            // leftward fling keeps finalLeft at 0 (fully in); otherwise it returns to width. For
            // example, width 1000, percent 0.1 and a slow release give finalLeft 1000. With
            // EDGE_NONE, finalLeft stays 0.
            if (!(mScrollPercent > mScrollThresholdHorizontal || (xvel < 0 && Math.abs(xvel) > mMinVelocity))) {
                finalLeft = viewWidth;
            }
        }

        finalTop = 0;
        QuLogUtils.i(TAG, "setStateSettlingHorizontal finalLeft=" + finalLeft + ",finalTop=" + finalTop + ",mScrollPercent=" + mScrollPercent + ",mTrackEdge=" + mTrackEdge + ",xvel=" + xvel + ",mMinVelocity=" + mMinVelocity + ",mMaxVelocity=" + mMaxVelocity);
        final int startLeft = mCapturedView.getLeft();
        final int startTop = mCapturedView.getTop();
        final int dx = finalLeft - startLeft;
        final int dy = 0;
        // dx is measured from the view's real left, so 0 means the view is already in place; no
        // animation runs and the state goes straight to idle.
        if (dx == 0) {
            mScroller.abortAnimation();
            setDragState(STATE_IDLE);
        } else {
            final int duration = computeSettleDuration(mCapturedView, dx, dy, xvel, yvel);
            QuLogUtils.i(TAG, "setStateSettlingHorizontal computeSettleDuration=" + duration + " startLeft=" + startLeft + " startTop=" + startTop + " dx=" + dx + " dy=" + dy);
            mScroller.startScroll(startLeft, startTop, dx, dy, duration);
            setDragState(STATE_HORIZONTAL_SETTLING);
        }
        mSwipeBackLayout.postInvalidate();

        if (mDragState == STATE_HORIZONTAL_DRAGGING) {
            setDragState(STATE_IDLE);
        }
    }

    /**
     * Vertical counterpart of setStateSettlingHorizontal. Here the target depends on
     * mScrollPercent alone.
     */
    private void setStateSettlingVertical() {
        if (mCapturedView == null) {
            return;
        }
        final int activePointerId = mActivePointerId;
        final int viewHeight = mCapturedView.getHeight();
        int xvel = (int) mVelocityTracker.getXVelocity(activePointerId);
        int yvel = (int) mVelocityTracker.getYVelocity(activePointerId);
        int finalTop = 0;
        int finalLeft = 0;
        // Past a third of the height the view settles in place, otherwise it moves back out of sight
        if (mTrackEdge == TrackEdge.EDGE_TOP) {
            // With height 800, a top view pulled 40% in (0.4) settles at top 0; at 0.2 it goes
            // back to -800.
            if (mScrollPercent > 0.33f) {
                finalTop = 0;
            } else {
                finalTop = -viewHeight;
            }
        } else if (mTrackEdge == TrackEdge.EDGE_BOTTOM) {
            if (mScrollPercent > 0.33f) {
                finalTop = 0;
            } else {
                // The bottom view returns below the layout, to top +height.
                finalTop = viewHeight;
            }
        }

        finalLeft = 0;
        QuLogUtils.i(TAG, "setStateSettlingVertical finalLeft=" + finalLeft + ",finalTop=" + finalTop + ",mScrollPercent=" + mScrollPercent + ",mTrackEdge=" + mTrackEdge + ",yvel=" + yvel + ",mMinVelocity=" + mMinVelocity + ",mMaxVelocity=" + mMaxVelocity);
        final int startLeft = mCapturedView.getLeft();
        final int startTop = mCapturedView.getTop();
        final int dx = 0;
        final int dy = finalTop - startTop;
        if (dy == 0) {
            mScroller.abortAnimation();
            setDragState(STATE_IDLE);
        } else {
            int duration = computeSettleDuration(mCapturedView, dx, dy, xvel, yvel);
            QuLogUtils.i(TAG, "setStateSettlingVertical computeSettleDuration=" + duration + " startLeft=" + startLeft + " startTop=" + startTop + " dx=" + dx + " dy=" + dy);
            // Falls back to BASE_SETTLE_DURATION, 256 ms, should the computed duration be zero or
            // negative.
            if (duration <= 0) {
                duration = BASE_SETTLE_DURATION;
            }
            mScroller.startScroll(startLeft, startTop, dx, dy, duration);
            setDragState(STATE_VERTICAL_SETTLING);
        }
        mSwipeBackLayout.postInvalidate();

        if (mDragState == STATE_VERTICAL_DRAGGING) {
            setDragState(STATE_IDLE);
        }
    }

    /**
     * Captures a view for a horizontal drag and returns false only for a null view. The same view
     * with the same pointer returns true without touching the state. The edge is not set here but
     * on the first non-zero move in dragToHorizontal.
     */
    boolean setStateDraggingHorizontal(View capturedChild, int activePointerId) {
        // Already capturing this view with the same pointer
        if (capturedChild == mCapturedView && mActivePointerId == activePointerId) {
            return true;
        }

        if (capturedChild != null) {
            mActivePointerId = activePointerId;
            mCapturedView = capturedChild;
            setDragState(STATE_HORIZONTAL_DRAGGING);
            return true;
        }
        return false;
    }


    /**
     * Captures a top or bottom edge view for a vertical drag. It snaps the view fully out of sight
     * on its side before any movement is applied, so the drag pulls it in from that edge.
     */
    boolean setStateDraggingVertical(View view, int activePointerId, TrackEdge trackEdge) {
        // Already capturing this view with the same pointer
        if (view == mCapturedView && mActivePointerId == activePointerId) {
            return true;
        }

        // The view must be an AboveVideoSwitchingView or null; any other type makes this cast
        // throw ClassCastException.
        AboveVideoSwitchingView aboveVideoSwitchingView = (AboveVideoSwitchingView) view;
        if (view != null && aboveVideoSwitchingView != null) {
            mActivePointerId = activePointerId;
            mCapturedView = aboveVideoSwitchingView;
            setDragState(STATE_VERTICAL_DRAGGING);
            mTrackEdge = trackEdge;
            QuLogUtils.i(TAG, "setStateDraggingVertical 111 currentTop=" + aboveVideoSwitchingView.getTop());
            if (trackEdge == TrackEdge.EDGE_TOP) {
                // Offsetting by -top - height puts the top at -height whatever it was; top 0 and
                // height 800 move it by -800. The parent's copy is set to match.
                aboveVideoSwitchingView.offsetTopAndBottom(-aboveVideoSwitchingView.getTop() - aboveVideoSwitchingView.getHeight());
                mSwipeBackLayout.mVerticalTopEdgeTop = (-aboveVideoSwitchingView.getHeight());
            } else {
                //EDGE BOTTOM
                aboveVideoSwitchingView.offsetTopAndBottom(-aboveVideoSwitchingView.getTop() + aboveVideoSwitchingView.getHeight());
                // The matching offset of -top + height put the top at +height; top 0 and height
                // 800 move it down by 800.
                mSwipeBackLayout.mVerticalTopEdgeBottom = aboveVideoSwitchingView.getHeight();
            }
            mSwipeBackLayout.postInvalidate();
            QuLogUtils.i(TAG, "setStateDraggingVertical 222 currentTop=" + aboveVideoSwitchingView.getTop());
            return true;
        }
        return false;
    }


    /**
     * Moves the captured content view horizontally by dx, clamped to [0, width]. The first
     * non-zero move of a gesture picks the edge: a view at left 0 is swiped from the left, and any
     * other left means it is swiped from the right.
     */
    private void dragToHorizontal(int currentLeft, int dx) {
        if (dx != 0) {
            if (mTrackEdge == TrackEdge.EDGE_NONE) {
                if (currentLeft == 0) {
                    mTrackEdge = TrackEdge.EDGE_LEFT;
                } else {
                    mTrackEdge = TrackEdge.EDGE_RIGHT;
                }
            }
            int targetX = 0;
            if (mTrackEdge == TrackEdge.EDGE_LEFT) {
                final int oldLeft = mCapturedView.getLeft();
                // Width 1000, currentLeft 100 and dx -150 give max(-50, 0) = 0, so the view cannot
                // pass its resting place. The view is offset by the difference from its real left.
                targetX = Math.min(mCapturedView.getWidth(), Math.max(currentLeft + dx, 0));
                final int newLeft = targetX;
                mCapturedView.offsetLeftAndRight(newLeft - oldLeft);
                mScrollPercent = Math.abs((float) newLeft / mCapturedView.getWidth());
                mSwipeBackLayout.mContentLeft = newLeft;
            } else if (mTrackEdge == TrackEdge.EDGE_RIGHT) {
                final int oldLeft = mCapturedView.getLeft();
                targetX = Math.min(mCapturedView.getWidth(), Math.max(currentLeft + dx, 0));
                final int newLeft = targetX;
                mCapturedView.offsetLeftAndRight(newLeft - oldLeft);
                // Measured from the right: width 1000 and newLeft 700 give 0.3.
                mScrollPercent = Math.abs((float) (mCapturedView.getWidth() - newLeft) / mCapturedView.getWidth());
                mSwipeBackLayout.mContentLeft = newLeft;
            }
            if (mScrollPercent >= 1) {
                QuLogUtils.i(TAG, "dragToHorizontal>>>>onBackPressed");
                if (mTrackEdge == TrackEdge.EDGE_LEFT || mTrackEdge == TrackEdge.EDGE_RIGHT) {
                }
            }
            mSwipeBackLayout.postInvalidate();
            QuLogUtils.i(TAG, "dragToHorizontal currentLeft=" + currentLeft + ",targetX=" + targetX
                    + ",dx=" + dx + ",mScrollPercent=" + mScrollPercent + ",mTrackEdge=" + mTrackEdge);
        }
    }


    /**
     * Moves the captured edge view vertically by dy, using the edge fixed at capture. With
     * EDGE_NONE the view does not move; only the log and the redraw run.
     */
    private void dragToVertical(int currentTop, int dy) {
        if (dy != 0) {
            QuLogUtils.i(TAG, "dragToVertical currentTop=" + currentTop + " dy=" + dy + " viewHeight=" + mCapturedView.getHeight());

            int targetY = 0;
            if (mTrackEdge == TrackEdge.EDGE_TOP) {
                final int oldTop = mCapturedView.getTop();
                // The top view is kept in [-height, 0]. Height 800, currentTop -800 and dy 200
                // give -600 and a percent of 0.25.
                targetY = Math.max(-mCapturedView.getHeight(), Math.min(currentTop + dy, 0));
                final int newTop = targetY;
                mCapturedView.offsetTopAndBottom(newTop - oldTop);
                mScrollPercent = Math.abs((float) (mCapturedView.getHeight() + newTop) / mCapturedView.getHeight());
                mSwipeBackLayout.mVerticalTopEdgeTop = newTop;
            } else if (mTrackEdge == TrackEdge.EDGE_BOTTOM) {
                final int oldTop = mCapturedView.getTop();
                // The bottom view is kept in [0, height]. CurrentTop 800 and dy -200 give 600 and
                // a percent of (800-600)/800 = 0.25.
                targetY = Math.min(mCapturedView.getHeight(), Math.max(currentTop + dy, 0));
                final int newTop = targetY;
                mCapturedView.offsetTopAndBottom(newTop - oldTop);
                mScrollPercent = Math.abs((float) (mCapturedView.getHeight() - newTop) / mCapturedView.getHeight());
                mSwipeBackLayout.mVerticalTopEdgeBottom = newTop;
            }
            if (mScrollPercent >= 1) {
                QuLogUtils.i(TAG, "dragToVertical>>>>onBackPressed");
                if (mTrackEdge == TrackEdge.EDGE_TOP) {
                    if (mEnableVertical) {

                    }
                } else if (mTrackEdge == TrackEdge.EDGE_BOTTOM) {
                }
            }
            mSwipeBackLayout.postInvalidate();
            QuLogUtils.i(TAG, "dragToVertical currentTop=" + currentTop + ",targetY=" + targetY + ",dy=" + dy
                    + ",mScrollPercent=" + mScrollPercent + ",mTrackEdge=" + mTrackEdge);
        }
    }

    /**
     * Create an instance of ViewDragHelper for the given layout.
     *
     * @param parent  SwipeBackLayout to capture views from
     * @return a new ViewDragHelper instance
     */
    public static ViewDragHelper create(SwipeBackLayout parent) {

        // Uses the parent's own context for the view configuration and the scroller.
        return new ViewDragHelper(parent.getContext(), parent);
    }

    private ViewDragHelper(Context context, SwipeBackLayout mParentView) {

        if (mParentView == null) {
            throw new IllegalArgumentException("Parent view may not be null");
        }
        mSwipeBackLayout = mParentView;

        final ViewConfiguration vc = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;

        // Scaled touch slop in pixels, raised to at least 4, so a configured slop of 3 still needs
        // more than 4 pixels of movement before a drag locks.
        mTouchSlop = vc.getScaledTouchSlop();
        if (mTouchSlop <= 4) {
            mTouchSlop = 4;
        }
        mMaxVelocity = vc.getScaledMaximumFlingVelocity();
        mMinVelocity = vc.getScaledMinimumFlingVelocity();

        mScroller = new V27Scroller(context, sInterpolator);
    }

    /**
     * Process a touch event received by the parent view. The parent view's onTouchEvent
     * implementation should call this.
     *
     * @param ev MotionEvent
     */
    public void onTouchEvent(MotionEvent ev) {
        // Coordinates of pointer index 0; they seed the initial and last positions on ACTION_DOWN.
        final int action = ev.getActionMasked();
        final float x = ev.getX();
        final float y = ev.getY();
        int pointerId;
        // A new gesture first drops the previous pointer history and velocity tracker. The drag
        // state is not reset here.
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
        }

        // A fresh tracker is obtained after cancel, so the down event is the first sample of the
        // new gesture's velocity.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Only the first pointer's id is recorded on down; other pointers get slots on the
                // next move.
                pointerId = ev.getPointerId(0);
                ensureMotionHistorySizeForId(pointerId);

                mLastMotionX[pointerId] = mInitialMotionX[pointerId] = x;
                mLastMotionY[pointerId] = mInitialMotionY[pointerId] = y;
                QuLogUtils.d(TAG, "SwipeBackLayout ACTION_DOWN x=" + x + " y=" + y);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mDragState == STATE_HORIZONTAL_DRAGGING) {

                    if (mVelocityTracker != null) {
                        // Velocity in pixels per second, capped at mMaxVelocity. It must be
                        // computed before the settle reads it.
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    }
                    QuLogUtils.d(TAG, "SwipeBackLayout ACTION_CANCEL x=" + x + " y=" + y
                            + " mDragState=" + mDragState + ",mTrackEdge=" + mTrackEdge + ",mScrollPercent=" + mScrollPercent);

                    if (mScrollPercent == 0 && mTrackEdge == TrackEdge.EDGE_LEFT) {
                        final int index = ev.findPointerIndex(mActivePointerId);
                        if (index < 0 || index >= ev.getPointerCount()) {
                        } else {
                            final float ux = ev.getX(index);
                            final float uy = ev.getY(index);

                            final int dx = (int) (ux - mInitialMotionX[mActivePointerId]);
                            final int dy = (int) (uy - mInitialMotionY[mActivePointerId]);

                            int xVelocity = (int) mVelocityTracker.getXVelocity(mActivePointerId);
                            int yVelocity = (int) mVelocityTracker.getYVelocity(mActivePointerId);
                            QuLogUtils.i(TAG, "SwipeBackLayout ACTION_CANCEL  dx=" + dx + ",dy=" + dy + " xvel=" + xVelocity + ",mMinVelocity=" + mMinVelocity + ",mMaxVelocity=" + mMaxVelocity);
                            if (Math.abs(dx) > 100 && Math.abs(dy) < 50
                                    || (xVelocity < 0 && Math.abs(xVelocity) > mMinVelocity)
                                    ) {
                                QuLogUtils.i(TAG, "SwipeBackLayout ACTION_CANCEL ,mCapturedView.getLeft=" + (mCapturedView != null ? mCapturedView.getLeft() : "NULL"));
                                if (mCapturedView != null) {
                                    mCapturedView.getLeft();
                                }
                            }
                        }
                    }
                    setStateSettlingHorizontal();
                } else if (mDragState == STATE_VERTICAL_DRAGGING) {
                    if (mVelocityTracker != null) {
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    }

                    setStateSettlingVertical();
                }

                // Runs after the settle has read the velocity. It recycles the tracker and clears
                // the pointer but keeps the settling state, so the animation continues.
                cancel();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // A move with no recorded history, before any down, is ignored entirely.
                if (mLastMotionX == null || mLastMotionX.length <= 0
                        || mLastMotionY == null || mLastMotionY.length <= 0) {
                    return;
                }

                QuLogUtils.d(TAG, "SwipeBackLayout ACTION_MOVE x=" + x + " y=" + y + " mDragState=" + mDragState);

                if (mDragState == STATE_VERTICAL_DRAGGING) {
                    pointerId = mActivePointerId;
                    final int index = ev.findPointerIndex(pointerId);
                    if (index >= 0 && index < ev.getPointerCount()) {
                        final float uy = ev.getY(index);

                        // Delta from this pointer's position on the previous move, because
                        // mLastMotionY is only updated at the end of this case; updating it first
                        // would make the delta 0.
                        final float yDiff = uy - mLastMotionY[pointerId];
                        int currentTop = mCapturedView.getTop();
                        dragToVertical(currentTop, (int) yDiff);
                    }
                } else if (mDragState == STATE_HORIZONTAL_DRAGGING) {
                    pointerId = mActivePointerId;
                    final int index = ev.findPointerIndex(pointerId);
                    if (index >= 0 && index < ev.getPointerCount()) {
                        final float ux = ev.getX(index);

                        // Same per-move delta on X. The view's current left is passed, so the
                        // clamp works from where the view really is.
                        final float xDiff = ux - mLastMotionX[pointerId];
                        int currentLeft = mCapturedView.getLeft();
                        dragToHorizontal(currentLeft, (int) xDiff);
                    }
                } else if (mDragState == STATE_IDLE) {
                    // Lock the drag direction once the touch slop is exceeded on one axis only
                    pointerId = ev.getPointerId(0);
                    final int index = ev.findPointerIndex(pointerId);
                    if (index >= 0 && index < ev.getPointerCount()) {
                        final float ux = ev.getX(index);
                        final float uy = ev.getY(index);
                        // While idle, the first pointer becomes the active one before any
                        // direction is locked.
                        mActivePointerId = pointerId;

                        int dragHorizontal = (int) (ux - mInitialMotionX[pointerId]);
                        int dragVertical = (int) (uy - mInitialMotionY[pointerId]);

                        // With slop 8, dx 12 and dy 3 lock a horizontal drag. dx 12 and dy 9 match
                        // neither branch, so the helper keeps waiting on later moves, still
                        // measured from the down position.
                        if (Math.abs(dragHorizontal) > mTouchSlop
                                && Math.abs(dragVertical) < mTouchSlop) {
                            if (mSwipeBackLayout != null && mSwipeBackLayout.mContentView != null) {
                                setStateDraggingHorizontal(mSwipeBackLayout.mContentView, pointerId);
                            }

                        } else if (mEnableVertical && Math.abs(dragVertical) > mTouchSlop
                                && Math.abs(dragHorizontal) < mTouchSlop) {
                            // A vertical drag also needs the content view at left 0 and portrait
                            // orientation.
                            if (mSwipeBackLayout != null
                                    && mSwipeBackLayout.mContentView != null
                                    && mSwipeBackLayout.mContentLeft == 0
                                    && mSwipeBackLayout.getContext().getResources().getConfiguration().orientation ==
                                    Configuration.ORIENTATION_PORTRAIT) {
                                // The down point must lie outside the rect checked by the parent's
                                // isContainRect.
                                if (!mSwipeBackLayout.isContainRect((int) mInitialMotionX[mActivePointerId],
                                        (int) mInitialMotionY[mActivePointerId])) {

                                    // Dragging down (positive dy) pulls the top view in; dragging
                                    // up pulls the bottom view in.
                                    TrackEdge trackEdge = TrackEdge.EDGE_TOP;
                                    if (dragVertical < 0) {
                                        trackEdge = TrackEdge.EDGE_BOTTOM;
                                    }
                                    if (trackEdge == TrackEdge.EDGE_BOTTOM) {
                                        setStateDraggingVertical(mSwipeBackLayout.mVerticalEdgeBottomView, pointerId, trackEdge);
                                    } else {
                                        setStateDraggingVertical(mSwipeBackLayout.mVerticalEdgeTopView, pointerId, trackEdge);
                                    }
                                }
                            }
                        }
                    }

                }

                // Every pointer's position is recorded last, after the drag code has used the
                // previous values. The arrays grow for any new pointer id.
                final int pointerCount = ev.getPointerCount();

                for (int i = 0; i < pointerCount; i++) {
                    pointerId = ev.getPointerId(i);
                    ensureMotionHistorySizeForId(pointerId);
                    final float xi = ev.getX(i);
                    final float yi = ev.getY(i);

                    mLastMotionX[pointerId] = xi;
                    mLastMotionY[pointerId] = yi;
                }

                break;
            }

        }
    }

    public void setActivityHandler(Handler handler) {
        mActivityHandler = handler;
    }
}
