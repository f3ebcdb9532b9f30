/*
 * MVP contract for a waiting dialog: the view sets title, subtitle and button text or dismisses
 * itself, and the presenter cancels the invite.
 */
package com.galvilin.interfaces;

import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

public interface PKWaitingDlgContrace {

    interface View extends BaseView<Presenter> {
        void updateUI(String title, String subTitle, String btnName);
        void dismiss();
    }

    interface Presenter extends BasePresenter{
        void cancelInvite(boolean needBlackList);
    }
}
