/*
 * MVP contract whose view can show a toast and whose presenter handles total-session, win-rate,
 * item and back taps; none of these calls carry arguments.
 */
package com.galvilin.interfaces;

import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

public interface PKInviteListContract {

    interface View extends BaseView<Presenter>{
        void showToast();
    }

    interface  Presenter extends BasePresenter{
        void onTotalSession();
        void onWinRate();
        void onItemClick();
        void onBackClick();
    }
}
