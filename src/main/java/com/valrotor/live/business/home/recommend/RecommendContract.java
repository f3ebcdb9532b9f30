/*
 * Ties the recommend screen to its presenter. The presenter reacts to pull-to-refresh and
 * load-more, then answers through the view: it replaces or appends list items, passes the full
 * room list used by card clicks, stops the refresh indicators, or switches to an empty or
 * network-error layout.
 */
package com.valrotor.live.business.home.recommend;

import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;
import com.valrotor.live.business.home.recommend.bean.RecommendPageItem;

import java.util.List;

public interface RecommendContract {

    interface View extends BaseView<Presenter> {

        // 设置列表数据
        void setAdapter(List<RecommendPageItem> recommendPageItemList);

        // 添加列表数据
        void appendAdapter(List<RecommendPageItem> recommendPageItemList);

        // 更新所有直播间数据列表
        void updateLiveData(List<RoomItem> liveData);

        // 结束上拉加载监听
        void stopLoadingMore();

        // 结束下拉加载监听
        void stopRefresh();

        // 显示空布局
        void showEmptyView();

        // 显示网络异常布局
        void showNetworkError();
    }

    interface Presenter extends BasePresenter {
        // 下拉刷新
        void onRefresh();

        // 上拉加载更多
        void onLoadMore();
    }
}
