/*
 * MVP contract shaped like the anchor level one: the presenter requests by anchor id, and the view
 * is updated with a BattleAnchorLevelInfo.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.bean.pk.BattleAnchorLevelInfo;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface BattleSingleAnchorContract {
    interface View extends BaseView<Presenter> {
        void updateAnchorRankInfo(BattleAnchorLevelInfo battleAnchorLevelInfo);
    }

    interface Presenter extends BasePresenter {
        void requestAnchorBattleInfo(long anchorId);
    }
}
