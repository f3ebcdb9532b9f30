/*
 * Loads the followed-hosts live room list in pages, like the other presenter, but from the
 * followDataList endpoint and without exposure reporting. subscribe registers for login events and
 * loads the first page; onRefresh resets the score cursor, and onLoadMore continues from it. A
 * reply with followTotal 0 makes the view show its no-followed-hosts state; otherwise the items
 * replace or extend the list, and the view gets the reply's liveTotal count. mRequesting prevents
 * two requests from running at once.
 */
package com.valrotor.biz.business.follow.living;

import android.support.v7.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RoomItem;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wlf.filedownloader.util.NetworkUtil;

public class FollowLiveV2Presenter implements FollowLiveContract.Presenter {
    
    private FollowLiveContract.View mView;
    /**
     * Cursor sent as score: -1 for the first page, then the score of the last item received.
     */
    private int mScore = -1;
    /**
     * Guards against overlapping requests; cleared in both onNext and onError.
     */
    private boolean mRequesting = false;
    
    /**
     * Number of items asked for per page.
     */
    public static final int PAGE_SIZE = 10;
    
    public FollowLiveV2Presenter(FollowLiveContract.View view) {
        if (view != null) {
            this.mView = view;
        }
    }
    
    @Override
    public void subscribe() {
        QuLogUtils.d("subscribe");
        EventBusUtils.register(this);
        requestFollowLiveData(false);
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
        // Resetting to -1 makes the next request fetch the first page, which replaces the list
        // because loadMore is false.
        mScore = -1;
        requestFollowLiveData(false);
    }
    
    @Override
    public void onLoadMore() {
        if(mRequesting){
            return;
        }
        this.requestFollowLiveData(true);
    }
    
    /**
     * Left empty, so this presenter sends no room exposure events and keeps no record of shown
     * rooms.
     */
    @Override
    public void tryToReportRoomIndexShow(GridLayoutManager mLayoutManager, FollowLiveAdapter mLivingAdapter) {
    
    
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        QuLogUtils.w("onEventMainThread LoginEvent, userId:" + event.userId);
        onRefresh();
    }
    
    /**
     * Same preconditions as before: logged out does nothing, no network shows the error view, a
     * pending request drops the call.
     */
    private void requestFollowLiveData(boolean loadMore) {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(ApplicationUtils.getApplication())) {
            if (mView != null) {
                mView.showNetworkError();
            }
            return;
        }
        if (mRequesting) {
            return;
        }
    
        Map<String, Object> params = new HashMap<>(3);
        params.put("score",mScore);
        params.put("pageSize",PAGE_SIZE);
        params.put("isLive",1);
        String jsonString = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
        mRequesting = true;
        ApiManager.getInstance().getService(ApiService.class).followDataList(requestBody).compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<RoomListBean>(){
                    @Override
                    public void onNext(RoomListBean followAnchorInfo) {
                        if(followAnchorInfo != null) {
                            // With no followed hosts the view only switches to its empty state;
                            // the list, cursor and live count are not touched.
                            if(followAnchorInfo.followTotal == 0 ) {
                                if(mView != null) {
                                    mView.noFollowAnchor();
                                }
                            } else {
                                if(followAnchorInfo.contents != null){
                                    if(followAnchorInfo.contents.size()>0){
                                        for (RoomItem roomItem:followAnchorInfo.contents) {
                                            roomItem.enterType = 6;
                                        }
                                        // Only a non-empty page moves the cursor, e.g. a last item
                                        // with score 80 makes the next load more send score 80.
                                        mScore = followAnchorInfo.contents.get(followAnchorInfo.contents.size() - 1).score;
                                    }
                                    if(mView!= null){
                                        if(loadMore){
                                            mView.appendAdapter(followAnchorInfo.contents);
                                        }else{
                                            mView.setAdapter(followAnchorInfo.contents);
                                        }
                                        // Sent only when contents is non-null, after the list has
                                        // been set or appended.
                                        mView.updateFollowAnchorCount(followAnchorInfo.liveTotal);
                                    }
                                }
                            }
                        }
                        // Reached for every reply, including a null one, so later refresh and load
                        // more calls are not blocked.
                        mRequesting =false;
                    }
    
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if(mView!= null){
                            mView.showNetworkError();
                        }
                        mRequesting =false;
                    }
    
                });
    }
}
