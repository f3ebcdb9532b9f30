/*
 * Requests a user's profile with a body the caller built. The request is threaded through
 * QuScheduler.composeThread, and the resulting UserInfoBean is handed to the inherited view if one
 * is attached.
 */
package com.valrotor.live.presenter;

import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.valrotor.live.contract.UserInfoContract;

import okhttp3.RequestBody;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    @Override
    public void requestUserInfo(RequestBody params) {
        mModel.requestUserInfo(params)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<UserInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures get only HttpSubscriber's base handling; the view is not
                        // notified.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoBean entity) {
                        if (mView != null) {
                            mView.returnUserInfoData(entity);
                        }
                    }
                });
    }
}
