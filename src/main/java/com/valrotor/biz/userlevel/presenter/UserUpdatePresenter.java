/*
 * Sends the level-up dialog's two network requests and passes their results to the view. Each
 * request puts its arguments in a parameter map and turns the map into a request body. It then
 * calls ApiService through ApiManager and applies QuScheduler's thread composition. In onNext, it
 * hands the data to the view only if the view is not null. subscribe and unsubscribe do nothing.
 */
package com.valrotor.biz.userlevel.presenter;

import com.minoto.biz.base.bean.UpdateGetRewardBean;
import com.minoto.biz.base.bean.UpdateUserLevelEquityBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.userlevel.interfaces.UserLevelDialogContract;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Describe: 用户升级弹窗Presenter
 */
public class UserUpdatePresenter implements UserLevelDialogContract.Presenter{

    /**
     * Set once in the constructor and checked for null before each callback.
     */
    private UserLevelDialogContract.View view;

    public UserUpdatePresenter(UserLevelDialogContract.View view) {
        this.view = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void requestEquityList(int beforeUserLevel, int afterUserLevel) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        // The keys are the parameter names sent in the request body, so they must match what the
        // server expects.
        params.put("beforeUserLevel", beforeUserLevel);
        params.put("afterUserLevel", afterUserLevel);

        RequestBody requestBody = RequestParams.getCanSendRequestParams(params);

        ApiManager.getInstance().getService(ApiService.class)
                .requestUserLevelEquity(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<List<UpdateUserLevelEquityBean>>() {
                    @Override
                    public void onNext(List<UpdateUserLevelEquityBean> list) {

                        // A null or empty result is ignored, so the equity section stays hidden.
                        if (list != null && !list.isEmpty() && view != null) {
                            view.setEquityList(list);
                        }
                    }
                });
    }


    @Override
    public void requestReceiveGiftPackstage(long rewardLogId) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("rewardLogId", rewardLogId);

        RequestBody requestBody = RequestParams.getCanSendRequestParams(params);

        ApiManager.getInstance().getService(ApiService.class)
                .requestUserLevelReceiveGiftPackstage(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<UpdateGetRewardBean>() {
                    @Override
                    public void onNext(UpdateGetRewardBean bean) {

                        // The reward item list is passed to the view as it is, and the view then
                        // swaps the open-gift section for the received list.
                        if (bean != null && view != null) {
                            view.setGiftPackstage(bean.getRewardLogItemList());
                        }
                    }
                });
    }
}
