package com.minoto.lib.ui.refresh;

/** Pull-to-refresh and load-more callbacks of a swipe list. */
public interface OnSwipeListener {
    void onRefresh();

    void onLoadMore();
}
