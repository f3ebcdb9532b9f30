/*
 * Loads the followed-hosts live room list page by page and reports which rooms the user has fully
 * seen. subscribe registers for login events and loads the first page, and every login event
 * refreshes the list. Each request sends mScore as a cursor, and the reply either replaces the
 * view's list (first page) or is appended to it (load more); mRequesting blocks overlapping
 * requests. tryToReportRoomIndexShow is driven from outside with the list's layout manager and
 * adapter; it sends one delayed report event per newly seen room and keeps the keys it reported in
 * mLastReportData.
 */
package com.valrotor.biz.business.follow.living;

import android.support.v7.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.util.NetworkUtil;

/**
 * @description: 关注的人直播
 */
public class FollowLivePresenter implements FollowLiveContract.Presenter {
    
    /**
     * Stays null if the constructor got null, so every view call below checks it first.
     */
    private FollowLiveContract.View mView;
    /**
     * Paging cursor: -1 asks for the first page, and after each non-empty page it holds the score
     * of that page's last item.
     */
    private int mScore = -1;
    /**
     * Set just before a request is sent and cleared in both onNext and onError, so refresh and
     * load more are dropped while a reply is pending.
     */
    private boolean mRequesting = false;
    /**
     * Holds "userId_pos" keys of rooms already reported, so a room is not reported again while it
     * stays on screen.
     */
    private List<String> mLastReportData = new ArrayList<>();
    
    public FollowLivePresenter(FollowLiveContract.View view) {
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
        if (mLastReportData != null) {
            mLastReportData.clear();
        }
    }
    
    /**
     * Clears the report keys and resets the cursor so the first page is fetched and, with loadMore
     * false, replaces the list, after which every visible room can be reported again.
     */
    @Override
    public void onRefresh() {
        if(mRequesting){
            return;
        }
        if(mLastReportData != null){
            mLastReportData.clear();
        }
        mScore = -1;
        requestFollowLiveData(false);
    }
    
    @Override
    public void onLoadMore() {
        if(mRequesting){
            return;
        }
        // Keeps mScore, so the server continues after the last item already shown.
        this.requestFollowLiveData(true);
    }
    
    @Override
    public void tryToReportRoomIndexShow(GridLayoutManager mLivingLayoutManager, FollowLiveAdapter mLivingAdapter) {
        if(mView == null){
            return;
        }
        if(mLivingLayoutManager ==null ){
            return ;
        }
        if(mLivingAdapter == null || EmptyCheckUtils.isListEmpty(mLivingAdapter.getDates())){
            return;
        }
        // Only fully visible items count as shown; -1 from either call means nothing is fully
        // visible and nothing is reported.
        int firstPosition = mLivingLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPosition = mLivingLayoutManager.findLastCompletelyVisibleItemPosition();
        if(firstPosition == -1 || lastPosition ==-1){
            return ;
        }
        List<RoomItem>dates = mLivingAdapter.getDates();
        int datesSize = dates.size();
        String tempHostUserId = "";
        String tempAlgorithm = "";
        String tempRoomNid = "";
        JSONObject recommendObj = new JSONObject();
        // The bound on datesSize keeps positions the layout reports but the adapter list no longer
        // holds from causing an index error.
        for (int pos = firstPosition; pos <= lastPosition && pos < datesSize; pos++) {
            RoomItem roomItem = dates.get(pos);
            if(!mLastReportData.contains(roomItem)){
                String hostUserId = appendHostUerIdWithPos(roomItem, pos);
                String algorithm = appendReportData(roomItem,pos);
                // The key carries the position, so the same host moved to a new position counts as
                // a new exposure.
                if (!mLastReportData.contains(hostUserId)) {
                    String roomNid = "";
                    if(roomItem.roomData != null){
                        roomNid = "" + roomItem.roomData.roomNid;
                        try {
                            // recommendObj keeps growing over the loop, so each event carries the
                            // recommend types of every room reported so far in this pass, keyed by
                            // roomNid.
                            recommendObj.put(roomNid,roomItem.recommendType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (pos == lastPosition ) {
                        tempHostUserId = tempHostUserId + hostUserId;
                        tempAlgorithm += algorithm;
                        tempRoomNid = tempRoomNid +roomNid;
                    } else {
                        tempHostUserId = tempHostUserId + hostUserId + ",";
                        tempAlgorithm += algorithm+",";
                        tempRoomNid = tempRoomNid +roomNid+",";
                    }
                    // The id strings grow through the loop. With rooms 7 and 9 at positions 0 and
                    // 1, 1 being the last, the first event sends authorid "7_0," and the second "7_0,9_1".
                    Map<String,Object>params = new HashMap<>(5);
                    params.put("authorid",tempHostUserId);
                    params.put("algorithm",tempAlgorithm);
                    params.put("roomNid",tempRoomNid);
                    params.put("channel_id",1);
                    params.put("home_tabid",1);
                    params.put("home_tabtitle","关注");
                    // Unlike the id strings, this flag describes only the room being reported now.
                    params.put("room_redpacket",roomItem.hasRacket()?"1":"0");
                    params.put("recommendType",recommendObj.toString());
                    ReportUtils.reportEventDelay("/page/index/recommend","index_roomeshow",
                            "show",params);
                    // Recorded after the event is queued, so the next call with the same items on
                    // screen sends nothing.
                    mLastReportData.add(hostUserId);
                }
            }
        }
        //清除第一个可见之前的缓存数据。
        for (int pos = 0;pos < mLivingLayoutManager.findFirstVisibleItemPosition() && pos < dates.size(); pos++) {
            RoomItem roomItem = dates.get(pos);
            if(roomItem != null ){
                String hostUserId = appendHostUerIdWithPos(roomItem, pos);
                if (mLastReportData.contains(hostUserId)) {
                    mLastReportData.remove(hostUserId);
                }
            }
        }
        //清除最后一个可见之后的缓存数据。
        for (int pos = mLivingLayoutManager.findLastVisibleItemPosition()+1;pos <dates.size(); pos++) {
            if(dates.get(pos) != null){
                String hostUserId = appendHostUerIdWithPos(dates.get(pos), pos);
                if (mLastReportData.contains(hostUserId)) {
                    mLastReportData.remove(hostUserId);
                }
            }
        }
    }
    
    /**
     * Builds the dedup key, e.g. host 7 at position 3 gives "7_3"; a missing room or anchor gives
     * "0_3".
     */
    private String appendHostUerIdWithPos(RoomItem roomItem, int pos){
        return (roomItem!=null && roomItem.anchorData!=null ? roomItem.anchorData.userId : 0) + "_" + pos;
    }
    
    /**
     * Builds one algorithm entry as userId_pos_userType_algorithmicGroup, e.g. host 7 at position
     * 3 with userType 2 and group "A" gives "7_3_2_A"; missing parts fall back to 0 or an empty
     * group.
     */
    private String appendReportData(RoomItem roomData,int pos){
        return (roomData != null && roomData.anchorData != null ? roomData.anchorData.userId : 0) + "_" + pos + "_"
                + (roomData!=null ? roomData.userType:0) + "_"
                + (roomData!=null ? roomData.algorithmicGroup:"");
    }
    
    /**
     * Delivered on the main thread, and onRefresh reloads the list for the new account unless a
     * request is already pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        QuLogUtils.w("onEventMainThread LoginEvent, userId:" + event.userId);
        onRefresh();
    }
    
    private void requestFollowLiveData(boolean loadMore) {
        // Checks run in order: logged out does nothing, no network shows the error view, and a
        // pending request drops the call.
        if(!QuAccountManager.getInstance().isLogin()){
            return;
        }
        if(!NetworkUtil.isNetworkAvailable(ApplicationUtils.getApplication())){
            if(mView!= null){
                mView.showNetworkError();
            }
            return;
        }
        if(mRequesting){
            return;
        }
        // Serialized as JSON, e.g. {"score":-1,"pageSize":10,"isLive":1} for the first page.
        Map<String, Object> params = new HashMap<>(3);
        params.put("score",mScore);
        params.put("pageSize",10);
        params.put("isLive",1);
        String jsonString = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonString);
        mRequesting = true;
        ApiManager.getInstance().getService(ApiService.class).followTabList(requestBody).compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<RoomListBean>(){
                    @Override
                    public void onNext(RoomListBean listBean) {
                        if(listBean !=null && listBean.contents!=null){
                            if(listBean.contents.size()>0){
                                for (RoomItem roomItem:listBean.contents) {
                                    roomItem.enterType = 6;
                                }
                                // With a page whose last item has score 120, the next load more
                                // sends score 120; an empty page leaves the cursor unchanged.
                                mScore = listBean.contents.get(listBean.contents.size() - 1).score;
                            }
                            if(mView != null){
                                // An empty page still reaches the view, so a refresh that returns
                                // nothing clears the list.
                                if(loadMore){
                                    mView.appendAdapter(listBean.contents);
                                }else{
                                    mView.setAdapter(listBean.contents);
                                }
                            }
                        }
                        // Cleared even when the reply or its contents are null, in which case the
                        // view is left unchanged.
                        mRequesting =false;
                    }
                    
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if(mView!= null){
                            mView.showNetworkError();
                        }
                        // Clearing the flag here lets the user retry after a failure.
                        mRequesting =false;
                    }
                    
                });
    }
}
