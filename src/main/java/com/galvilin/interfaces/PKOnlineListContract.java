/*
 * Same shape as PKAttentionListContract but over PKOnlineList entries: the presenter fetches,
 * refreshes, pages and invites, and the view takes each page with an isRefresh flag, bottom text
 * and a load-more finish signal.
 */
package com.galvilin.interfaces;

import com.valrotor.common_define.beans.PKOnlineList;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

import java.util.List;

public interface PKOnlineListContract {

    interface View extends BaseView<Presenter>{
        void updateList(List<PKOnlineList.ListBean> listBeans, boolean isRefresh);
        void setBottomDes(String des);
        void finishLoadMore(boolean isRefresh,boolean needLoadMore);
    }

    interface Presenter extends BasePresenter{
        void getOnlineList();
        void refresh();
        void loadMore();
        void onInvite(PKOnlineList.ListBean bean);
    }
}
