/*
 * MVP contract for a paged battle record screen: the presenter fetches, refreshes and pages
 * records and handles total-session, win-rate, item and back taps.
 */
package com.galvilin.interfaces;

import com.valrotor.common_define.beans.BattleRecordResultBean;
import com.valrotor.common_define.beans.PKRecordList;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

import java.util.List;

public interface PKRecordContract {

    interface View extends BaseView<Presenter>{
        void updateList(List<PKRecordList.ListBean> listBeans, boolean isRefresh);
        /**
         * Header data arrives as a separate BattleRecordResultBean rather than inside a page, so
         * the view can update the header and the list independently.
         */
        void updateHeaderData(BattleRecordResultBean data);
        void finishLoadMore(boolean isRefresh,boolean needLoadMore);
    }

    interface Presenter extends BasePresenter{
        void getRecordList();
        void refresh();
        void loadMore();
        void onTotalSessionClick();

        void onWinRateClick();

        void onItemClick();

        void onBackClick();
    }
}
