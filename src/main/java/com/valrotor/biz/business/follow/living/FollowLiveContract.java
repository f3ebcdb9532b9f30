/*
 * Pairs the follow-live list view with its presenter: the presenter handles refresh, load-more and
 * exposure reporting, and pushes results back through the view's replace, append, empty,
 * network-error and follow-count callbacks.
 */
package com.valrotor.biz.business.follow.living;

import android.support.v7.widget.GridLayoutManager;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

public interface FollowLiveContract {
    interface View extends BaseView<Presenter> {

        void setAdapter(List<RoomItem> datas);

        void noFollowAnchor();

        void appendAdapter(List<RoomItem> datas);

        void showNetworkError();

        void updateFollowAnchorCount(int count);
    }

    interface Presenter extends BasePresenter {
        void onRefresh();

        void onLoadMore();

        //尝试上报“曝光”事件
        void tryToReportRoomIndexShow(GridLayoutManager layoutManager, FollowLiveAdapter liveAdapter);
    }
}
