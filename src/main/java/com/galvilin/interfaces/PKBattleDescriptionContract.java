/*
 * MVP contract whose view shows a content string passed to updateUI and can dismiss itself; the
 * presenter adds nothing beyond BasePresenter.
 */
package com.galvilin.interfaces;

import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

public interface PKBattleDescriptionContract {

    interface View extends BaseView<Presenter>{

        void updateUI(String content);
        void dismiss();

    }

    interface Presenter extends BasePresenter{}
}
