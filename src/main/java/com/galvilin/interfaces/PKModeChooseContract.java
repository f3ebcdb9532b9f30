/*
 * MVP contract for picking a PK mode: the presenter handles random, ask, combat and record taps
 * plus enablePk, while the view shows toasts and toggles the receive-PK button.
 */
package com.galvilin.interfaces;

import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

public interface PKModeChooseContract {

    interface View extends BaseView<Presenter> {
        void showToast(String text);

        void enableReceivePkButton(boolean isEnable,boolean isFstPk);
    }

    interface  Presenter extends BasePresenter{

        void onRandomClick();

        void onAskClick();

        void onCombatClick();

        void onPkRecordClick();

        void enablePk(boolean isEnable,boolean isFixNick);
    }
}
