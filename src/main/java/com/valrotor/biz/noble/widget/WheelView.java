/*
 * Draws adapter item views in a vertical column without adding them as children: each visible row
 * is measured, laid out and drawn by hand, shifted by scrollingOffset. The row height comes from
 * item 0, measured on the first pass. scroll() starts a Scroller, computeScroll passes each
 * frame's pixel delta to doScroll, and doScroll turns whole rows of offset into currentItem
 * changes. finishScrolling snaps what is left to the nearest row. isScrollingPerformed makes each
 * started notification pair with one finished notification.
 */
package com.valrotor.biz.noble.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.valrotor.biz.noble.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the adapter's item views, the current item in the middle row.
 * scroll(n, time) animates n items towards lower indexes (wrapping when cyclic).
 */
public class WheelView extends View {
    /**
     * The colours fade from opaque near-black to transparent, and both edge shadows use them,
     * pointing in opposite directions.
     */
    private static final int[] SHADOW_COLORS = new int[]{0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private boolean isCyclic;
    private boolean drawShadows = true;
    private int itemHeight;
    private int scrollingOffset;
    private int lastScrollY;
    private boolean isScrollingPerformed;
    private final Scroller scroller;
    /**
     * Item views are cached by adapter index and handed back to the adapter for reuse; the cache
     * is cleared whenever the data or the adapter changes.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /**
     * A data change drops the cached views and measures again but keeps itemHeight, unlike
     * setViewAdapter, which resets it.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemViews.clear();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        itemViews.clear();
        // itemHeight is reset so the next onMeasure measures item 0 of the new adapter.
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        // At least one row is always shown.
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // The index wraps into range even when the wheel isn't cyclic: with 10 items, 12 becomes 2
        // and -1 becomes 9.
        currentItem = normalize(index, count);
        scrollingOffset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Scrolls itemsToScroll items (towards lower indexes when positive) in time ms. */
    public void scroll(int itemsToScroll, int time) {
        // Any running animation is stopped; the part of a row it had already moved stays in
        // scrollingOffset.
        scroller.forceFinished(true);
        int count = itemsCount();
        if (itemHeight == 0 || count == 0) {
            // Not measured yet: jump straight to the target item.
            notifyScrollingStarted();
            if (count > 0) {
                // A positive count moves to lower indexes, so item 3 scrolled by 2 becomes item 1;
                // this jump wraps even on a non-cyclic wheel.
                currentItem = normalize(currentItem - itemsToScroll, count);
            }
            scrollingOffset = 0;
            invalidate();
            notifyScrollingFinished();
            return;
        }
        lastScrollY = 0;
        // The scroller's Y runs from 0 to itemsToScroll*itemHeight, and lastScrollY is reset so
        // the first delta is measured from 0.
        scroller.startScroll(0, 0, 0, itemsToScroll * itemHeight, time);
        notifyScrollingStarted();
        postInvalidateOnAnimation();
    }

    public void stopScrolling() {
        scroller.forceFinished(true);
        finishScrolling();
    }

    @Override
    public void computeScroll() {
        if (!isScrollingPerformed) {
            return;
        }
        // Only the change since the last frame is applied, so positions 0, 30 and 75 give deltas
        // of 30 and then 45.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                finishScrolling();
            } else {
                postInvalidateOnAnimation();
            }
        } else {
            finishScrolling();
        }
    }

    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so only whole rows move currentItem and the rest
        // stays in the offset: itemHeight 40 and offset 95 move 2 rows and leave 15.
        int items = scrollingOffset / itemHeight;
        int pos = currentItem - items;
        if (isCyclic) {
            pos = normalize(pos, count);
        } else if (pos < 0 || pos >= count) {
            pos = Math.max(0, Math.min(count - 1, pos));
            items = currentItem - pos;
            scroller.forceFinished(true);
        }
        currentItem = pos;
        scrollingOffset -= items * itemHeight;
        invalidate();
    }

    private void finishScrolling() {
        // An offset of more than half a row moves one more row in its own direction, and anything
        // less settles back: with itemHeight 40, 25 steps and 15 doesn't.
        if (scrollingOffset != 0 && itemHeight != 0 && itemsCount() > 0) {
            // Snap to the nearest row.
            if (Math.abs(scrollingOffset) > itemHeight / 2) {
                int step = scrollingOffset > 0 ? 1 : -1;
                currentItem = isCyclic ? normalize(currentItem - step, itemsCount())
                        : Math.max(0, Math.min(itemsCount() - 1, currentItem - step));
            }
            scrollingOffset = 0;
            invalidate();
        }
        notifyScrollingFinished();
    }

    private void notifyScrollingStarted() {
        // Repeated start calls notify only once until scrolling finishes.
        if (isScrollingPerformed) {
            return;
        }
        isScrollingPerformed = true;
        // The loop runs over a copy, so a callback can add listeners without breaking the
        // iteration.
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
            l.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        if (!isScrollingPerformed) {
            return;
        }
        isScrollingPerformed = false;
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
            l.onScrollingFinished(this);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private static int normalize(int index, int count) {
        // Java's % keeps the sign of the dividend, so -1 % 5 gives -1, which is corrected to 4.
        int r = index % count;
        return r < 0 ? r + count : r;
    }

    private View itemView(int index, int width) {
        View view = itemViews.get(index);
        // The cached view, which may be null, is offered to the adapter for reuse.
        View item = viewAdapter.getItem(index, view, null);
        if (item == null) {
            return null;
        }
        // A newly made view replaces the cache entry, so the next call offers the adapter this
        // view.
        if (item != view) {
            itemViews.put(index, item);
        }
        // Once itemHeight is known every row is forced to that height; before then, on the first
        // measure, the item chooses its own height.
        int hSpec = itemHeight > 0 ? MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
        item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
        return item;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Item 0 is measured only once a width is known, and its height is then used for every
        // row.
        if (itemHeight == 0 && itemsCount() > 0 && width > 0) {
            View first = itemView(0, width);
            itemHeight = first == null ? 0 : first.getMeasuredHeight();
        }
        // With itemHeight 40, 5 visible rows and no padding, the wheel asks for 200, which
        // resolveSize may lower.
        int wanted = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int width = getWidth();
        if (count == 0 || itemHeight == 0 || width == 0) {
            return;
        }
        // This is the top of the middle row; the other rows sit whole multiples of itemHeight
        // above or below it.
        int centerTop = (getHeight() - itemHeight) / 2;
        // One extra row on each side keeps a row that slides in during a scroll drawn: 5 visible
        // rows give i from -3 to 3, seven rows in all.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = normalize(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            View item = itemView(index, width);
            if (item == null) {
                continue;
            }
            canvas.save();
            canvas.translate(0, centerTop + i * itemHeight + scrollingOffset);
            item.draw(canvas);
            canvas.restore();
        }
        if (drawShadows) {
            // Each shadow covers visibleItems/2 rows, leaving the middle row clear; 5 visible rows
            // give two rows of shadow at the top and two at the bottom.
            int shadowHeight = itemHeight * (visibleItems / 2);
            // The shadows are created once, but their bounds are set on every draw so they follow
            // size changes.
            if (topShadow == null) {
                topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
                bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
            }
            topShadow.setBounds(0, 0, width, shadowHeight);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - shadowHeight, width, getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
