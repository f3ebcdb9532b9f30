/*
 * Ties the home-tab view to its presenter; the presenter adds handlers for a search click and a
 * search long click.
 */
package com.valrotor.live.business.home;

import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

public interface HomeTabContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

        void onSearchBtnClicked();

        void onSearchIconLongClicked();
    }
}
