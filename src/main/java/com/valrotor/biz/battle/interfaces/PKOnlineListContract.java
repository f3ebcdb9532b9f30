/*
 * MVP contract for the paged list of online anchors open to PK invitations. It mirrors the
 * attention list contract: refresh and loadMore feed updateList with an isRefresh flag,
 * finishLoadMore reports whether more data remains and whether loading succeeded, and setBottomDes
 * fills the footer text.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.bean.PKOnlineList;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

/**
 * @Classname PKOnlineListContract
 * @Description pk邀请
 */
public interface PKOnlineListContract {
    interface View extends BaseView<Presenter> {
        /**
         * 刷新或加载更多完成
         */
        void finishLoadMore(boolean noMoreData, boolean success);

        /**
         * 更新列表信息
         * @param data
         * @param isRefresh
         */
        void updateList(List<PKOnlineList.ListBean> data, boolean isRefresh);

        /**
         * 设置底部说明
         * @param inviteBottomDes
         */
        void setBottomDes(String inviteBottomDes);
    }
    /**
     * Invites act on one PKOnlineList.ListBean, so the rows the view holds carry what an invite
     * needs.
     */
    interface Presenter extends BasePresenter {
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
        void onInvite(PKOnlineList.ListBean listBean);

        /**
         * 获取在线列表
         */
        void getOnlineList();
    }
}
