/*
 * MVP contract for choosing a PK mode. The presenter handles the combat, ask, random and record
 * entries and decides whether PK is enabled. The view toggles the receive-PK and melee buttons,
 * shows toasts, melee time tips, additions and battle level, and schedules delayed work through
 * postDelayed.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.bean.pk.BattleLevelInfo;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface PKModeChooseContract {
    interface Presenter extends BasePresenter {

        /**
         * 单人PK
         */
        void onCombatClick();

        void onAskClick();

        /**
         * The enable flag comes from the caller, so the presenter learns whether random matching
         * is allowed at click time.
         */
        void onRandomClick(boolean isEnable);

        void onPkRecordClick();

        /**
         * Both the origin and the maximize state are inputs, and enableReceivePkButton on the view
         * takes the same origin flag back.
         */
        void enablePk(boolean fromConverAnchor, boolean stateMaximize);
    }


    interface View extends BaseView<Presenter> {
        void enableReceivePkButton(boolean isEnable, boolean fromConverAnchor);

        void showToast(String msg);

        void postDelayed(Runnable runnable, long delayed);

        void updateAddition(String addition);

        void setMeleeTimeTips(String str);

        void meleeEnableClick(boolean enable);

        void updateBattleLevelStatus(BattleLevelInfo battleLevelInfo);
    }

}
