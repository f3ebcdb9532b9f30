/*
 * Draws picker rows from a WheelViewAdapter straight onto its canvas instead of holding them as
 * children. Each frame asks the adapter for the rows around currentItem, reusing last frame's
 * views, and shifts them by scrollingOffset. Finger moves and Scroller steps both go through
 * doScroll, which steps currentItem when the offset passes half a row and tells the changing
 * listeners. justify animates the leftover offset back to zero, and computeScroll drives both that
 * animation and flings.
 */
package com.valrotor.live.widget.WheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.valrotor.live.widget.WheelView.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. Shows visibleItems rows of the adapter around the current item, which sits
 * in the middle between two lines; dragging or flinging moves the selection and tells the changing
 * listeners.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int DEF_ITEM_HEIGHT_DP = 40;
    /**
     * Length in milliseconds of the snap back to the middle.
     */
    private static final int JUSTIFY_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached row height; 0 means getItemHeight measures it again.
     */
    private int itemHeight = 0;
    /** Pixels the rows are shifted down from their rest position, within half an item. */
    private int scrollingOffset = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Parent handed to the adapter when it builds row views; it is never attached to the window,
     * because rows are drawn by hand in onDraw.
     */
    private final LinearLayout itemsLayout;
    /**
     * Views from the last frame, handed back to the adapter as the reusable view for the same
     * slot.
     */
    private View[] itemViews = new View[0];
    private final Paint linePaint = new Paint();

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroller position at the previous computeScroll, so that only the change since then goes to
     * doScroll.
     */
    private int lastScrollY;
    private float lastTouchY;
    /**
     * Set while a fling runs, so lifting the finger does not start a justify that would cut the
     * fling short.
     */
    private boolean flinging;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (viewAdapter != null) {
                int count = viewAdapter.getItemsCount();
                // Clamps the selection when the data shrinks; with an empty adapter it becomes 0.
                if (currentItem >= count) {
                    currentItem = Math.max(0, count - 1);
                }
            }
            // Makes the row height be measured again from the new data.
            itemHeight = 0;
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

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;
                lastScrollY = 0;
                // Flings from 0 with vertical speed only and a huge range both ways, so the stops
                // at the first and last item come from doScroll, not from the Scroller.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
            int count = viewAdapter.getItemsCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
        }
        // Stops any motion and drops the cached views, since they came from the old adapter.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        itemViews = new View[0];
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves the selection to index; an index outside the adapter is ignored. */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Any scroll in progress is cut off and the rows snap to rest at once.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        // Listeners hear only real changes; setting the same index again only resets the offset.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Walks a copy, so a listener that adds listeners while being told does not break the
        // loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        if (viewAdapter != null) {
            // Measures the first item, or the empty item when there are none, without limits; if
            // that yields nothing, 40 dp is used, which is 120 px at density 3.
            View sample = viewAdapter.getItemsCount() > 0
                    ? viewAdapter.getItem(0, null, itemsLayout) : viewAdapter.getEmptyItem(null, itemsLayout);
            if (sample != null) {
                sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = sample.getMeasuredHeight();
            }
        }
        if (itemHeight <= 0) {
            itemHeight = (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for visibleItems rows plus padding, e.g. 5 rows of 120 px and no padding give 600
        // px; an exact height overrides this and an at-most limit caps it.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        int h = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the middle slot, centred in the padded height: 600 px of content with 120 px rows
        // gives 240.
        int centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        // Rows above and below the middle one, plus one extra on each side for the scroll offset.
        int half = visibleItems / 2 + 1;
        int first = currentItem - half;
        // With 5 visible rows half is 3, so 7 rows are drawn, from currentItem - 3 to currentItem
        // + 3.
        int rows = half * 2 + 1;
        if (itemViews.length != rows) {
            itemViews = new View[rows];
        }
        int count = viewAdapter.getItemsCount();
        for (int i = 0; i < rows; i++) {
            int index = first + i;
            View cached = itemViews[i];
            // Positions before the first or after the last item get the adapter's empty item, so
            // the ends of the list show blank rows.
            View view = index >= 0 && index < count
                    ? viewAdapter.getItem(index, cached, itemsLayout)
                    : viewAdapter.getEmptyItem(cached, itemsLayout);
            itemViews[i] = view;
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, h);
            // Each row sits its distance from currentItem, in rows, away from the middle slot,
            // plus scrollingOffset: with offset 30 the next row's top is centerTop + h + 30.
            int top = centerTop + (index - currentItem) * h + scrollingOffset;
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        // The two lines frame the middle slot and do not move with the scroll.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // Returning true while disabled still consumes the touches, so they do not reach views
            // behind.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps parents such as scroll views from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                doScroll((int) (event.getY() - lastTouchY));
                lastTouchY = event.getY();
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A plain release snaps to the nearest row; after a fling, computeScroll calls justify
        // when the Scroller ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            justify();
        }
        return true;
    }

    /** Shifts the rows by delta pixels, stepping the current item when a neighbour passes the middle. */
    private void doScroll(int delta) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        int old = currentItem;
        scrollingOffset += delta;
        // Dragging down shows earlier items. With h = 120, an offset of 300 steps back two items
        // and leaves 60, which is not over half a row.
        while (scrollingOffset > h / 2 && currentItem > 0) {
            currentItem--;
            scrollingOffset -= h;
        }
        while (scrollingOffset < -h / 2 && currentItem < count - 1) {
            currentItem++;
            scrollingOffset += h;
        }
        // At the first or last item the rows cannot move past the end: the offset is pinned to 0
        // and a running fling stops there.
        if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        if (old != currentItem) {
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /** Animates the rows back so the current item rests in the middle. */
    private void justify() {
        flinging = false;
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            // Scrolls by minus the offset, so the deltas sum to bringing it to 0: an offset of 50
            // animates -50 over 200 ms.
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; once the Scroller is done there is nothing to do.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Passes only the change since the last step, because doScroll adds its argument to
            // the offset.
            doScroll(y - lastScrollY);
            lastScrollY = y;
        }
        if (scroller.isFinished()) {
            // When a fling or snap ends, justify runs; after a snap the offset is already 0, so
            // nothing new starts.
            justify();
        } else {
            postInvalidateOnAnimation();
        }
    }
}
