/*
 * Drives a recommendation feed page: a refresh fetches a banner list, a board list and the first
 * page of live rooms together, then flattens whatever arrived into one ordered item list for the
 * view and inserts hot-anchor rows afterwards. Scrolling to the end requests further room pages by
 * score offset and appends them. Paging counters, the chosen key index and the two cached lists
 * are shared between the refresh and load-more paths, so a refresh resets the page state that
 * load-more builds on. The view is held weakly and every callback re-checks it. subscribe and
 * unsubscribe must be paired so the EventBus handlers are registered only while the page is
 * active.
 */
package com.valrotor.biz.business.recommend;

import com.google.gson.Gson;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.BoardListBean;
import com.minoto.biz.base.bean.HotAnchorList;
import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.RoomListRequestParams;
import com.minoto.biz.base.event.CloseJFLoginEvent;
import com.minoto.biz.base.event.GuideMaskClickEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.UpdateTaskPacketVisibleChangeEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.business.recommend.bean.RecommendZipBean;
import com.valrotor.biz.channel.api.ChannelApi;
import com.valrotor.biz.liveroom.LiveLoadManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendPresenter implements RecommendContract.Presenter {
    /**
     * Page size for every room request; it also scales the score offset sent when loading more.
     */
    private static final int PAGE_SIZE_DEFAULT = 30;

    /**
     * Held weakly so the presenter does not keep a destroyed view alive; null when the constructor
     * got a null view.
     */
    private WeakReference<RecommendContract.View> mView;
    /**
     * Flat list of every row the view shows (banner, board, live rooms, hot-anchor lists), rebuilt
     * on each refresh and handed to setAdapter.
     */
    private List<RecommendPageItem> mRecommendData = new ArrayList<>();
    /**
     * Only the room items, kept in load order and also used to filter hot-anchor recommendations.
     */
    private List<RoomItem> mRecommendLives = new ArrayList<>();
    /**
     * "-1" marks the first page; load-more sets it to the count of rooms already requested.
     */
    private String mRecommendScore = "-1";
    /**
     * Starts at construction time, so the first visible event within the refresh interval does not
     * trigger a reload.
     */
    private long mLastInvisibleTime = System.currentTimeMillis();
    /**
     * Default of 600000 ms (ten minutes), replaced by the start manager's value in seconds times
     * 1000 whenever visibility changes.
     */
    private int mAutoRefreshTime = 10 * 60 * 1000;
    private int mCurPage = 0;
    private boolean mLoadingMore = false;
    private int mKeyIndex = 1; //当前获取的key的索引
    /**
     * Sent with first-page requests; bumped on every refresh and never reset.
     */
    private int mPageDown = 1; //下拉
    /**
     * Sent with load-more requests; bumped before each one and rolled back on failure. A refresh
     * does not reset it.
     */
    private int mPageUp = 1;  //上拉

    public RecommendPresenter(RecommendContract.View view) {
        if (view != null) {
            mView = new WeakReference<>(view);
        }
    }

    @Override
    public void subscribe() {
        EventBusUtils.register(this);
        // Registration comes first so login and guide events that arrive during the config request
        // are not missed.
        ITaskRedPacketManager taskRedPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (taskRedPacketManager!=null){
            taskRedPacketManager.requestRedPacketConfig();
        }
    }

    @Override
    public void unsubscribe() {
        EventBusUtils.unRegister(this);
    }

    @Override
    public void onRefresh() {
        QuLogUtils.d("onRefresh");
        // The counter is bumped before the request so that getHomePageReq serialises the new
        // value.
        ++mPageDown;
        requestRecommendPageData();
    }

    @Override
    public void onLoadMore() {
        // Guard against overlapping loads; the flag is cleared only in the load-more onNext or
        // onError callbacks.
        if (!mLoadingMore) {
            mLoadingMore = true;
            ++mCurPage;
            ++mPageUp;
            // Score is the offset of the next page, e.g. after the first load-more mCurPage is 1
            // and the score is "30"; the second gives "60".
            mRecommendScore = mCurPage * PAGE_SIZE_DEFAULT + "";
            requestMoreLiveData();
        }
    }

    @Override
    public void onFragmentVisibleChanged(boolean isVisible) {
        QuLogUtils.d(" RecommendPresenter onFragmentVisibleChanged ,visible:" + isVisible);
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (startManager != null) {
            // Refreshed on each visibility change so a changed server setting applies without
            // restarting the page.
            mAutoRefreshTime = startManager.getHomePageAutoRefreshSeconds() * 1000;
        }
        if (isVisible) {
            // Elapsed time since the page was last hidden; e.g. hidden for 11 minutes with the
            // default interval triggers a reload, 5 minutes does not.
            if ((System.currentTimeMillis() - mLastInvisibleTime) >= mAutoRefreshTime) {
                //自动刷新
                ++mPageDown;
                requestRecommendPageData();
            }
            if (getView() != null) {
                getView().tryToReportCompletelyVisibleItem();
            }
        } else {
            // Only hiding updates the timestamp, so the interval measures time spent away from the
            // page.
            mLastInvisibleTime = System.currentTimeMillis();
            QuLogUtils.d("onEventMainThread, update last invisible time:" + mLastInvisibleTime);
            //数据上报
            if (getView() != null) {
                getView().onRecommendPageInvisible();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseJFLoginEvent loginEvent) {
        if (getView() != null) {
            getView().calculateHighlightRect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        // A login changes what is recommended, so it is treated like a pull-to-refresh.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuideMaskClickEvent event) {
        QuLogUtils.d("onEventMainThread GuideMaskClickEvent");
        if (getView() != null) {
            getView().checkToPerformClickEvent(event.x, event.y);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateTaskPacketVisibleChangeEvent event) {
        QuLogUtils.d("onEventMainThread UpdateTaskPacketVisibleChangeEvent");
        if (getView() != null) {
            getView().updateTaskPacketStatus();
        }
    }

    private void requestRecommendPageData() {
        QuLogUtils.d("requestRecommendPageData");
        // Resets load-more state so the next page after this refresh starts again at offset 30.
        mRecommendScore = "-1";
        mCurPage = 0;
        final Flowable<Object> request1 = ApiManager.getInstance()
                .getService(ApiService.class)
                .requestBannerListOld("v1/data/banner4tab/2")
                .compose(QuScheduler.<Object>composeThread());
        final Flowable<Object> request2 = ApiManager.getInstance()
                .getService(ApiService.class)
                .requestBoardList("v1/data/banner4tab/6")
                .compose(QuScheduler.<Object>composeThread());

        // Built before the request because getHomePageReq may pick a new key index that later
        // load-more calls reuse.
        String reqContent = getHomePageReq();
        Flowable<Object> request3 = null;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqContent);
        request3 = ApiManager.getInstance()
                .getService(ApiService.class)
                .requestListOld("v1/data/tab", body)
                .compose(QuScheduler.<Object>composeThread());
        // Collects each response by type; the three requests may emit in any order.
        final RecommendZipBean recommendZipBean = new RecommendZipBean();
        // mergeDelayError lets the successful requests deliver their results before any failure is
        // reported, so one failed request still leaves partial data for onError to show.
        Flowable.mergeDelayError(request1, request2, request3)
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        QuLogUtils.d("onNext, o is:" + o.toString());
                        if (o instanceof BannerListBean) {
                            recommendZipBean.bannerListBean = (BannerListBean) o;
                        } else if (o instanceof BoardListBean) {
                            recommendZipBean.boardListBean = (BoardListBean) o;
                        } else if (o instanceof RoomListBean) {
                            recommendZipBean.recommendData = (RoomListBean) o;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        QuLogUtils.d("onComplete");
                        // All three missing with no error means nothing to show, so the current
                        // content is left as is.
                        if (recommendZipBean.bannerListBean == null
                                && recommendZipBean.boardListBean == null
                                && recommendZipBean.recommendData == null) {
                            return;
                        }
                        QuLogUtils.d("onComplete handleRecommendDataSuccess");
                        handleRecommendDataSuccess(recommendZipBean);
                        // Hot anchors are fetched only after the list is rebuilt, because their
                        // insert positions are computed against mRecommendData.
                        requestHotAnchorList();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        QuLogUtils.d("onError, error is:" + t.getMessage());
                        // At least one request succeeded: the page shows partial content instead
                        // of an error.
                        if (recommendZipBean.bannerListBean != null
                                || recommendZipBean.boardListBean != null
                                || recommendZipBean.recommendData != null) {
                            //有一个不为空，则正常展示页面
                            handleRecommendDataSuccess(recommendZipBean);
                            requestHotAnchorList();
                        } else {
                            //全部为空，则展示页面错误
                            handleRecommendDataError(t);
                        }
                    }
                });
    }

    public RecommendContract.View getView() {
        return null == mView ? null : mView.get();
    }

    private void handleRecommendDataSuccess(RecommendZipBean data) {
        QuLogUtils.d("handleRecommendDataSuccess");
        // Returns before clearing so a detached view leaves the cached lists untouched.
        if (getView() == null) {
            return;
        }
        clearAllData();
        if (data == null) {
            getView().showEmptyView();
            return;
        }
        if (data.bannerListBean != null &&
                data.bannerListBean.banners != null &&
                !data.bannerListBean.banners.isEmpty()) {
            mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_BANNER, data.bannerListBean));
        }
        // The board row needs at least two entries; with one or none it is omitted.
        if (data.boardListBean != null &&
                data.boardListBean.banners != null &&
                data.boardListBean.banners.size() >= 2) {
            mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LEADER_BOARD, data.boardListBean));
        }

        RoomListBean bean = data.recommendData;
        if (bean != null && bean.contents != null && !bean.contents.isEmpty()) {
            ITaskRedPacketManager managerByType = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
            // Red-packet flags go to one room in each consecutive pair. For 5 rooms, forCount is
            // 2, so one of index 0 or 1 and one of 2 or 3 is flagged, and index 4 never is.
            if (managerByType != null && managerByType.displayRedPacket()) {
                List<Integer> randomList = new ArrayList<>();
                int forCount = data.recommendData.contents.size() / 2;
                for (int i = 0; i < forCount; i++) {
                   int  base = 2 * i;
                   // nextInt(2) yields 0 or 1, choosing the first or second room of pair i.
                   int  flagPos = base + new Random().nextInt(2);
                   QuLogUtils.d("handleRecommendDataSuccess flagPos is :"+flagPos);
                   randomList.add(flagPos);
                }
                for (int j=0;j<data.recommendData.contents.size();j++) {
                    RoomItem item= data.recommendData.contents.get(j);
                    if(randomList.contains(j)){
                       // Flags are only ever set, never cleared, on the room objects from the
                       // response.
                       item.redPacketFlag = true;
                    }
                    mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, item));
                }
            } else {
                for (RoomItem roomItem : data.recommendData.contents) {
                    mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, roomItem));
                }
            }


            mRecommendLives.addAll(bean.contents);
        }
        getView().setAdapter(mRecommendData);
        getView().updateLiveData(mRecommendLives);
        // Batch "1" is reported for the first page, only when rooms were loaded.
        if(!mRecommendLives.isEmpty()){
            reportPageSlide("1");
        }
    }

    private void handleRecommendDataError(Throwable t) {
        QuLogUtils.d("handleRecommendDataError, error msg:" + t.getMessage());
        if (getView() != null) {
            getView().showNetworkError();
        }
    }

    private void clearAllData() {
        mRecommendData.clear();
        mRecommendLives.clear();
    }

    private void requestMoreLiveData() {
        QuLogUtils.d("requestMoreLiveData, score is:" + mRecommendScore + ", mKeyIndex:" + mKeyIndex);
        if (getView() == null) {
            return;
        }
        // Reuses the key index chosen on the last refresh so later pages come from the same key;
        // the sixth argument is 2 here and 1 in getHomePageReq.
        RoomListRequestParams requestParams = new RoomListRequestParams("1", mRecommendScore, "default_bg", PAGE_SIZE_DEFAULT, mKeyIndex, 2, mPageUp);
        String json = new Gson().toJson(requestParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiManager.getInstance()
                .getService(ApiService.class)
                .requestListOld("v1/data/tab", body)
                .compose(QuScheduler.<RoomListBean>composeThread())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean bean) {
                        handleLoadMoreDataSuccess(bean);
                        // Cleared after handling so a second load-more cannot start while this
                        // page is being appended.
                        mLoadingMore = false;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undo the page advance so a retry asks for the same offset; mCurPage is
                        // never taken below 0.
                        if (mCurPage > 0) {
                            --mCurPage;
                        }
                        --mPageUp;
                        handleLoadMoreDataError();
                        mLoadingMore = false;
                    }
                });
    }

    private void handleLoadMoreDataSuccess(RoomListBean bean) {
        if (getView() == null) {
            return;
        }
        // An empty page stops the load-more indicator without changing the lists.
        if (bean == null || bean.contents == null || bean.contents.isEmpty()) {
            getView().stopLoadingMore();
            return;
        }
        List<RecommendPageItem> items = new ArrayList<>();
        // Rooms are added to the shared list before being wrapped, so updateLiveData gets the full
        // accumulated list.
        mRecommendLives.addAll(bean.contents);
        ITaskRedPacketManager managerByType = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (managerByType != null && managerByType.displayRedPacket()) {
            List<Integer> randomList = new ArrayList<>();
            // Same pairwise flagging as the first page, indexed within this page only.
            int forCount = bean.contents.size() / 2;
            for (int i = 0; i < forCount; i++) {
                int base = 2 * i;
                int flagPos = base + new Random().nextInt(2);
                QuLogUtils.d(" handleLoadMoreDataSuccess flagPos is :"+flagPos);
                randomList.add(flagPos);
            }
            for (int j=0;j<bean.contents.size();j++) {
                RoomItem item = bean.contents.get(j);
                if(randomList.contains(j)){
                    item.redPacketFlag = true;
                }
                items.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, item));
            }
        } else {
            for (RoomItem roomItem : bean.contents) {
                items.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, roomItem));
            }
        }
        getView().appendAdapter(items);
        getView().updateLiveData(mRecommendLives);
        // Batch number is page plus one, e.g. the first load-more (mCurPage 1) reports "2".
        reportPageSlide((mCurPage + 1) + "");
    }

    private void handleLoadMoreDataError() {
        if (getView() != null) {
            getView().showNetworkError();
        }
    }

    private void reportPageSlide(String pageId) {
        QuLogUtils.d("Report", "reportPageSlide pageId:" + pageId);
        // Single-entry map holding the batch number for the slide event.
        Map<String, String> map = new HashMap<>(1);
        map.put("batch", pageId);
        ReportUtils.reportEventDelay("/page/index/recommend", "index_slide", "click", map);
    }

    private String getHomePageReq() {
        IAppStartManager home = ApplicationUtils.getStartManager();
        if (home != null) {
            int keyAmount = home.getRecommendKeyAmount();
            // With several keys one is picked at random in 1..keyAmount, e.g. keyAmount 3 gives 1,
            // 2 or 3; with one key or no manager the previous mKeyIndex is kept.
            if (keyAmount > 1) {
                Random random = new Random();
                mKeyIndex = random.nextInt(keyAmount) + 1;
                // Shared with LiveLoadManager so both use the same key.
                LiveLoadManager.getInstance().setKeyIndex(mKeyIndex);
            }
        }
        QuLogUtils.d("request first, mKeyIndex:" + mKeyIndex);
        // mRecommendScore is always "-1" here because requestRecommendPageData resets it first.
        RoomListRequestParams bean = new RoomListRequestParams("1", mRecommendScore, "default_bg", PAGE_SIZE_DEFAULT, mKeyIndex, 1, mPageDown);
        return new Gson().toJson(bean);
    }

    private void requestHotAnchorList() {
        ChannelApi.getHotAnchorRecommend()
                .compose(QuScheduler.<HotAnchorList>composeThread())
                .subscribe(new HttpSubscriber<HotAnchorList>() {
                    @Override
                    public void onNext(HotAnchorList hotAnchorList) {
                        Map<Integer, List<RoomItem>> data = hotAnchorList.getRecommendData();
                        // No hot-anchor data leaves the list unchanged.
                        if (EmptyCheckUtils.isMapEmpty(data)) {
                            return;
                        }
                        //遍历map
                        for (int offset : data.keySet()) {
                            RoomListBean bean = new RoomListBean(data.get(offset));
                            RecommendPageItem item = new RecommendPageItem(bean);
                            appendMoreItem(item, offset);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void appendMoreItem(RecommendPageItem recommendPageItem, int itemNeedRemoveCount) {
        if (getView() == null) {
            return;
        }
        //如果推荐数据中，已经有热门推荐主播so，就不再往下插入热门推荐主播so了
        if (recommendPageItem.getItemType() == RecommendPageItem.RECOMMEND_HOME_HOT_ANCHOR_LIST) {
            // Filtered against the rooms already listed; a null result or empty contents means
            // nothing is left to insert.
            RecommendPageItem item = HotAnchorListUtils.INSTANCE.removeRecommendHost(recommendPageItem,
                    mRecommendLives);
            if (item == null) {
                return;
            }
            if (item.hotAnchorList == null
                    || EmptyCheckUtils.isListEmpty(item.hotAnchorList.contents)) {
                return;
            }
            // The offset is turned into a zero-based index and then adjusted for the rows already
            // in mRecommendData.
            int adjustPosition = HotAnchorListUtils.INSTANCE.calculateHotAnchorIndex(itemNeedRemoveCount - 1, mRecommendData);
            // Positions at or past the end of the list are skipped rather than appended.
            if(mRecommendData.size() <= adjustPosition) {
                return;
            }
            // Prevents two hot-anchor rows at the same spot, e.g. if a second group maps to the
            // same position.
            if (mRecommendData.get(adjustPosition)
                    .getItemType() == RecommendPageItem.RECOMMEND_HOME_HOT_ANCHOR_LIST) {
                return;
            }
            getView().appendAdapter(item, adjustPosition);
        }
    }
}
