/*
 * MVP contract for an anchor's battle level: the presenter requests by anchor id, and the view
 * takes a BattleAnchorLevelInfo to show.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.bean.pk.BattleAnchorLevelInfo;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface BattleAnchorLevelContract {
    interface View extends BaseView<Presenter> {
        void updateAnchorRankInfo(BattleAnchorLevelInfo battleAnchorLevelInfo);
    }

    interface Presenter extends BasePresenter {
        void requestAnchorBattleInfo(long anchorId);
    }
}
