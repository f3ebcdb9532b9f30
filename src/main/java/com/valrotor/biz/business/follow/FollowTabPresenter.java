/*
 * Links the follow tab view to login state. subscribe registers the presenter on the event bus,
 * and login and logout events then call switchMode on the view. Login taps open the account
 * manager's login flow with the view's context, and unsubscribe stops event delivery.
 */
package com.valrotor.biz.business.follow;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowTabPresenter implements FollowTabContract.Presenter {
    private FollowTabContract.View mView;

    public FollowTabPresenter(FollowTabContract.View view) {
        // A null view leaves mView null, and each later use checks for that first.
        if (view != null) {
            mView = view;
        }
    }

    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe");
        EventBusUtils.register(this);
    }

    @Override
    public void unsubscribe() {
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onLoginBtnClicked() {
        QuLogUtils.d("onLoginBtnClicked");
        if (mView != null) {
            QuAccountManager.getInstance().login(mView.getContext());
        }
    }

    /**
     * The two handlers are overloads picked by event type; ThreadMode.MAIN runs them on the main
     * thread so they may update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        QuLogUtils.w("onEventMainThread LoginEvent, userId:" + loginEvent.userId);

        if (mView != null) {
            mView.switchMode(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        QuLogUtils.w("onEventMainThread LogoutEvent");
        if (mView != null) {
            mView.switchMode(false);
        }
    }
}
