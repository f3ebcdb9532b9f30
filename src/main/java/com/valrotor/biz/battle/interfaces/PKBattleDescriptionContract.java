/*
 * MVP contract for a description dialog: the view shows one description string and can dismiss
 * itself, and the presenter adds nothing.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface PKBattleDescriptionContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {

        void updateUI(String desc);

        void dismiss();

    }
}
