/*
 * MVP contract for the PK record screen. The presenter handles session-count, win-rate, item and
 * back clicks, and also pages the records through refresh, loadMore and getRecordList. The view
 * shows pages of PKRecordList rows with an isRefresh flag, a header built from a
 * BattleRecordResultBean, and a finishLoadMore report on remaining data and success.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.bean.BattleRecordResultBean;
import com.minoto.biz.base.bean.PKRecordList;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

/**
 * @Classname PKRecordContract
 * @Description pk记录
 */
public interface PKRecordContract {

    interface View extends BaseView<Presenter> {
        /**
         * 刷新或加载更多完成
         *
         * @param noMoreData
         * @param success
         */
        void finishLoadMore(boolean noMoreData, boolean success);

        /**
         * 更新列表信息
         *
         * @param data
         * @param isRefresh
         */
        void updateList(List<PKRecordList.ListBean> data, boolean isRefresh);

        /**
         * 刷新头部数据
         * @param bean
         */
        void updateHeaderData(BattleRecordResultBean bean);
    }

    /**
     * Click handlers take no arguments, so the presenter must already hold any state they act on,
     * such as which row was chosen.
     */
    interface Presenter extends BasePresenter {
        //pk场次
        void onTotalSessionClick();

        //战绩
        void onWinRateClick();

        //item
        void onItemClick();

        void onBackClick();
        /**
         * 刷新
         */
        void refresh();

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 获取列表
         */
        void getRecordList();
    }
}
