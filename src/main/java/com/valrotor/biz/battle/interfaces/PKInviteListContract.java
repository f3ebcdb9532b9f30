/*
 * MVP contract for a PK invitation screen: the presenter reacts to session-count, win-rate, item
 * and back clicks, and the view can only show a toast, with no message passed.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

/**
 * @Classname PKInviteListContract
 * @Description pk邀请
 */
public interface PKInviteListContract {
    interface View extends BaseView<Presenter> {

        void showToast();
    }
    interface Presenter extends BasePresenter {

        //pk场次
        void onTotalSession();

        //战绩
        void onWinRate();

        //item
        void onItemClick();

        void onBackClick();
    }
}
