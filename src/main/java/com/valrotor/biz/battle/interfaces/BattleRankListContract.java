/*
 * MVP contract for a battle rank list. The presenter declares nothing of its own, and the view
 * receives a whole BattleRankList.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.bean.pk.BattleRankList;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface BattleRankListContract {
    interface View extends BaseView<Presenter> {
        void updateRankListView(BattleRankList rankList);
    }

    interface Presenter extends BasePresenter {
    }
}
