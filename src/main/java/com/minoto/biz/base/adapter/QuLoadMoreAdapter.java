package com.minoto.biz.base.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.List;

/**
 * Paged list adapter that remembers its load-more footer state, so a screen can save it and put
 * it back after being recreated.
 */
public abstract class QuLoadMoreAdapter<T> extends QuBaseAdapter<T, QuViewHolder> {

    private int mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
    private boolean mLoadEndMoreGone;

    public QuLoadMoreAdapter(@Nullable List<T> data) {
        super(data);
    }

    public QuLoadMoreAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void loadMoreComplete() {
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        mLoadEndMoreGone = false;
        super.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        mLoadMoreStatus = LoadMoreView.STATUS_END;
        mLoadEndMoreGone = gone;
        super.loadMoreEnd(gone);
    }

    @Override
    public void loadMoreFail() {
        mLoadMoreStatus = LoadMoreView.STATUS_FAIL;
        super.loadMoreFail();
    }

    /**
     * One of the LoadMoreView.STATUS_* values.
     */
    public int getLoadMoreStatus() {
        return isLoading() ? LoadMoreView.STATUS_LOADING : mLoadMoreStatus;
    }

    public boolean isLoadEndMoreGone() {
        return mLoadEndMoreGone;
    }

    /**
     * Puts back a state read from getLoadMoreStatus and isLoadEndMoreGone. A load that was running
     * is restored as idle, so the footer asks for the page again.
     */
    public void fixLoadMoreView(boolean loadEndMoreGone, int loadMoreStatus) {
        if (loadMoreStatus == LoadMoreView.STATUS_END) {
            loadMoreEnd(loadEndMoreGone);
        } else if (loadMoreStatus == LoadMoreView.STATUS_FAIL) {
            loadMoreFail();
        } else {
            loadMoreComplete();
        }
    }
}
