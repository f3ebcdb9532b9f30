/*
 * Builds its whole view tree in code: a SmartRefreshLayout holding a RecyclerView, then a progress
 * layer and an empty layer added above it, both hidden at first. The show methods switch which of
 * these layers is visible. Load more is driven by the list's own scroll listener, not by the
 * refresh layout. The loadingMore flag stops it from firing again until finishLoadMore, loadEnd or
 * a refresh clears it.
 */
package com.norvarel.qukan.ui.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A RecyclerView inside a pull-to-refresh layout, with a progress view and an empty view (whose
 * retry text has the app's id "tvRetry"). Load more starts when the list is scrolled near its end.
 */
public class AdvancedRecyclerView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout progressView;
    private final LinearLayout emptyView;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set when onLoadMore is called; while it is true no further load more starts.
     */
    private boolean loadingMore;
    /**
     * Switched by showData; starts as true.
     */
    private boolean loadMoreEnabled = true;

    public AdvancedRecyclerView(Context context) {
        this(context, null);
    }

    public AdvancedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new SmartRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The refresh layout's own load more is turned off, because checkLoadMore starts loading
        // instead.
        refreshLayout.setEnableLoadMore(false);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context);
        progressView.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressView.setVisibility(GONE);
        // Added after the refresh layout, so it draws above the list; the empty view is added
        // later still and draws above both.
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        TextView hint = new TextView(context);
        hint.setText("暂无数据");
        hint.setTextColor(Color.GRAY);
        emptyView.addView(hint);
        TextView retry = new TextView(context);
        // getIdentifier returns 0 when the app has no tvRetry id; the retry view then gets no id
        // and cannot be found by it.
        int retryId = getResources().getIdentifier("tvRetry", "id", context.getPackageName());
        if (retryId != 0) {
            retry.setId(retryId);
        }
        retry.setText("点击重试");
        retry.setGravity(Gravity.CENTER);
        emptyView.addView(retry);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling back up never starts load more.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getViewEmpty() {
        return emptyView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void notifyDataSetChanged() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setRefreshHeader(RefreshHeader header) {
        refreshLayout.setRefreshHeader(header);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh clears a pending load more, so scrolling can ask for more again
                // afterwards.
                loadingMore = false;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        // Does not touch the adapter; call loadEnd instead when there are no more pages.
        loadingMore = false;
    }

    /** No more pages: load more stops and the adapter shows its end row. */
    public void loadEnd() {
        loadingMore = false;
        if (recyclerView.getAdapter() instanceof BaseAdvRecyclerViewAdapter) {
            ((BaseAdvRecyclerViewAdapter) recyclerView.getAdapter()).loadEnd();
        }
    }

    public void setLoadingBg(int color) {
        progressView.setBackgroundColor(color);
    }

    public void showProgress() {
        // The list is not hidden; the progress layer draws above it.
        progressView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void showEmpty() {
        progressView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    /** Shows the list; loadMore says whether scrolling to its end asks for more. */
    public void showData(boolean loadMore) {
        // Passing false stops load more until showData(true) is called.
        loadMoreEnabled = loadMore;
        progressView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        refreshLayout.setVisibility(VISIBLE);
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (loadingMore || !loadMoreEnabled || loadMoreListener == null || adapter == null) {
            return;
        }
        int preCount = 0;
        if (adapter instanceof BaseAdvRecyclerViewAdapter) {
            BaseAdvRecyclerViewAdapter adv = (BaseAdvRecyclerViewAdapter) adapter;
            if (adv.isLoadEnd()) {
                return;
            }
            // The number of items before the end at which loading starts early; other adapters use
            // 0, so only the last item triggers it.
            preCount = adv.getPrePageMinItemCount();
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            // Only LinearLayoutManager and its subclasses give a last position; with any other
            // manager last stays -1 and load more never starts.
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        // With 20 items and a pre count of 5, load more starts once position 14 or later is
        // visible.
        if (last >= 0 && last >= adapter.getItemCount() - 1 - preCount) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
