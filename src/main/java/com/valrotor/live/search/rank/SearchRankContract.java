/*
 * MVP contract for the search rank strip. The presenter adds no methods of its own, and the view
 * receives both rank lists in one call.
 */
package com.valrotor.live.search.rank;

import com.norvarel.qukan.mvp.base.BaseView;
import com.minoto.biz.base.bean.SearchRankZipBean;
import com.minoto.biz.base.mvp.BasePresenter;

public interface SearchRankContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {

        void updateRankList(SearchRankZipBean rankList);
    }
}
