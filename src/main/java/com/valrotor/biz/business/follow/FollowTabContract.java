/*
 * MVP contract for the follow tab: the view switches between logged-in and logged-out layouts, and
 * the presenter handles login taps.
 */
package com.valrotor.biz.business.follow;

import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface FollowTabContract {

    interface View extends BaseView<FollowTabContract.Presenter> {
        void switchMode(boolean isLogin);
    }

    interface Presenter extends BasePresenter{
        void onLoginBtnClicked();
    }
}
