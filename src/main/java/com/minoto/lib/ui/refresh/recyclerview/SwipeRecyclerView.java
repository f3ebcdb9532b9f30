/*
 * Creates its RecyclerView in code with a vertical LinearLayoutManager and adds it as a child
 * filling the layout, which the refresh gesture then watches. Adapters and scroll listeners are
 * set through getTargetView.
 */
package com.minoto.lib.ui.refresh.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.minoto.lib.ui.refresh.OnSwipeListener;

/**
 * Pull-to-refresh list: a SwipeRefreshLayout around a vertical RecyclerView. Pulling calls
 * onRefresh; refreshCompleted() hides the spinner. Loading more is left to the adapter.
 */
public class SwipeRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getTargetView() {
        return recyclerView;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        // Only onRefresh is wired here, so this class never calls the listener's onLoadMore. A
        // null listener clears the refresh listener.
        setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }

    public void refreshCompleted() {
        // Must be called after each refresh finishes, or the spinner stays showing.
        setRefreshing(false);
    }
}
