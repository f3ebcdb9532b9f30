/*
 * Loads the signed-in user's followed-room list in pages of 10 and sends each page to the view. A
 * page is requested with the score of the last room received; a refresh or login restarts from
 * score -1, and load-more continues from the stored score. The mRequesting flag lets only one
 * request run at a time; it is set before the call and cleared in onNext and onError. The
 * presenter registers on the event bus in subscribe, so each LoginEvent triggers a refresh, and
 * unregisters in unsubscribe.
 */
package com.valrotor.biz.business.follow.closed;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wlf.filedownloader.util.NetworkUtil;

public class FollowClosedPresenter implements FollowClosedContract.Presenter {
    private FollowClosedContract.View mView;
    /**
     * Paging cursor: -1 means start from the first page, any other value is the score of the last
     * room received.
     */
    private AtomicInteger mScore = new AtomicInteger(-1);
    /**
     * True from the moment a request is sent until it succeeds or fails.
     */
    private boolean mRequesting = false;

    public FollowClosedPresenter(FollowClosedContract.View view) {
        if(view != null) {
            mView = view;
        }
    }

    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe");
        EventBusUtils.register(this);
        requestFollowClosedData(false);
    }

    @Override
    public void unsubscribe() {
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onRefresh() {
        if(mRequesting){
            return;
        }
        requestFollowClosedData(false);
    }

    @Override
    public void onLoadMore() {
        if(mRequesting){
            return;
        }
        requestFollowClosedData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        QuLogUtils.w("onEventMainThread LoginEvent, userId:" + event.userId);
        onRefresh();
    }

    private void requestFollowClosedData(boolean isLoadmore) {
        // When signed out, nothing is requested and the view is not told.
        if (!QuAccountManager.getInstance().isLogin()) {
            QuLogUtils.d("requestFollowClosedData not login, return");
            return;
        }

        // Without a network the view shows its error state instead of sending a request.
        if (!NetworkUtil.isNetworkAvailable(ApplicationUtils.getApplication())) {
            if (mView != null) {
                mView.showNetworkError();
            }
            QuLogUtils.d("requestFollowClosedData network not available, return");
            return;
        }

        if(mRequesting){
            QuLogUtils.d("requestFollowClosedData mRequesting, return");
            return;
        }

        // A refresh resets the cursor; load-more keeps the score from the previous page.
        if (!isLoadmore) {
            mScore.set(-1);
        }

        Map<String, Object> params = new HashMap<>(3);
        params.put("score", mScore.intValue());
        params.put("pageSize", 10);
        // A fixed isLive value of 0 is sent with every request.
        params.put("isLive", 0);

        Gson json = new Gson();
        String content = json.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        mRequesting = true;
        ApiManager.getInstance().getService(ApiService.class).followTabList(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomList) {
                        if (roomList != null && roomList.contents != null) {
                            if (roomList.contents.size() > 0) {
                                // Stores the last room's score for the next load-more; a page
                                // whose last room has score 842 makes the next load-more send
                                // score 842. An empty page leaves the cursor unchanged.
                                mScore.set(roomList.contents.get(roomList.contents.size() - 1).score);
                            }

                            if (mView != null) {
                                // The request type fixes the callback: load-more appends, refresh
                                // replaces.
                                if (isLoadmore) {
                                    mView.appendAdapter(roomList.contents);
                                } else {
                                    mView.setAdapter(roomList.contents);
                                }
                            }
                        }
                        // Cleared even when the response or its contents are null, so later
                        // requests can run.
                        mRequesting = false;
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.showNetworkError();
                        }
                        // Clearing the flag here lets a retry send a new request after a failure.
                        mRequesting = false;
                    }
                });

    }
}
