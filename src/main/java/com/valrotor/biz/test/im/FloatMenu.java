/*
 * Puts a draggable floating button over an activity's content. A tap opens the menu dialog, and a
 * drag moves the button, which snaps to the left or right on release. show adds one full-screen
 * FloatMenu per activity and finds it again by tag. onTouchEvent tells taps from drags by the
 * touch slop, while ViewDragHelper moves the first child and computeScroll drives the settle
 * animation. The child's layout position, refreshed in onLayout, is the left snap target.
 */
package com.valrotor.biz.test.im;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minoto.biz.base.app.LiveConfig;
import com.valrotor.live.R;

/** 测试用图标，可拖动，单击打开二级菜单
 *  用法:
 *  FloatMenu floatMenu = FloatMenu.show(context);
 * */
public class FloatMenu extends FrameLayout {
    /**
     * Lets the next tap open the menu even when the config check says no; it is cleared after one
     * use.
     */
    public static boolean forceShow;
    private int dragLeft = 0, dragTop = 0, downX = 0, downY = 0;
    private boolean pressDown = false;
    private View viewDrag;
    private ViewDragHelper viewDragHelper;
    /**
     * Only the first child can be captured, and the clamp methods return positions unchanged, so
     * it can be dragged anywhere.
     */
    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View view, int i) {
            return viewDrag == view;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            dragTop = viewDrag.getTop();
            // Snaps right when the left edge is past a quarter of the span from dragLeft to the
            // container's right edge, and keeps the release height. With dragLeft 0 and width 1080
            // the threshold is 270, so a release at 300 settles at 1080 minus the button width.
            if (viewDrag.getLeft() > dragLeft + (getMeasuredWidth() - dragLeft) / 4) {
                viewDragHelper.settleCapturedViewAt(getMeasuredWidth() - viewDrag.getWidth(), dragTop);
            } else {
                viewDragHelper.settleCapturedViewAt(dragLeft, dragTop);
            }
            invalidate();
        }
    };

    public FloatMenu(Context context) {
        this(context, null);
    }

    public FloatMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public FloatMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Returns null unless the context is a FragmentActivity. The view is tagged with the resource
     * id, so a second call returns the existing view instead of adding another.
     */
    public static FloatMenu show(Context context) {
        FloatMenu floatMenu = null;
        if (context instanceof FragmentActivity) {
            ViewGroup root = ((FragmentActivity) context).findViewById(android.R.id.content);
            floatMenu = (FloatMenu) root.findViewWithTag(R.id.biz_live_float_menu);
            if (floatMenu == null) {
                floatMenu = new FloatMenu(context);
                floatMenu.setTag(R.id.biz_live_float_menu);
                root.addView(floatMenu, new FrameLayout.LayoutParams(-1, -1));
            }
        }
        return floatMenu;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_test_float_menu, this, true);
        viewDrag = getChildAt(0);
        viewDragHelper = ViewDragHelper.create(this, 1f, callback);
    }

    private void onClickMenu() {
        if (forceShow || LiveConfig.showMenuDialog()) {
            forceShow = false;
            MenuDialog menuDialog = new MenuDialog();
            menuDialog.show(((FragmentActivity) getContext())
                    .getSupportFragmentManager(),
                "MenuDialog");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        dragLeft = viewDrag.getLeft();
        dragTop = viewDrag.getTop();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                pressDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = downX - (int) event.getX(), moveY = downY - (int) event.getY();
                if (pressDown) {
                    // Compares squared distances, so no square root is needed. With a slop of 8, a
                    // move of (6, 6) gives 72 > 64 and turns the press into a drag.
                    if (Math.pow(moveX, 2) + Math.pow(moveY, 2) > Math.pow(viewDragHelper.getTouchSlop(), 2))
                        pressDown = false;
                }
                viewDragHelper.processTouchEvent(event);
                return viewDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no break here, so up and cancel fall through and the helper still sees
                // the end of the gesture and runs onViewReleased. A press that never passed the
                // slop counts as a click, cancel included.
                if (pressDown)
                    onClickMenu();
                pressDown = false;
            default:
                viewDragHelper.processTouchEvent(event);
                return viewDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
        }
        // Reached only after a down event. ViewDragHelper captures the button only when the touch
        // lands on it. Otherwise the state stays idle and false is returned, so the rest of the
        // gesture goes to views beneath this full-screen overlay.
        viewDragHelper.processTouchEvent(event);
        return viewDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
    }
}
