/*
 * Scroll listener that calls onLoadMore when a RecyclerView comes to rest with its last item fully
 * visible, after a scroll toward the end of the content.
 */
package com.valrotor.live.biz.giftcompose.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Holds the direction of the latest onScrolled call only, so a final backward drag clears it.
     */
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The RecyclerView must use a LinearLayoutManager or one of its subclasses, or this cast
        // throws.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // 当不滚动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 获取最后一个完全显示的item position
            int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();

            int totalItemCount = manager.getItemCount();

            // 判断是否滚动到底部，并且是向上滑动
            if (lastVisibleItem == (totalItemCount - 1) && isSlidingUpward) {
                // 加载更多功能的代码
                onLoadMore();
            }
        }

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 大于0表示正在向上滑动，小于等于0表示停止或向下滑动
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}
