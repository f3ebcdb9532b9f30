/*
 * MVP contract for a paged attention list: the presenter fetches, refreshes or loads more pages
 * and invites a chosen entry, and the view gets each page with an isRefresh flag, bottom text, and
 * a load-more finish signal.
 */
package com.galvilin.interfaces;

import com.valrotor.common_define.beans.PKAttentionList;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

import java.util.List;

public interface PKAttentionListContract {

    interface View extends BaseView<Presenter>{
        void updateList(List<PKAttentionList.ListBean> listBeans, boolean isRefresh);
        void setBottomDes(String des);
        void finishLoadMore(boolean isRefresh,boolean needLoadMore);
    }

    interface Presenter extends BasePresenter{
        void getAttentionList();
        void refresh();
        void loadMore();
        void onInvite(PKAttentionList.ListBean bean);
    }
}
