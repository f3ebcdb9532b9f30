/*
 * Declares the two sides of the follow-closed list: a presenter that is asked to refresh or page,
 * and a view that takes a fresh page, an appended page, an error, or the end of paging.
 */
package com.valrotor.biz.business.follow.closed;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

public interface FollowClosedContract {

    interface Presenter extends BasePresenter {
        void onRefresh();
        void onLoadMore();
    }

    interface View extends BaseView<FollowClosedContract.Presenter> {
        void setAdapter(List<RoomItem> items);

        void appendAdapter(List<RoomItem> items);

        void showNetworkError();

        void stopLoadMore();
    }
}
