/*
 * MVP contract for the paged list of followed anchors that can be invited to PK. The presenter
 * drives refresh, loadMore, invite and the initial fetch. The view gets each page through
 * updateList, with isRefresh telling a refresh apart from a further page. finishLoadMore then
 * reports whether more data remains and whether the load succeeded.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.bean.PKAttentionList;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

/**
 * @Classname PKAttentionListContract
 * @Description 邀请关注列表契约类
 */
public interface PKAttentionListContract {

    /**
     * After each load the view expects finishLoadMore, so its refresh or load-more indicator can
     * stop on success and on failure.
     */
    interface View extends BaseView<Presenter>{
        /**
         * 刷新或加载更多完成
         */
        void finishLoadMore(boolean noMoreData, boolean success);

        /**
         * 更新列表信息
         * @param data
         * @param isRefresh
         */
        void updateList(List<PKAttentionList.ListBean> data, boolean isRefresh);

        /**
         * 设置底部说明
         * @param inviteBottomDes
         */
        void setBottomDes(String inviteBottomDes);
    }
    /**
     * An invite acts on one ListBean taken from the rows the view received.
     */
    interface Presenter extends BasePresenter{
        /**
         * 刷新
         */
        void refresh();

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 邀请
         * @param listBean
         */
        void onInvite(PKAttentionList.ListBean listBean);

        /**
         * 获取关注列表
         */
        void getAttentionList();
    }
}
