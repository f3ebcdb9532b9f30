/*
 * A ViewPager that registers one internal listener with the parent and relays each page-change
 * event to a single settable listener first, then to a list of added listeners in the order they
 * were added. The add, remove and clear overrides never reach the parent, so the internal listener
 * is the only one the parent ever calls. Scrolling can be switched off, and a child can keep
 * mostly horizontal drags once it sets its flag during a gesture. The pager also takes the height
 * of its tallest child.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 *处理ViewPager的监听事件集合，适配快捷用法
 */
public class MyViewPager extends ViewPager {
    private OnPageChangeListener mOnPageChangeListener;
    private List<OnPageChangeListener> mOnPageChangeListeners;
    private boolean isEnabledScroll = true;
    /**
     * Relays each callback to the single listener and then to the list. Null list entries are
     * skipped, and the list size is read once before the loop.
     */
    private OnPageChangeListener mInternalPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
            if (mOnPageChangeListeners != null) {
                int size = mOnPageChangeListeners.size();
                for (int i = 0; i < size; i++) {
                    OnPageChangeListener changeListener = mOnPageChangeListeners.get(i);
                    if (changeListener != null) {
                        changeListener.onPageSelected(position);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            if (mOnPageChangeListeners != null) {
                int size = mOnPageChangeListeners.size();
                for (int i = 0; i < size; i++) {
                    OnPageChangeListener changeListener = mOnPageChangeListeners.get(i);
                    if (changeListener != null) {
                        changeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
            if (mOnPageChangeListeners != null) {
                int size = mOnPageChangeListeners.size();
                for (int i = 0; i < size; i++) {
                    OnPageChangeListener changeListener = mOnPageChangeListeners.get(i);
                    if (changeListener != null) {
                        changeListener.onPageScrollStateChanged(state);
                    }
                }
            }
        }
    };
    /**
     * Reset to false on every ACTION_DOWN, so a child must set it again during each gesture for
     * the check in onInterceptTouchEvent to let the child keep the drag.
     */
    public boolean isChildPrecedenceIntercept = false;
    /**
     * Coordinates of the ACTION_DOWN point; move distances are measured from here, not from the
     * previous move.
     */
    private float mLastionMotionX;
    private float mLastionMotionY = 0;
    private int mTouchSlop = 0;


    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Goes straight to super because the override below only stores the field; without this
        // line no listener would receive any event.
        super.setOnPageChangeListener(mInternalPageChangeListener);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Replaces only the single listener, and null turns it off; the list is left as it is.
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * The list is created on first use. Duplicates are kept, so a listener added twice gets every
     * event twice, and null entries are stored but skipped on dispatch.
     */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<OnPageChangeListener>();
        }
        mOnPageChangeListeners.add(listener);

    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners != null) {
            // ArrayList.remove(Object) drops only the first equal entry, so one call undoes one
            // add.
            mOnPageChangeListeners.remove(listener);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        // Empties the list only; a listener set through setOnPageChangeListener keeps receiving
        // events.
        if (mOnPageChangeListeners != null) {
            mOnPageChangeListeners.clear();
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int xDiff = 0;
        int yDiff = 0;
        float xPos = ev.getX();
        float yPos = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastionMotionX = xPos;
            mLastionMotionY = yPos;
            isChildPrecedenceIntercept = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            xDiff = (int) Math.abs(mLastionMotionX - xPos);
            yDiff = (int) Math.abs(mLastionMotionY - yPos);
            // Example with a slop of 16: down at (100,100) and move to (140,110) gives xDiff 40 >
            // 16 and 40*0.5 = 20 > 10. If the flag is set, the pager does not intercept and the
            // child keeps the drag.
            if (xDiff > mTouchSlop && xDiff * 0.5f > yDiff && isChildPrecedenceIntercept) {
                return false;
            }
        }
        // Checked after ACTION_DOWN bookkeeping, so the down position and flag reset still happen
        // while scrolling is disabled.
        if (!isEnabledScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setEnableScroll(boolean enable) {
        isEnabledScroll = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Disabling stops this view from consuming touches. onInterceptTouchEvent then does not
        // intercept either.
        if (isEnabledScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 找出当前视图中最大的子视图
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Each child gets the pager's width spec and an unspecified height, so it reports its
            // full natural height.
            v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = v.getMeasuredHeight();
            if (height > maxHeight) {
                maxHeight = height;
            }
        }
        // The incoming height spec is ignored. The tallest child's height becomes exact, and with
        // no children the height is 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
