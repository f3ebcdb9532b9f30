/*
 * Defines the MVP contract for the recommend feed. The presenter reacts to refresh, load-more and
 * visibility changes. It drives the view through list replacement or appending, the end-of-list,
 * error and empty states, and the separate refresh and load-more stop calls.
 */
package com.valrotor.biz.business.recommend;

import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

public interface RecommendContract {

    interface View extends BaseView<Presenter> {
        void setAdapter(List<RecommendPageItem> pages);

        void appendAdapter(List<RecommendPageItem> page);

        void appendAdapter(RecommendPageItem page, int position);

        void updateNoMoreData();

        void showNetworkError();

        void showEmptyView();

        void stopRefresh();

        void stopLoadingMore();

        void tryToReportCompletelyVisibleItem();

        void calculateHighlightRect();

        void checkToPerformClickEvent(float x, float y);

        void onRecommendPageInvisible();

        void updateLiveData(List<RoomItem> roomItems);

        void updateTaskPacketStatus();
    }

    /**
     * Each user action maps to one call here: a pull to refresh, reaching the list end, or a
     * change in the fragment's visibility.
     */
    interface Presenter extends BasePresenter {
        void onRefresh();

        void onLoadMore();

        void onFragmentVisibleChanged(boolean isVisibleToUser);
    }
}
