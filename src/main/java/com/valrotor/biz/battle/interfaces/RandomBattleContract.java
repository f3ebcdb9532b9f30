/*
 * MVP contract for random matching: the presenter reacts to timeout, cancel and rematch. The view
 * switches between matching and failed states, shows the matched opponent and can dismiss the
 * battle container.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface RandomBattleContract {
    interface Presenter extends BasePresenter {
        void onMatchTimeout();

        void onCancelBtnClicked();

        /**
         * A rematch is expected to return the view to its matching state through
         * switchToMatchingStatus.
         */
        void onRematchBtnClicked();
    }

    /**
     * A successful match delivers the opponent's avatar URL as a String.
     */
    interface View extends BaseView<Presenter> {
        void onRandomMatchSuccess(String avatarUrl);

        void switchToMatchingStatus();

        void switchToMatchFailStatus();

        void dismissBattleContain();
    }
}
