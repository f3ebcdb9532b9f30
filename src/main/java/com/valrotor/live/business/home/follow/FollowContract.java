/*
 * Declares both sides of the follow page. The presenter receives login-button, refresh and
 * load-more events, and the view receives rows to replace or append, full room lists for the
 * adapter, header visibility, spinner stops, and empty or network-error states.
 */
package com.valrotor.live.business.home.follow;

import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;
import com.valrotor.live.business.home.follow.bean.FollowPageItem;

import java.util.List;

public interface FollowContract {

    interface Presenter extends BasePresenter {
        void onNoLoginBtnClicked();

        void onRefresh();
        void onLoadMore();
    }

    interface View extends BaseView<Presenter> {
        void updateNoLoginViewStatus(boolean flag);
        void setAdapter(List<FollowPageItem> datas);
        void appendAdapter(List<FollowPageItem> datas);
        void updateLiveData(List<RoomItem> lives);
        void updateRecommendData(List<RoomItem> recommends);
        void stopLoadingMore();
        void stopRefresh();
        void showEmptyView();
        void showNetworkError();
    }

}
