/*
 * MVP contract for the invite waiting dialog: the view shows both avatars and the other name, and
 * the presenter cancels the invite.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface PKWaitingDlgContrace {
    interface Presenter extends BasePresenter {
        void cancelInvite(boolean isActive);
    }

    interface View extends BaseView<Presenter> {
        void updateUI(String myAvatar, String otherAvatar, String otherName);

        void dismiss();
    }
}
