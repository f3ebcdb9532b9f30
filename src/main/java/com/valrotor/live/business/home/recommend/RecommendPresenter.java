/*
 * Builds the home tab's recommended page and pages more live rooms into it. A full load resets
 * paging and fires three requests in parallel: a banner list, a leaderboard list and the first
 * page of rooms. Their results are gathered into a RecommendZipBean and then flattened into typed
 * adapter rows, plus a flat room list for the view. Load-more fetches later pages by offset and
 * appends only the new rows. The constructor registers with EventBus so that visibility events can
 * trigger a refresh after an interval; subscribe starts the first load, and unsubscribe ends event
 * delivery.
 */
package com.valrotor.live.business.home.recommend;

import com.google.gson.Gson;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.BannerListBean;
import com.valrotor.common_define.beans.BoardListBean;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.RoomListBean;
import com.valrotor.common_define.beans.RoomListRequestParams;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.event.FragmentVisibleEvent;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.live.business.home.recommend.bean.RecommendPageItem;
import com.valrotor.live.business.home.recommend.bean.RecommendZipBean;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.Flowable;
import io.rong.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecommendPresenter implements RecommendContract.Presenter {

    /**
     * Held weakly so the presenter does not keep the view alive; getView returns null once the
     * view is collected or if the constructor got null.
     */
    private WeakReference<RecommendContract.View> mView;
    /**
     * Adapter rows (banner, leaderboard, title, rooms), cleared and rebuilt on every full load.
     */
    private List<RecommendPageItem> mRecommendData = new ArrayList<>();
    /**
     * Every room loaded so far, across all pages, in order; handed whole to updateLiveData after
     * each load.
     */
    private List<RoomItem> mRecommendLives = new ArrayList<>();
    /**
     * Offset sent as the request's score: "-1" for the first page, otherwise page times page size
     * as a string.
     */
    private String mRecommendScore = "-1";
    /**
     * Set at construction, so a visible event that comes sooner than the interval after creation
     * does not refresh.
     */
    private long mLastInvisibleTime = System.currentTimeMillis();
    /**
     * Milliseconds; replaced on each matching visibility event by the start manager's seconds
     * value times 1000.
     */
    private int mAutoRefreshTime = 10 * 60 * 1000;//default 10 min
    private static final int PAGE_SIZE_DEFAULT = 30;
    private int mCurPage = 0;
    /**
     * Blocks overlapping load-more requests; cleared in both the success and error callbacks.
     */
    private boolean mLoadingMore = false;

    /**
     * The isRegistered check avoids registering the same instance twice with the event bus.
     */
    public RecommendPresenter(RecommendContract.View view){
        if(view != null){
            mView = new WeakReference<>(view);
        }
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void subscribe() {
        requestRecommendPageData();
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        LogUtil.D("onRefresh");
        requestRecommendPageData();
    }


    @Override
    public void onLoadMore() {
        if(!mLoadingMore){
            mLoadingMore = true;
            mCurPage += 1;
            mRecommendScore = mCurPage * PAGE_SIZE_DEFAULT +"";
            requestMoreLiveData();
        }
    }

    /**
     * Acts only on events whose class matches the view's class; the cast means the view must be a
     * RecommendFragment.
     */
    public void onEventMainThread(FragmentVisibleEvent event){
        if(event == null || getView() == null){
            return;
        }

        LogUtil.D("onEventMainThread, clz:" + event.clz + ", visible:" + event.visible);
        if(event.clz.equals(((RecommendFragment)getView()).getClass())){
            IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
            if(appStartManager != null){
                mAutoRefreshTime = appStartManager.getHomePageAutoRefreshSeconds() * 1000;
            }
            if(event.visible){
                long now = System.currentTimeMillis();
                // With a 600000 ms interval, turning invisible at t and visible again at t +
                // 700000 triggers a full reload, but at t + 500000 it does not.
                if(now - mLastInvisibleTime >= mAutoRefreshTime){
                    requestRecommendPageData();
                    LogUtil.D("onEventMainThread, auto refresh triggered");
                }
            }else{
                mLastInvisibleTime = System.currentTimeMillis();
                LogUtil.D("onEventMainThread, update last invisible time:" + mLastInvisibleTime);
            }
        }
    }

    /**
     * Resets the score and page counter first, so later load-more calls count again from page 0.
     */
    private void requestRecommendPageData(){
        LogUtil.D("requestRecommendPageData");
        mRecommendScore = "-1";
        mCurPage = 0;
        Gson gson = new Gson();
        Flowable bannerFlowable
                = ApiManager.getInstence().getApi(1)
                .requestBannerList("/v1/data/banner4tab/2")
                .compose(RxHelper.handleResult());
        Flowable boardFlowable
                = ApiManager.getInstence().getApi(1)
                .requestBoardList("/v1/data/banner4tab/6")
                .compose(RxHelper.handleResult());
        // The first page asks for 30 rooms with score "-1"; the encoding reads the view's context,
        // so the view must still exist here.
        String params = gson.toJson(new RoomListRequestParams("1", mRecommendScore, "default_bg", 30));
        String encodePramas = CodecUtils.encode(getView().getContext(), params);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, encodePramas);
        Flowable listFlowable
                = ApiManager.getInstence().getApi(1)
                .requestList("/v1/data/tab", body)
                .compose(RxHelper.handleResult());
        RecommendZipBean recommendZipBean
                = new RecommendZipBean();
        // The merged stream emits each response as it arrives and holds any error until the other
        // sources finish, so results that did arrive are still kept.
        Flowable.mergeDelayError(bannerFlowable, boardFlowable,  listFlowable)
                .subscribe(
                        new RxSubscriber<Object>(getView().getContext()) {
                            @Override
                            public void onNext(Object o) {
                                LogUtil.D("onNext, o is:" + o.toString());
                                // The merged stream is untyped, so each response is routed by its
                                // runtime class into the matching field.
                                if(o instanceof BannerListBean){
                                    recommendZipBean.bannerListBean
                                            = (BannerListBean) o;
                                }else if(o instanceof RoomListBean){
                                    recommendZipBean.recommendData
                                            = (RoomListBean) o;
                                }else if(o instanceof BoardListBean){
                                    recommendZipBean.boardListBean
                                            = (BoardListBean) o;
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                LogUtil.D("onComplete");
                                // If no response arrived at all, the screen is left as it was.
                                if(recommendZipBean.bannerListBean == null
                                        && recommendZipBean.boardListBean==null
                                        && recommendZipBean.recommendData == null){
                                    return;
                                }
                                LogUtil.D("onComplete handleRecommendDataSuccess");
                                handleRecommendDataSuccess(recommendZipBean);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                LogUtil.D("onError, error is:" + t.getMessage());
                                // An error with nothing received shows the network error; an error
                                // after partial data still renders what arrived.
                                if(recommendZipBean.bannerListBean == null
                                        && recommendZipBean.boardListBean==null
                                        && recommendZipBean.recommendData == null){
                                    handleRecommendDataError(t);
                                }else{
                                    handleRecommendDataSuccess(recommendZipBean);
                                }
                            }
                        }
                );

    }

    public RecommendContract.View getView(){
        return mView != null ? mView.get() : null;
    }

    /**
     * Example: 3 banners, a leaderboard with 1 entry and 5 rooms give a banner row, a title row
     * and 5 room rows, 7 in all; the leaderboard needs at least 2 entries to get a row.
     */
    private void handleRecommendDataSuccess(RecommendZipBean dataBean){
        LogUtil.D("handleRecommendDataSuccess");
        if(getView() != null){
            // Clearing both lists first makes a refresh replace the rows rather than append to
            // them; with a null bean this leaves the lists empty and shows the empty view.
            clearAllData();
            if(dataBean == null){
                getView().showEmptyView();
            }else{
                if(dataBean.bannerListBean != null && dataBean.bannerListBean.banners != null && !dataBean.bannerListBean.banners.isEmpty()){
                    mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_BANNER, dataBean.bannerListBean));
                }
                if(dataBean.boardListBean != null && dataBean.boardListBean.banners != null && dataBean.boardListBean.banners.size() >= 2){
                    mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LEADER_BOARD, dataBean.boardListBean));
                }
                RoomListBean recommendData = dataBean.recommendData;
                if(recommendData != null && recommendData.contents != null && !recommendData.contents.isEmpty()){
                    mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_TITLE));
                    for (RoomItem item :
                            dataBean.recommendData.contents) {
                        mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, item));
                    }
                    mRecommendLives.addAll(recommendData.contents);
                }
                getView().setAdapter(mRecommendData);
                getView().updateLiveData(mRecommendLives);
            }

        }
    }

    private void handleRecommendDataError(Throwable t){
        LogUtil.D("handleRecommendDataError, error msg:" + t.getMessage());
        if(getView() != null){
            getView().showNetworkError();
        }
    }

    private void clearAllData(){
        mRecommendData.clear();
        mRecommendLives.clear();
    }

    private void requestMoreLiveData(){
        LogUtil.D("requestMoreLiveData, score is:" + mRecommendScore);
        if(getView() != null){
            // Uses the same endpoint and encoding as the first page, but with the offset score set
            // by onLoadMore.
            String params = new Gson().toJson(new RoomListRequestParams("1", mRecommendScore, "default_bg", PAGE_SIZE_DEFAULT));
            String encodePramas = CodecUtils.encode(getView().getContext(), params);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, encodePramas);
            Flowable<RoomListBean> testFlowable
                    = ApiManager.getInstence().getApi(1)
                    .requestList("/v1/data/tab", body)
                    .compose(RxHelper.handleResult());
            testFlowable.subscribe(
                    new RxSubscriber<RoomListBean>(getView().getContext(), false) {
                        @Override
                        public void onNext(RoomListBean roomListBean) {
                            handleLoadMoreDataSuccess(roomListBean);
                            // The flag is cleared after the rows are handled, so a new load-more
                            // can start.
                            mLoadingMore = false;
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Rolls the page back, never below zero, so the next onLoadMore
                            // recomputes the same offset and asks for that page again.
                            if(mCurPage > 0){
                                mCurPage -= 1;
                            }
                            handleLoadMoreDataError();
                            mLoadingMore = false;
                        }
                    }
            );
        }
    }

    private void handleLoadMoreDataSuccess(RoomListBean dataBean){
        if(getView() != null){
            // An empty or missing page stops load-more in the view and changes no stored data.
            if(dataBean == null || dataBean.contents == null || dataBean.contents.isEmpty()){
                getView().stopLoadingMore();
            }else{
                // Only the new rows go to appendAdapter, while the full room list goes to
                // updateLiveData.
                List<RecommendPageItem> recommendLives = new ArrayList<>();
                mRecommendLives.addAll(dataBean.contents);
                for (RoomItem item :
                        dataBean.contents) {
                    recommendLives.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, item));
                }
                getView().appendAdapter(recommendLives);
                getView().updateLiveData(mRecommendLives);
            }
        }
    }

    private void handleLoadMoreDataError(){
        if(getView() != null){
            getView().showNetworkError();
        }
    }
}
