/*
 * Presenter for a tabbed home channel screen. It loads the tab strip, fetches room lists for the
 * selected tab (recommend, follow, a generic category, or watch history) through repositories and
 * APIs, and hands the view a rebuilt list of page items: task card, loop item, live rooms, banner
 * and hot anchors. Each asynchronous request captures the current TabMemory, and any result whose
 * tab selection has since changed is dropped by isSameCurrentTab. mRecommendData and
 * mRecommendLives are cleared on every full refresh and appended on load-more, and mLoadingMore
 * keeps load-more requests from overlapping. subscribe registers the event buses and starts
 * loading, and unsubscribe undoes that, cancels queued handler work and disconnects IM.
 */
package com.valrotor.biz.business.channel.mvp;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.BusUtils;
import com.valrotor.biz.component.ComponentBusTag;
import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.api.api_im.IMApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.HomeTaskBean;
import com.minoto.biz.base.bean.HopeStayBean;
import com.minoto.biz.base.bean.HotAnchorList;
import com.minoto.biz.base.bean.QLoveTabConfig;
import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.RoomListBeanWrap;
import com.minoto.biz.base.bean.RoomLoopBean;
import com.minoto.biz.base.bean.TabItem;
import com.minoto.biz.base.bean.TaskCardInfo;
import com.minoto.biz.base.bean.WatchHistoryBean;
import com.minoto.biz.base.bean.home.ChannelContent;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.event.AppFrontAndBackEvent;
import com.minoto.biz.base.event.AppStartConfigV2ReadyEvent;
import com.minoto.biz.base.event.CantJoinDialogDismissEvent;
import com.minoto.biz.base.event.CantJoinRoomEvent;
import com.minoto.biz.base.event.EnterRoomRandomEvent;
import com.minoto.biz.base.event.GuideMaskClickEvent;
import com.minoto.biz.base.event.HomeTaskBeanEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.event.UpdateTaskPacketVisibleChangeEvent;
import com.minoto.biz.base.event.UploadUserInfoEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.mvp.UQPresenter;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.api.AccountApi;
import com.valrotor.biz.business.channel.dialog.HopeStayDialog;
import com.valrotor.biz.business.channel.repository.FollowListRepository;
import com.valrotor.biz.business.channel.repository.RecommendRepository;
import com.valrotor.biz.business.channel.repository.TabListRepository;
import com.valrotor.biz.business.channel.task.HomeTaskViewManager;
import com.valrotor.biz.business.history.HistoryApi;
import com.valrotor.biz.business.recommend.HotAnchorListUtils;
import com.valrotor.biz.business.recommend.bean.RecommendZipBean;
import com.valrotor.biz.channel.api.ChannelApi;
import com.valrotor.biz.channel.event.ChannelEventUtils;
import com.valrotor.biz.chat.chat_guide.QuickChatViewModel;
import com.valrotor.biz.firstpay.FirstPayApi;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.liveroom.uqplayer.PlayerHelper;
import com.valrotor.biz.noble.NobleCheckExpireDialog;
import com.valrotor.biz.task.manager.UqTaskManager;
import com.valrotor.biz.task.utils.TaskReportUtils;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.live.app.LiveApp;
import com.valrotor.sp.SPDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelPresenterC extends UQPresenter<IChannelViewC> {

    /**
     * Static, so it is shared by every presenter instance. The first loop item shown flips it to
     * true and calls showFollowTipDot(true) once. Only a foreground event resets it, which lets
     * the dot appear again.
     */
    private static boolean hasShowFollowTipDot = false;
    /**
     * Fixed tab positions: index 0 loads the recommend page and index 1 loads the follow list. Any
     * other index, unless it is a history tab, goes to refreshTab and uses that tab's
     * userCategory.
     */
    public static final int POSITION_RECOMMEND = 0;
    public static final int POSITION_FOLLOW = 1;
    /**
     * requestTabs treats fewer than this many tabs as "tabs not loaded yet" and fetches them, so a
     * list of 0 or 1 tabs always triggers a fetch.
     */
    public static final int DEFAULT_TAB_COUNT = 2;

    /**
     * Created lazily by getTabItems. subscribe clears it and displayTabs refills it. Every tab
     * index stored in currentTab is meant to point into this list.
     */
    private List<TabItem> tabItems;

    public List<TabItem> getTabItems() {
        if (tabItems == null) {
            tabItems = new ArrayList<>();
        }
        return tabItems;
    }

    /**
     * Identifies one tab selection, not just a tab position. Because createTime is part of
     * equality, selecting tab 0, then 1, then 0 again gives two different tab-0 memories, and a
     * late response from the first selection fails isSameCurrentTab.
     */
    public static final class TabMemory {
        //tab索引位置
        public int tabIndex;
        //tab创建的时间戳
        public long createTime;

        /**
         * The timestamp is taken at construction, so two memories for the same index created in
         * the same millisecond would compare equal.
         */
        public TabMemory(int index) {
            this.tabIndex = index;
            this.createTime = System.currentTimeMillis();
        }

        @Override
        public boolean equals(Object obj) {
            // Also covers null, since instanceof is false for a null reference.
            if (obj instanceof TabMemory == false) {
                return false;
            }
            TabMemory other = (TabMemory) obj;
            // Both the index and the creation time must match. A response from an earlier
            // selection of the same index is therefore rejected.
            return tabIndex == other.tabIndex && createTime == other.createTime;
        }

        @Override
        public int hashCode() {
            return super.hashCode() + (tabIndex + "" + createTime).hashCode();
        }

        @Override
        public String toString() {
            return "TabMemory{" +
                    "tabIndex=" + tabIndex +
                    ", createTime=" + createTime +
                    '}';
        }
    }

    public static final int PAGE_SIZE = 10;

    /**
     * 首次加载数据时间
     */
    private long reqFirstTime;
    /**
     * 下次请求数据时间
     */
    private long reqNextTime;

    private long onCreateTime;

    private final int MSG_DELAY_1 = 1;
    /**
     * The only message the handler acts on. requestHotAnchorList posts it 100 ms (TIME_DELAY)
     * after its response or error, so the banner request runs after the hot-anchor results.
     */
    private final int MSG_DELAY_2 = 2;
    private final long TIME_DELAY = 100;

    /**
     * Adapter rows for the current tab, in display order. Full refreshes rebuild it from scratch
     * and it is passed to view.setAdapter. Load-more pages go to the view through appendAdapter
     * instead.
     */
    private List<RecommendPageItem> mRecommendData = new ArrayList<>();
    /**
     * Plain room items shown on the current tab. They are used for deduplication on load-more, for
     * the hope-stay dialog check, for random room entry, and are pushed through
     * view.updateLiveData.
     */
    private List<RoomItem> mRecommendLives = new ArrayList<>();
    /**
     * Starts at construction time, so the first show within the auto-refresh window does not
     * trigger a second tab reload.
     */
    private long mLastInvisibleTime = System.currentTimeMillis();
    /**
     * Defaults to 10 minutes in milliseconds. onFragmentVisibleChanged overwrites it each time
     * from the start manager's seconds value times 1000.
     */
    private int mAutoRefreshTime = 10 * 60 * 1000;
    /**
     * Set when a load-more request starts and cleared in its callbacks. onLoadMore returns early
     * while it is true, and onRefresh also clears it.
     */
    private boolean mLoadingMore = false;
    /**
     * True while the fragment is really on screen. Timing reports, the slide report, the
     * first-launch guide and the hope-stay dialog only happen while it is set.
     */
    private boolean mRealShow = false;
    /**
     * Starts on index 0, the recommend tab. requestRecommendPageData and the other recommend-only
     * requests bail out unless this index is 0.
     */
    private TabMemory currentTab = new TabMemory(0);

    public ChannelPresenterC(IChannelViewC view) {
        super(view);
        // A Handler built from a callback uses the looper of the constructing thread. Only
        // MSG_DELAY_2 does anything, and returning true marks every message as handled.
        handler = new Handler(message -> {
            if (message.what == MSG_DELAY_2) {
                requestBanner();
            }
            return true;
        });
    }

    //recommend repository
    private RecommendRepository recommendRepository = new RecommendRepository();

    //follow list repository
    private FollowListRepository followListRepository = new FollowListRepository();

    //tab list repository
    private TabListRepository tabListRepository = new TabListRepository();

    /**
     * Must run before the presenter is used. It registers both event buses, resets the one-shot
     * and load-more flags, empties the tab list so requestTabs fetches it again, and starts the
     * recommend load. When the user is logged in and the task card is enabled, the task card is
     * fetched first so the recommend list can put it at the top. requestTabs and
     * requestExpressionList start without waiting for that chain.
     */
    public void subscribe() {
        EventBusUtils.register(this);
        BusUtils.register(this); //注册事件总线 onDestroy时解注册
        mLoadingMore = false;
        onCreateTime = System.currentTimeMillis();
        needRequestDelayHttp = true;
        // An empty list makes the next requestTabs take its fetch branch, because 0 is less than
        // DEFAULT_TAB_COUNT.
        getTabItems().clear();

        if (QuAccountManager.getInstance().isLogin() && UqTaskManager.getInstance().isShowTaskCard()) {
            ApiManager.getInstance().getService(ApiService.class).getTaskCardInfo()
                    .compose(QuScheduler.composeThread())
                    .compose(getTransformer())
                    .subscribe(new HttpSubscriber<TaskCardInfo>() {
                        @Override
                        public void onNext(TaskCardInfo taskCardInfo) {
                            // Kept in the field so handleRecommendDataSuccess(RoomListBean, ...)
                            // can prepend a task card row when its isShow equals 1.
                            ChannelPresenterC.this.taskCardInfo = taskCardInfo;
                            //默认加载推荐
                            requestRecommendPageData();
                        }

                        // A failed card request still starts the recommend load, so the list never
                        // depends on the card.
                        @Override
                        public void onError(Throwable e) {
                            //默认加载推荐
                            requestRecommendPageData();
                        }
                    });
        } else {
            //默认加载推荐
            requestRecommendPageData();
        }
        requestTabs();
        requestExpressionList();
    }

    /**
     * Receives the home task list from the event bus. Unfinished tasks are always inserted.
     * Finished tasks are inserted only when HomeTaskViewManager says the close page should show.
     * Passing currentTab itself means the tab check in handleRecommendDataSuccess passes for
     * whichever tab is current.
     */
    @Subscribe
    public void onHomeTaskBean(HomeTaskBeanEvent taskEvent) {
        if (taskEvent == null) {
            return;
        }
        HomeTaskBean homeTaskBean = taskEvent.homeTaskBean;
        // A null bean or an empty task list adds nothing.
        if (homeTaskBean == null || EmptyCheckUtils.isListEmpty(homeTaskBean.getTaskList())) {
            return;
        }

        if (!homeTaskBean.isCompleted()) {
            handleRecommendDataSuccess(new RecommendPageItem(homeTaskBean), currentTab);
        } else {
            //展示完成任务
            if (HomeTaskViewManager.getInstance().needShowClosePage()) {
                handleRecommendDataSuccess(new RecommendPageItem(homeTaskBean), currentTab);
            }
        }
    }

    /**
     * Reverses subscribe. removeCallbacksAndMessages(null) drops any queued MSG_DELAY_2, so
     * requestBanner cannot fire after teardown. IM is disconnected here as well.
     */
    public void unsubscribe() {
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);
        handler.removeCallbacksAndMessages(null);
        disconnectIM();
    }

    /**
     * 断开 IM 连接
     */
    private void disconnectIM() {
        // The module lookup can return null, and in that case disconnecting is skipped without
        // error.
        IMApi service = (IMApi) UquCompManager.getModule(IMApi.class, IRootApi.class);
        if (service != null) {
            service.disconnect();
        }
    }

    private void connectIM() {
        // Mirror of disconnectIM. handleQloveTabClick uses it when navigation did not happen.
        IMApi service = (IMApi) UquCompManager.getModule(IMApi.class, IRootApi.class);
        if (service != null) {
            service.connect();
        }
    }

    /**
     * 请求标签Tabs
     */
    private void requestTabs() {
        // With fewer than two tabs, default tabs are drawn at once and the server list replaces
        // them when it arrives. This path only redraws the tab strip, and content loading is
        // started elsewhere, for example by subscribe.
        if (getTabItems().size() < DEFAULT_TAB_COUNT) {
            displayTabs(null);
            ChannelApi.getHomeChannel()
                    .compose(getTransformer())
                    .subscribe(new HttpSubscriber<ChannelContent>() {
                        @Override
                        public void onNext(ChannelContent channelContent) {
                            // If contents is null, displayTabs falls back to the two default tabs
                            // again.
                            displayTabs(channelContent.contents);
                        }
                    });
        } else {
            // Clamps a stale index, for example after the tab list shrank, back to the first tab
            // before reloading.
            if (currentTab.tabIndex < 0 || currentTab.tabIndex >= getTabItems().size()) {
                currentTab = new TabMemory(0);
            }
            // Reuses the same TabMemory object, so requests still in flight for this selection
            // stay valid.
            switchTab(currentTab);
        }

    }

    /**
     * Rebuilds tabItems from the given items, skipping null entries and any item with
     * TAB_ANSWER_USER_CATEGORY. When nothing survives, two default tabs at indexes 0 and 1 are
     * used. Example: the server returns [A, null, B] where B has the answer category, so tabs
     * become [A]. A current index of 1 is then out of range and resets to a new TabMemory(0).
     */
    private void displayTabs(List<TabItem> items) {
        List<TabItem> tabs = getTabItems();
        tabs.clear();
        if (items != null && !EmptyCheckUtils.isListEmpty(items)) {
            for (int index = 0; index < items.size(); index++) {
                TabItem item = items.get(index);
                if (item != null && item.userCategory != TabItem.TAB_ANSWER_USER_CATEGORY) {
                    tabs.add(item);
                }
            }
        }

        if (tabs.isEmpty()) {
            tabs.add(new TabItem(0, "推荐", true));
            tabs.add(new TabItem(1, "关注", false));
        }

        if (currentTab.tabIndex < 0 || currentTab.tabIndex >= getTabItems().size()) {
            currentTab = new TabMemory(0);
        }
        // After the fallback above the list is never empty, so the view is always told the tabs
        // and the selected index.
        if (tabs.size() > 0) {
            view.displayTabs(tabs, currentTab.tabIndex);
        }

        //检查是否添加qlove标签
        checkToAddQloveTab(ApplicationUtils.getStartManager().getQLoveTabConfig());
    }

    /**
     * Reselecting the current index does nothing and returns false. Any other index gets a fresh
     * TabMemory with a new timestamp, which invalidates responses from the previous selection.
     */
    public boolean switchTab(int index) {
        if (index == currentTab.tabIndex) {
            QuLogUtils.e("currentTab is " + currentTab + ", and request tab is " + index + " too");
            return false;
        }
        TabMemory tabMemory = new TabMemory(index);
        return switchTab(tabMemory);
    }

    /**
     * Routes a selection to its loader. A history tab is checked first by userCategory, whatever
     * its position, then index 0 goes to recommend, index 1 to follow, and any other index to the
     * category list. The index must be within tabItems, because get here is not range-checked.
     */
    private boolean switchTab(TabMemory tabMemory) {

        if (getTabItems().isEmpty()) {
            return false;
        }

        // Assigned before any request starts, so each loader captures this memory as the tab its
        // result belongs to.
        currentTab = tabMemory;
        TabItem tabItem = getTabItems().get(currentTab.tabIndex);
        QuLogUtils.d("switchTab " + tabItem.channelName);
        boolean isHistory = tabItem.userCategory == TabItem.CHANNEL_ID_HISTORY ? true : false;
        if (isHistory) {
            refreshHistory();
            return true;
        }

        switch (currentTab.tabIndex) {
            case POSITION_RECOMMEND:
                refreshRecommendAll();
                break;
            case POSITION_FOLLOW:
                refreshFollow();
                break;
            default:
                refreshTab();
                break;
        }
        return true;
    }

    /**
     * Resets paging to page 1 and reloads the watch history. A null or empty history is routed to
     * the error path, which clears the list, rather than to success. After a successful refresh
     * the counter becomes 2, so the next loadMoreHistory asks for page 2.
     */
    private void refreshHistory() {
        if (getTabItems().isEmpty()) {
            return;
        }

        final TabMemory tabMemory = currentTab;

        mCurrentHistoryPage = 1;

        HistoryApi.refreshHistory().subscribe(new HttpSubscriber<WatchHistoryBean>() {
            @Override
            public void onNext(WatchHistoryBean bean) {
                if (bean == null || EmptyCheckUtils.isListEmpty(bean.getList())) {
                    handleRecommendDataError(new Throwable("history is empty"), tabMemory);
                    return;
                }
                handleRefreshHistorySuccess(bean, tabMemory);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handleRecommendDataError(e, tabMemory);
            }
        });
    }

    public int getCurrentTabIndex() {
        // Falls back to index 0 when currentTab is null.
        return currentTab == null ? 0 : currentTab.tabIndex;
    }

    /**
     * Reruns the tab logic. Either the strip is fetched again, or the current tab reloads with its
     * existing TabMemory. Clearing mLoadingMore afterwards lets a new load-more start even if an
     * older one is still pending.
     */
    public void onRefresh() {
        QuLogUtils.d("onRefresh");

        requestTabs();
        mLoadingMore = false;
    }

    /**
     * Skipped while a load-more is in flight. History tabs are detected by userCategory before the
     * index switch, just as in switchTab.
     */
    public void onLoadMore() {
        if (mLoadingMore) {
            return;
        }
        boolean isHistory = getTabItems().get(getCurrentTabIndex()).userCategory == TabItem.CHANNEL_ID_HISTORY ? true : false;
        if (isHistory) {
            //历史记录
            loadMoreHistory();
            return;
        }

        switch (getCurrentTabIndex()) {
            case POSITION_RECOMMEND:
                // Start time for the elapsed-time report made in handleLoadMoreDataSuccess and
                // handleLoadMoreDataError.
                reqNextTime = System.currentTimeMillis();
                loadMoreRecommend();
                break;
            case POSITION_FOLLOW:
                loadMoreFollow();
                break;
            default:
                loadMoreTab();
                break;
        }
    }

    /**
     * Next history page to request. It is 1 after a refresh starts and goes up by one after every
     * successful refresh or load-more.
     */
    private int mCurrentHistoryPage = 1;

    /**
     * Requests mCurrentHistoryPage. The success handler appends the rows, stops load-more once
     * totalPage is reached, and advances the counter. Either callback clears mLoadingMore.
     */
    private void loadMoreHistory() {
        if (getTabItems().isEmpty()) {
            return;
        }
        final TabMemory tabMemory = currentTab;
        mLoadingMore = true;
        view.showLoadMore();

        HistoryApi.requestHistory(mCurrentHistoryPage)
                .subscribe(new HttpSubscriber<WatchHistoryBean>() {
                    @Override
                    public void onNext(WatchHistoryBean bean) {
                        handleLoadMoreHistoryDataSuccess(bean, tabMemory);
                        mLoadingMore = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoadMoreDataError(tabMemory);
                        mLoadingMore = false;
                    }
                });
    }

    /**
     * Hiding only records the time. Showing reloads the tabs when at least mAutoRefreshTime has
     * passed since the fragment was hidden. For example, with a 600-second setting, a return after
     * 700 s reruns requestTabs and a return after 300 s does not. Then, for a logged-in user whose
     * entry source matches enterFrom, it refreshes the user profile.
     */
    public void onFragmentVisibleChanged(boolean visible) {
        QuLogUtils.d(" ChannelPresenterC onFragmentVisibleChanged ,visible:" + visible);
        mRealShow = visible;

        // The setting is in seconds and is converted to milliseconds on each call, so a changed
        // setting takes effect the next time visibility changes.
        mAutoRefreshTime = ApplicationUtils.getStartManager().getHomePageAutoRefreshSeconds() * 1000;

        if (mRealShow) {
            if (System.currentTimeMillis() - mLastInvisibleTime >= mAutoRefreshTime) {
                requestTabs();
            }
        } else {
            mLastInvisibleTime = System.currentTimeMillis();
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        // A user id that cannot be parsed as a long throws, and that is caught below and only
        // logged.
        String userId = QuAccountManager.getInstance().getUserId();
        try {
            long id = Long.parseLong(userId);
            if (!mRealShow || ApplicationUtils.getStartManager().getEnterPluginFrom() != enterFrom) {
                return;
            }

            // The id is cast to int and used as the ViewUtils.isFastDoubleClick key with a 1000 ms
            // window. When that call reports true, the profile request is skipped.
            if (ViewUtils.isFastDoubleClick((int) id, 1000L)) {
                return;
            }

            AccountApi.getUserInfo(id)
                    .compose(getTransformer())
                    .subscribe(new HttpSubscriber<UserInfoBean>() {
                        @Override
                        public void onNext(UserInfoBean bean) {
                            // Only a bean with a non-empty user id replaces the stored profile.
                            // UploadUserInfoEvent is then posted for other listeners.
                            if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                                QuAccountManager.getInstance().setUserInfo(bean);
                                EventBusUtils.post(new UploadUserInfoEvent());
                            }
                        }
                    });
        } catch (Exception e) {
            QuLogUtils.e("jdoe", "ChannelFragmentA getUserInfo error userId:" + userId);
        }
    }

    //inner variable
    private boolean needRequestDelayHttp = false;
    /**
     * True when the cached (local) emission held at least one room. A later network error then
     * leaves that cached list on screen instead of clearing it.
     */
    private boolean hasLocalRecommendData = false;
    /**
     * Filled by requestHopeDialog and set back to null once the dialog is shown, so each fetched
     * bean opens the dialog at most once.
     */
    private HopeStayBean hopeStayBean;
    private HopeStayDialog hopeStayDialog;
    /**
     * Entry source, 2 until onRealShow sets it. onFragmentVisibleChanged compares it with the
     * start manager's value, and requestRoomGift reads it.
     */
    private int enterFrom = 2;
    private TaskCardInfo taskCardInfo;
    private Handler handler;

    /**
     * Secondary requests are held back until the loop request has finished, whether it succeeded
     * or failed. That way the first recommend page is not competing with them. The guard flag
     * makes every call after the first a no-op until the next subscribe.
     */
    private void delayHttpRequest() {
        if (!needRequestDelayHttp) {
            return;
        }
        needRequestDelayHttp = false;
        view.loadEntryDelay();
        ITaskRedPacketManager packetManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (packetManager != null) {
            packetManager.requestRedPacketConfig();
        }

        requestRoomGift();
        FirstPayApi.requestConsumeConfig(LiveApp.get());

        // Host pre-resolution is started only when it has not been done before.
        if (!PlayerHelper.getInstance().hasPreResolveHosts()) {
            PlayerHelper.getInstance().preResolveHosts();
        }
    }

    private void requestHomeTask(TabMemory tabMemory) {
        HomeTaskViewManager.getInstance().requestHomeTaskList();
    }

    /**
     * The entry source is saved both on the start manager and in enterFrom before the report and
     * the dialog request use it. onFragmentVisibleChanged later compares those two values.
     */
    public void onRealShow(int from) {
        ApplicationUtils.getStartManager().setEnterPluginFrom(from);
        enterFrom = from;
        mRealShow = true;
        reportIndexShow(from);
        NobleCheckExpireDialog.checkShowDialog();
        requestHopeDialog(enterFrom);

        QuLogUtils.k("直播首页线程数--" + Thread.activeCount());
    }

    /**
     * Fetches the hope-stay bean unless the app is in in-app mode, the user is logged out, or
     * SPDataHelper says not to show it for this source. The dialog itself needs a non-empty room
     * list, so whichever finishes last, this request or the recommend load, ends up calling
     * checkShowHopeStayDialog to open it.
     */
    private void requestHopeDialog(int from) {
        if (LiveConfig.get().isInApp()) {
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        if (!SPDataHelper.needShowIndexHopeStay(from)) {
            return;
        }
        HttpRequestManager.instance().requestShowHopeStayDialog(from, new RequestCallBack() {
            @Override
            public void success(Object data) {
                if (data instanceof HopeStayBean) {
                    hopeStayBean = (HopeStayBean) data;
                    checkShowHopeStayDialog();
                }
            }
        });
    }

    /**
     * Reports the home exposure. card_type stays empty unless getPacketTask() returns 1, and then
     * it is "2" when isShowCoin(from) is true and "1" otherwise. For example, a packet task value
     * of 1 with no coin display reports "1".
     */
    private void reportIndexShow(int from) {
        //首页曝光埋点
        QuLogUtils.d("ChannelFragmentC", "reportIndexShow");
        //上报红包类型
        String cardType = "";
        // The cast result is used without a null check, so the start manager must be registered by
        // this point.
        IAppStartManager startManager = ((IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager));
        if (startManager.getPacketTask() == 1) {
            if (startManager.isShowCoin(from)) {
                cardType = "2";
            } else {
                cardType = "1";
            }
        }
        ReportUtils.createBuild().page("/page/main/home").event("index_launch").appendExtendInfo("type", from + "").appendExtendInfo("card_type", cardType).isDelay(false).report();
        Log.d("ChannelFragmentC", "report index_launch");
        // Counts today's entries for this source. needShowIndexHopeStay(from) reads the same
        // stored data.
        SPDataHelper.todayEnterIndexTimes(from);
        //上报
        if (from == 2) {
            // Only for source 2, and only when the stored edu dialog result flag is set.
            if (SPDataHelper.isEduDialogResult()) {
                ReportUtils.createBuild().page("/page/main/home").event("edu_dialog_result").report();
            }
        }

    }

    private void requestRoomGift() {
        // Source 28 skips the room gift request.
        if (enterFrom == 28) {
            return;
        }
        HttpRequestManager.instance().requestRoomGift();
    }

    private void requestExpressionList() {
        if (view == null) {
            return;
        }
        // ViewModelProviders.of(activity) scopes the ViewModel to the host activity, so every
        // fragment of that activity shares the same instance. A non-activity context skips the
        // request.
        if (view.getContext() instanceof FragmentActivity) {
            QuickChatViewModel quickChatViewModel = ViewModelProviders.of((FragmentActivity) view.getContext()).get(QuickChatViewModel.class);
            if (quickChatViewModel == null) {
                return;
            }
            quickChatViewModel.requestExpressionList();
        }
    }

    /**
     * Loads every recommend part in one merged stream and sorts each emission into a
     * RecommendZipBean by its type. On completion, or on error after partial data, whatever
     * arrived is shown and hot anchors are requested next. When none of the checked fields
     * arrived, it falls back to the locally cached list.
     */
    private void refreshRecommendAll() {
        if (currentTab.tabIndex != POSITION_RECOMMEND) {
            return;
        }
        final TabMemory tabMemory = currentTab;
        reqFirstTime = System.currentTimeMillis();
        // Final and captured by the subscriber, so every emission of this stream fills the same
        // bean.
        final RecommendZipBean bean = new RecommendZipBean();
        recommendRepository.refreshRecommendPageDataAll()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object value) {
                        if (value == null) {
                            return;
                        }
                        if (value instanceof BannerListBean) {
                            bean.bannerListBean = (BannerListBean) value;
                        } else if (value instanceof RoomLoopBean) {
                            bean.loopBean = (RoomLoopBean) value;
                        } else if (value instanceof RoomListBean) {
                            bean.recommendData = (RoomListBean) value;
                        } else if (value instanceof TaskCardInfo) {
                            TaskCardInfo taskCardInfoNew = (TaskCardInfo) value;
                            // A task card without a title is ignored, which leaves
                            // bean.taskCardInfo null and drops the card row.
                            if (taskCardInfoNew != null && !TextUtils.isEmpty(taskCardInfoNew.taskTitle)) {
                                bean.taskCardInfo = taskCardInfoNew;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error counts as a total failure only when nothing useful has arrived
                        // yet. Partial data is still displayed below.
                        if (bean.bannerListBean == null && bean.followBean == null
                                && bean.recommendData == null) {
                            getMockRemoteRecommendFromLocal();
                            return;
                        }

                        handleRecommendDataSuccess(bean, tabMemory, POSITION_RECOMMEND);
                        requestHotAnchorList();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (bean.bannerListBean == null && bean.followBean == null
                                && bean.recommendData == null) {
                            getMockRemoteRecommendFromLocal();
                            return;
                        }
                        handleRecommendDataSuccess(bean, tabMemory, POSITION_RECOMMEND);
                        requestHotAnchorList();
                    }
                });
    }

    /**
     * Shows a network toast and then displays the locally stored recommend list. If reading the
     * cache also fails, the error path clears the list.
     */
    private void getMockRemoteRecommendFromLocal() {
        if (currentTab.tabIndex != POSITION_RECOMMEND) {
            return;
        }

        ToastUtils.showCenterToast("当前网络不给力，请检查网络");
        final TabMemory tabMemory = currentTab;
        recommendRepository.getLocalRecommend()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBeanWrap>() {
                    @Override
                    public void onNext(RoomListBeanWrap bean) {
                        handleRecommendDataSuccess(bean.roomListBean, false, tabMemory);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleRecommendDataError(e, tabMemory);
                    }
                });
    }

    /**
     * The wrapped stream can emit a cached list (isLocal) before the network one, and each
     * emission rebuilds the page. After the stream ends, with or without an error, the loop
     * request runs, which continues the recommend chain.
     */
    private void requestRecommendPageData() {
        if (currentTab.tabIndex != POSITION_RECOMMEND) {
            return;
        }
        final TabMemory tabMemory = currentTab;
        reqFirstTime = System.currentTimeMillis();
        hasLocalRecommendData = false;
        recommendRepository.requestRecommendPageDataWrap()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBeanWrap>() {
                    @Override
                    public void onNext(RoomListBeanWrap bean) {
                        if (bean.isLocal) {
                            // Only a non-null, non-empty cached list counts. An empty cache still
                            // lets a later error clear the page.
                            hasLocalRecommendData = bean.roomListBean != null && bean.roomListBean.contents != null && !bean.roomListBean.contents.isEmpty();
                        }
                        handleRecommendDataSuccess(bean.roomListBean, bean.isLocal, tabMemory);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        requestLoop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // With cached rooms already on screen, a network failure leaves them in
                        // place instead of showing an empty list.
                        if (!hasLocalRecommendData) {
                            handleRecommendDataError(e, tabMemory);
                        }
                        requestLoop();
                    }
                });
    }

    /**
     * Inserts the loop item once it arrives and then releases the deferred requests, which also
     * happens on error. The hot-anchor request starts right away, in parallel, and does not wait
     * for the loop response.
     */
    private void requestLoop() {
        if (currentTab.tabIndex != POSITION_RECOMMEND) {
            return;
        }

        final TabMemory tabMemory = currentTab;
        recommendRepository.requestLoop()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomLoopBean>() {
                    @Override
                    public void onNext(RoomLoopBean roomLoopBean) {
                        handleRecommendDataSuccess(new RecommendPageItem(roomLoopBean), tabMemory);
                        delayHttpRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        delayHttpRequest();
                    }
                });
        requestHotAnchorList();
    }

    /**
     * The response maps a position key to a group of rooms. Each group becomes a page item and is
     * passed with its key as the index, which the insert logic later lowers by 1. Every call
     * removes a pending MSG_DELAY_2 before posting a new one, so several calls within 100 ms lead
     * to a single banner request.
     */
    private void requestHotAnchorList() {
        if (currentTab.tabIndex != POSITION_RECOMMEND) {
            return;
        }

        final TabMemory tabMemory = currentTab;
        ChannelApi.getHotAnchorRecommend().compose(getTransformer())
                .subscribe(new HttpSubscriber<HotAnchorList>() {
                    @Override
                    public void onNext(HotAnchorList list) {
                        Map<Integer, List<RoomItem>> recommendData = list.getRecommendData();
                        // An empty map skips the banner scheduling below as well.
                        if (EmptyCheckUtils.isMapEmpty(recommendData)) {
                            return;
                        }

                        for (int index : recommendData.keySet()) {
                            List<RoomItem> roomItemList = recommendData.get(index);
                            RoomListBean roomListBean = new RoomListBean(roomItemList);
                            handleRecommendDataSuccess(new RecommendPageItem(roomListBean), tabMemory, index);
                        }
                        handler.removeMessages(MSG_DELAY_2);
                        handler.sendEmptyMessageDelayed(MSG_DELAY_2, TIME_DELAY);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.removeMessages(MSG_DELAY_2);
                        // The banner is still scheduled when hot anchors fail, so the recommend
                        // chain keeps going.
                        handler.sendEmptyMessageDelayed(MSG_DELAY_2, TIME_DELAY);
                    }
                });
    }

    /**
     * Runs from the handler message. It only proceeds on the recommend tab, inserts the banner
     * when it has at least one entry, and then triggers the home task request.
     */
    private void requestBanner() {
        final TabMemory tabMemory = currentTab;
        if (currentTab.tabIndex != POSITION_RECOMMEND) {
            return;
        }

        recommendRepository.requestBanner()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<BannerListBean>() {
                    @Override
                    public void onNext(BannerListBean bannerListBean) {
                        handleRecommendDataSuccess(new RecommendPageItem(RecommendPageItem.RECOMMEND_BANNER, bannerListBean), tabMemory);
                        requestHomeTask(tabMemory);
                    }
                });
    }

    /**
     * Reloads the follow list for the follow tab. The result replaces the whole page through
     * handleRefreshTabSuccess, and a failure clears it.
     */
    private void refreshFollow() {
        if (getTabItems().isEmpty()) {
            return;
        }

        if (currentTab.tabIndex != POSITION_FOLLOW) {
            return;
        }
        final TabMemory tabMemory = currentTab;
        followListRepository.refreshFollowList()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        handleRefreshTabSuccess(roomListBean, tabMemory);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleRecommendDataError(e, tabMemory);
                    }
                });
    }

    /**
     * Loads the category list keyed by the selected tab's userCategory. The range check protects
     * the get call below.
     */
    private void refreshTab() {//tabItems

        if (getTabItems().isEmpty()) {
            return;
        }

        if (currentTab.tabIndex >= getTabItems().size() || currentTab.tabIndex < 0)
            return;

        final TabMemory tabMemory = currentTab;
        tabListRepository.refreshRoomList(getTabItems().get(tabMemory.tabIndex).userCategory)
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        handleRefreshTabSuccess(roomListBean, tabMemory);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleRecommendDataError(e, tabMemory);
                    }
                });
    }

    /**
     * Rebuilds the recommend page from one room list: an optional task card, live rows with lucky
     * red packet flags, and then a banner row holding an empty BannerListBean at
     * getBannerIndex(false). A null or empty list still clears the page and pushes empty lists to
     * the view.
     */
    private void handleRecommendDataSuccess(RoomListBean roomListBean, boolean isFromLocal, TabMemory tabMemory) {
        if (!isSameCurrentTab(tabMemory)) {
            return;
        }

        if (mRealShow) {
            // Elapsed time is measured from reqFirstTime, which the request that started this load
            // set.
            ChannelEventUtils.eventReq(true, System.currentTimeMillis() - reqFirstTime);
        }

        clearAllData();
        if (roomListBean == null || roomListBean.contents == null || roomListBean.contents.isEmpty()) {
            QuLogUtils.d("setAdapter from local");
            view.setAdapter(mRecommendData, POSITION_RECOMMEND, isFromLocal);
            view.updateLiveData(mRecommendLives, POSITION_RECOMMEND);
            return;
        }
        if (taskCardInfo != null && taskCardInfo.isShow == 1) {
            mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_TASK_CARD, taskCardInfo));
        }

        ITaskRedPacketManager packetManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (packetManager != null && packetManager.displayRedPacket()) {
            List<Integer> flagPositoins = new ArrayList<>();
            // One red packet flag is placed in each full block of 4 rooms. With 10 rooms,
            // multiples is 2, so one flag falls in indexes 0 to 3 and one in 4 to 7, and rooms 8
            // and 9 are never flagged.
            int multiples = roomListBean.contents.size() / 4;

            Random random = new Random();

            for (int index = 0; index < multiples; index++) {
                //取值 0-3
                int flagNum = random.nextInt(4);
                int flagPos = index * 4 + flagNum;
                QuLogUtils.d("handleRecommendDataSuccess flagPos is :" + flagPos);
                flagPositoins.add(flagPos);
            }

            for (int index = 0; index < roomListBean.contents.size(); index++) {
                RoomItem content = roomListBean.contents.get(index);
                if (flagPositoins.contains(index)) {
                    // The flag is set on the RoomItem itself, so it stays on that object wherever
                    // else it is referenced.
                    content.redPacketFlag = true;
                }
                mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, content));
            }

        } else {
            for (int index = 0; index < roomListBean.contents.size(); index++) {
                RoomItem content = roomListBean.contents.get(index);
                mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, content));
            }
        }

        mRecommendLives.addAll(roomListBean.contents);

        int pos = getBannerIndex(false);
        RecommendPageItem pageItem = new RecommendPageItem(RecommendPageItem.RECOMMEND_BANNER, new BannerListBean());
        // The banner index is computed against mRecommendData as it was just built, including the
        // task card row when there is one.
        mRecommendData.add(pos, pageItem);

        view.setAdapter(mRecommendData, POSITION_RECOMMEND, isFromLocal);
        view.updateLiveData(mRecommendLives, POSITION_RECOMMEND);
    }

    private void handleRecommendDataSuccess(RecommendPageItem recommendPageItem, TabMemory tabMemory) {
        // -1 marks an item that is not a hot-anchor group. Only the hot-anchor branch reads the
        // index.
        handleRecommendDataSuccess(recommendPageItem, tabMemory, -1);
    }

    /**
     * Inserts one extra row into the list the view already shows, choosing the spot by item type.
     * Loop items go before the first live row, banners go at getBannerIndex(true), home task cards
     * go at 0, and hot-anchor groups go at a position derived from index. Items of any other type
     * are ignored without error.
     */
    private void handleRecommendDataSuccess(RecommendPageItem homeTaskPageItem, TabMemory tabMemory, int index) {
        if (!isSameCurrentTab(tabMemory)) {
            return;
        }

        if (homeTaskPageItem == null) {
            return;
        }

        if (homeTaskPageItem.getItemType() == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP || homeTaskPageItem.getItemType() == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP_NEW) {
            // A missing loop bean, or a rotateFlag of 0, means no loop row.
            if (homeTaskPageItem.roomLoopBean == null || homeTaskPageItem.roomLoopBean.rotateFlag == 0) {
                return;
            }
            // Stays 0 when no live row exists, so the loop item then goes to the top.
            int position = 0;
            for (int j = 0; j < mRecommendData.size(); j++) {
                if (mRecommendData.get(j).getItemType() == RecommendPageItem.RECOMMEND_LIVE_ITEM) {
                    position = j;
                    break;
                }
            }
            view.appendAdapter(homeTaskPageItem, tabMemory.tabIndex, position);
            // Uses the same static flag as the full rebuild, so the dot is shown once whichever
            // path inserts the first loop item.
            if (!hasShowFollowTipDot) {
                hasShowFollowTipDot = true;
                view.showFollowTipDot(true);
            }
            return;
        }

        if (homeTaskPageItem.getItemType() == RecommendPageItem.RECOMMEND_BANNER) {
            if (homeTaskPageItem.bannerListBean == null || homeTaskPageItem.bannerListBean.banners == null ||
                    homeTaskPageItem.bannerListBean.banners.size() < 1) {
                return;
            }
            // Uses the view's current rows, because this banner arrives after the page has been
            // built.
            int pos = getBannerIndex(true);

            view.appendAdapter(homeTaskPageItem, tabMemory.tabIndex, pos);
            return;
        }

        if (homeTaskPageItem.getItemType() == RecommendPageItem.RECOMMEND_HOME_TASK_CARD) {
            if (homeTaskPageItem.homeTaskBean == null || EmptyCheckUtils.isListEmpty(homeTaskPageItem.homeTaskBean.getTaskList())) {
                return;
            }
            view.appendAdapter(homeTaskPageItem, POSITION_RECOMMEND, 0);
            return;
        }

        if (homeTaskPageItem.getItemType() == RecommendPageItem.RECOMMEND_HOME_HOT_ANCHOR_LIST) {

            // HotAnchorListUtils works on mRecommendLives, and when its result is null or the
            // group has no rooms, nothing is inserted.
            RecommendPageItem hostItemItem = HotAnchorListUtils.INSTANCE.removeRecommendHost(homeTaskPageItem, mRecommendLives);
            if (hostItemItem == null || hostItemItem.hotAnchorList == null || EmptyCheckUtils.isListEmpty(homeTaskPageItem.hotAnchorList.contents)) {
                return;
            }

            // The key from the hot-anchor response is lowered by 1 before being mapped to a row
            // index. The resulting index must be within the view's list, because get below does
            // not check it.
            int hotAnchorPosition = HotAnchorListUtils.INSTANCE.calculateHotAnchorIndex(index - 1, view.getRecommendData());

            RecommendPageItem recommendPageItem = view.getRecommendData().get(hotAnchorPosition);
            //该位置已是热门主播时不再插入
            if (recommendPageItem.getItemType() != RecommendPageItem.RECOMMEND_HOME_HOT_ANCHOR_LIST) {
                view.appendAdapter(homeTaskPageItem, POSITION_RECOMMEND, hotAnchorPosition);
            }

        }
    }

    /**
     * Returns the row index of the (index+1)-th row that is a live item or a loop item. Example:
     * with rows [banner, live, live, loop, live] and index 2, the count reaches 3 at row 3, so 3
     * is returned. A negative index gives 0, and when the count never reaches index+1, index
     * itself is returned.
     */
    private int calculateHotAnchorIndex(int index) {
        if (index < 0) {
            return 0;
        }

        int position = 0;
        List<RecommendPageItem> recommendPageItems = view.getRecommendData();

        for (int i = 0; i < recommendPageItems.size(); i++) {
            RecommendPageItem recommendPageItem = recommendPageItems.get(i);
            if (recommendPageItem.getItemType() == RecommendPageItem.RECOMMEND_LIVE_ITEM) {
                position++;
            }
            if (recommendPageItem.getItemType() == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP) {
                position++;
            }

            if (position == index + 1) {
                return i;
            }
        }
        return index;
    }

    /**
     * 获取banner位置，头部存在任务卡片时位置后移
     */
    private int getBannerIndex(boolean isUseCurrentRecommend) {
        // The configured position is treated as 1-based. A setting of 5 becomes 4, and any setting
        // of 1 or less becomes 0.
        int pos = ApplicationUtils.getStartManager().getBannerPosition() - 1;
        if (pos <= 0) {
            pos = 0;
        }

        List<RecommendPageItem> recommendPageItems = mRecommendData;

        // true measures against the view's current rows, for a banner added later. false measures
        // against mRecommendData while a page is still being built.
        if (isUseCurrentRecommend) {
            if (view == null || view.getRecommendData() == null) {
                Log.w("bannerPos", pos + "");
                return pos;
            }
            recommendPageItems = view.getRecommendData();
        }

        if (!EmptyCheckUtils.isListEmpty(recommendPageItems)) {
            //数据头部是否存在任务卡片
            boolean hasHeadTask = recommendPageItems.get(0).getItemType() == RecommendPageItem.RECOMMEND_TASK_CARD;
            if (recommendPageItems.size() > 1) {
                hasHeadTask = hasHeadTask ? recommendPageItems.get(1).getItemType() != RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP_NEW :
                        recommendPageItems.get(0).getItemType() == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP_NEW;
            }
            //设置值不允许过大
            if (pos > recommendPageItems.size() - 1) {
                // Example: with 6 rows and a configured pos of 9, 9 is more than 5, so pos becomes
                // 2. A negative result is raised to 0 on the next line.
                pos = recommendPageItems.size() - 4;
            }
            pos = pos > 0 ? pos : 0;
            if (hasHeadTask) {
                pos += 1;
            }
            //放置在banner下一个位置
            if ((hasHeadTask && pos % 2 == 0) || (!hasHeadTask && pos % 2 != 0)) {
                pos = pos + 1;
            }
            // If the parity step pushed past the end, the position moves back two rows so the add
            // call stays within bounds.
            if (pos > recommendPageItems.size()) {
                pos = pos - 2;
            }
        }
        Log.w("bannerPos", pos + "");
        return pos;
    }

    // pos参数没有使用到
    private void handleRecommendDataSuccess(RecommendZipBean recommendBean, TabMemory tabMemory, int pos) {
        if (!isSameCurrentTab(tabMemory)) {
            return;
        }

        QuLogUtils.d("handleRecommendDataSuccess");

        if (mRealShow) {
            ChannelEventUtils.eventReq(true, System.currentTimeMillis() - reqFirstTime);
        }

        if (view == null) {
            return;
        }

        clearAllData();
        int loopOffset = 0;
        if (recommendBean == null) {
            view.setAdapter(mRecommendData, POSITION_RECOMMEND, false);
            view.updateLiveData(mRecommendLives, POSITION_RECOMMEND);
            return;
        }
        // Overwrites whatever room list the stream delivered with the list the repository holds.
        recommendBean.recommendData = recommendRepository.getRecommendData();

        if (recommendBean.taskCardInfo != null && recommendBean.taskCardInfo.isShow == 1) {
            mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_TASK_CARD, recommendBean.taskCardInfo));
        }

        if (recommendBean.loopBean != null && recommendBean.loopBean.rotateFlag != 0) {
            RecommendPageItem loopItem = new RecommendPageItem(recommendBean.loopBean);
            mRecommendData.add(loopItem);
            if (loopItem.getItemType() == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP) {
                // Only the RECOMMEND_LIVE_ENTER_ROOM_LOOP type skips the first room. Example: with
                // 5 rooms and such a loop, rows and mRecommendLives get rooms 1 to 4, and room 0
                // appears in neither.
                loopOffset = 1;
            }
            if (!hasShowFollowTipDot) {
                hasShowFollowTipDot = true;
                view.showFollowTipDot(true);
            }
        }
        RoomListBean recommendBeanData = recommendBean.recommendData;
        if (recommendBeanData == null || recommendBeanData.contents == null || recommendBeanData.contents.isEmpty()) {
            view.setAdapter(mRecommendData, POSITION_RECOMMEND, false);
            view.updateLiveData(mRecommendLives, POSITION_RECOMMEND);
            checkShowHopeStayDialog();
            requestHomeTask(tabMemory);
            return;
        }
        // deduplicateRoomList can remove entries from recommendBeanData.contents itself and
        // returns that same list.
        List<RoomItem> contents = deduplicateRoomList(mRecommendLives, recommendBeanData.contents);
        //手气红包 随机标记数据位置
        ITaskRedPacketManager packetManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (packetManager != null && packetManager.displayRedPacket()) {
            List<Integer> flagPositoins = new ArrayList<>();
            int multiples = contents.size() / 4;

            Random random = new Random();

            for (int index = 0; index < multiples; index++) {
                //取值 0-3
                int flagNum = random.nextInt(4);
                int flagPos = index * 4 + flagNum;
                QuLogUtils.d("handleRecommendDataSuccess flagPos is :" + flagPos);
                flagPositoins.add(flagPos);
            }

            // Red packet flags are worked out over all content indexes. With loopOffset 1, a flag
            // at index 0 lands on a room that is never shown.
            for (int index = loopOffset; index < contents.size(); index++) {
                RoomItem content = contents.get(index);
                if (flagPositoins.contains(index)) {
                    content.redPacketFlag = true;
                }
                mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, content));
            }

        } else {
            for (int index = loopOffset; index < contents.size(); index++) {
                RoomItem content = contents.get(index);
                mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, content));
            }
        }

        if (loopOffset > 0) {
            if (contents.size() > 1) {
                // Keeps mRecommendLives in line with the rows, leaving out the first room when the
                // loop took it. A single-room list adds nothing.
                mRecommendLives.addAll(contents.subList(1, contents.size()));
            }
        } else {
            mRecommendLives.addAll(contents);
        }

        if (recommendBean.bannerListBean != null && recommendBean.bannerListBean.banners != null &&
                recommendBean.bannerListBean.banners.size() >= 1) {
            int bannerIndex = getBannerIndex(false);
            mRecommendData.add(bannerIndex, new RecommendPageItem(RecommendPageItem.RECOMMEND_BANNER, recommendBean.bannerListBean));
        }

        view.setAdapter(mRecommendData, POSITION_RECOMMEND, false);
        view.updateLiveData(mRecommendLives, POSITION_RECOMMEND);
        if (mRecommendLives != null && !mRecommendLives.isEmpty()) {
            reportPageSlide("1");
            //判断是否是App首次启动
            if (mRealShow && SPUtils.getSharedBooleanData("has_started_after_install") == false) {
                QuLogUtils.d("post to show guide view event!");
                if (view != null) {
                    view.showGuideView();
                }
                SPUtils.setSharedBooleanData("has_started_after_install", true);
            }
        }
        checkShowHopeStayDialog();
        requestHomeTask(tabMemory);
    }

    /**
     * Replaces the page with a plain room list for the follow tab or a category tab, with no flags
     * or banner. roomListBean and its contents must be non-null, because size() is called on them
     * without a check. An empty list clears the page.
     */
    private void handleRefreshTabSuccess(RoomListBean roomListBean, TabMemory tabMemory) {
        if (!isSameCurrentTab(tabMemory)) {
            return;
        }

        clearAllData();
        if (roomListBean.contents.size() > 0) {
            mRecommendLives.addAll(roomListBean.contents);
            for (RoomItem content : roomListBean.contents) {
                mRecommendData.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, content));
            }
        }

        view.setAdapter(mRecommendData, tabMemory.tabIndex, false);
        view.updateLiveData(mRecommendLives, tabMemory.tabIndex);
    }

    /**
     * History rows are built from history entries only, so mRecommendLives stays empty and the
     * view receives an empty room list. The page counter moves on so the next load-more asks for
     * the following page.
     */
    private void handleRefreshHistorySuccess(WatchHistoryBean bean, TabMemory tabMemory) {
        if (!isSameCurrentTab(tabMemory)) {
            return;
        }

        clearAllData();
        if (bean.getList().size() > 0) {
            for (WatchHistoryBean.ListBean temp : bean.getList()) {
                mRecommendData.add(new RecommendPageItem(temp));
            }
        }

        view.setAdapter(mRecommendData, tabMemory.tabIndex, false);
        view.updateLiveData(mRecommendLives, tabMemory.tabIndex);

        mCurrentHistoryPage++;
    }

    /**
     * Removes from appendList every room equal to one of the last 20 rooms of alreadyList,
     * comparing with RoomItem.equals. It changes appendList in place and returns it. Example: with
     * 30 existing rooms, only rooms 10 to 29 are checked. Each existing room removes only its
     * first match. An empty alreadyList returns appendList unchanged. An empty appendList returns
     * Collections.emptyList(), which cannot be modified.
     */
    public List<RoomItem> deduplicateRoomList(List<RoomItem> alreadyList, List<RoomItem> appendList) {
        if (DataUtils.isEmpty(alreadyList)) {
            return appendList;
        }

        if (DataUtils.isEmpty(appendList)) {
            return Collections.emptyList();
        }

        List<RoomItem> deduplicateList = new ArrayList<>();
        if (alreadyList.size() < 20) {
            deduplicateList.addAll(alreadyList);
        } else {
            deduplicateList.addAll(alreadyList.subList(alreadyList.size() - 20, alreadyList.size())); //取最近20个数据作为参考，加快比较速度
        }

        for (RoomItem item : deduplicateList) {
            if (appendList.contains(item)) {
                appendList.remove(item);
            }
        }
        return appendList;
    }

    /**
     * A stale tab is ignored. Otherwise the page is cleared so the view shows an empty state for
     * the failed tab, and the elapsed time since reqFirstTime is reported as for a success.
     */
    private void handleRecommendDataError(Throwable e, TabMemory tabMemory) {
        QuLogUtils.d("handleRecommendDataError, error msg:" + e.getMessage());

        if (!isSameCurrentTab(tabMemory)) {
            return;
        }

        if (view != null) {
            clearAllData();
            view.setAdapter(mRecommendData, tabMemory.tabIndex, false);
            view.updateLiveData(mRecommendLives, tabMemory.tabIndex);
        }

        if (mRealShow) {
            ChannelEventUtils.eventReq(true, System.currentTimeMillis() - reqFirstTime);
        }
    }

    /**
     * Clears both lists together so the rows and the room list never go out of step.
     */
    private void clearAllData() {
        mRecommendData.clear();
        mRecommendLives.clear();
    }

    /**
     * Loads the next recommend page and appends it through handleLoadMoreDataSuccess. Either
     * callback clears mLoadingMore, so a later onLoadMore can run again.
     */
    private void loadMoreRecommend() {
        if (getTabItems().isEmpty()) {
            return;
        }

        if (currentTab.tabIndex != POSITION_RECOMMEND) {
            return;
        }
        final TabMemory tabMemory = currentTab;
        mLoadingMore = true;
        view.showLoadMore();
        recommendRepository.loadMoreRecommendPageData()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        handleLoadMoreDataSuccess(roomListBean, tabMemory);
                        mLoadingMore = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoadMoreDataError(tabMemory);
                        mLoadingMore = false;
                    }
                });
    }

    /**
     * Same flow as loadMoreRecommend, but for the follow tab and its repository.
     */
    private void loadMoreFollow() {
        if (getTabItems().isEmpty()) {
            return;
        }

        if (currentTab.tabIndex != POSITION_FOLLOW) {
            return;
        }
        final TabMemory tabMemory = currentTab;
        mLoadingMore = true;
        view.showLoadMore();
        followListRepository.loadMoreFollowList()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        handleLoadMoreDataSuccess(roomListBean, tabMemory);
                        mLoadingMore = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoadMoreDataError(tabMemory);
                        mLoadingMore = false;
                    }
                });
    }

    private void loadMoreTab() {

        if (getTabItems().isEmpty()) {
            return;
        }

        // Range check on the selected index, so the get call below cannot go out of bounds.
        if (getTabItems().isEmpty() || currentTab.tabIndex >= getTabItems().size()
                || currentTab.tabIndex < 0)
            return;

        mLoadingMore = true;
        view.showLoadMore();
        final TabMemory tabMemory = currentTab;
        tabListRepository.loadMoreRoomList(getTabItems().get(tabMemory.tabIndex).userCategory)
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        handleLoadMoreDataSuccess(roomListBean, tabMemory);
                        mLoadingMore = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleLoadMoreDataError(tabMemory);
                        mLoadingMore = false;
                    }
                });
    }

    /**
     * Appends one history page. A null bean or null list stops load-more. Load-more also stops
     * once the page just loaded reaches totalPage. Example: with totalPage 3, loading page 3 stops
     * load-more and the counter becomes 4.
     */
    private void handleLoadMoreHistoryDataSuccess(WatchHistoryBean bean, TabMemory tabMemory) {
        if (!isSameCurrentTab(tabMemory)) {
            return;
        }

        if (mRealShow) {
            ChannelEventUtils.eventReq(true, System.currentTimeMillis() - reqNextTime);
        }

        if (view == null) {
            return;
        }

        if (bean == null || bean.getList() == null) {
            view.stopLoadingMore();
            return;
        }

        List<RecommendPageItem> tmp = new ArrayList<>();
        for (int index = 0; index < bean.getList().size(); index++) {
            WatchHistoryBean.ListBean content = bean.getList().get(index);
            tmp.add(new RecommendPageItem(content));
        }

        view.appendAdapter(tmp, tabMemory.tabIndex);
        if (bean.getTotalPage() <= mCurrentHistoryPage) {
            view.stopLoadingMore();
        }
        mCurrentHistoryPage++;
    }

    /**
     * Appends a page of rooms after dropping any already among the last 20 shown. The new rooms
     * join mRecommendLives before the rows are built. Flags follow the same one-per-four rule used
     * on refresh. null contents stops load-more, while an empty page after deduplication appends
     * nothing and leaves load-more enabled.
     */
    private void handleLoadMoreDataSuccess(RoomListBean roomListBean, TabMemory tabMemory) {
        if (!isSameCurrentTab(tabMemory)) {
            return;
        }

        if (mRealShow) {
            ChannelEventUtils.eventReq(true, System.currentTimeMillis() - reqNextTime);
        }

        if (view == null) {
            return;
        }

        if (roomListBean == null || roomListBean.contents == null) {
            view.stopLoadingMore();
            return;
        }
        List<RecommendPageItem> tmp = new ArrayList<>();
        List<RoomItem> contents = deduplicateRoomList(mRecommendLives, roomListBean.contents);
        mRecommendLives.addAll(contents);
        //加载更多 处理手气红包
        ITaskRedPacketManager packetManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (packetManager != null && packetManager.displayRedPacket()) {
            List<Integer> flagPositoins = new ArrayList<>();
            int multiples = contents.size() / 4;

            Random random = new Random();

            for (int index = 0; index < multiples; index++) {
                //取值 0-3
                int flagNum = random.nextInt(4);
                int flagPos = index * 4 + flagNum;
                QuLogUtils.d(" handleLoadMoreDataSuccess flagPos is :" + flagPos);
                flagPositoins.add(flagPos);
            }

            for (int index = 0; index < contents.size(); index++) {
                RoomItem content = contents.get(index);
                if (flagPositoins.contains(index)) {
                    content.redPacketFlag = true;
                }
                tmp.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, content));
            }

        } else {
            for (RoomItem content : contents) {
                tmp.add(new RecommendPageItem(RecommendPageItem.RECOMMEND_LIVE_ITEM, content));
            }
        }

        view.appendAdapter(tmp, tabMemory.tabIndex);
        view.updateLiveData(mRecommendLives, tabMemory.tabIndex);
    }


    /**
     * A stale tab is ignored. Otherwise the view shows its network error, and the elapsed time
     * since reqNextTime is reported.
     */
    private void handleLoadMoreDataError(TabMemory tabMemory) {
        if (!isSameCurrentTab(tabMemory)) {
            return;
        }

        if (mRealShow) {
            ChannelEventUtils.eventReq(true, System.currentTimeMillis() - reqNextTime);
        }

        if (view != null) {
            view.showNetworkError();
        }
    }

    //首页引导层教程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuideMaskClickEvent event) {
        QuLogUtils.d("onEventMainThread GuideMaskClickEvent");
        if (view != null) {
            // Passes the tapped coordinates from the guide mask on to the view, which decides what
            // to click.
            view.checkToPerformClickEvent(event.x, event.y);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppFrontAndBackEvent event) {
        if (LiveConfig.get().isInSdk()) {
            return;
        }
        if (event.isFront() && (currentTab.tabIndex == POSITION_RECOMMEND || currentTab.tabIndex == POSITION_FOLLOW)) {
            hasShowFollowTipDot = false;
            switchTab(currentTab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStartConfigV2Ready(AppStartConfigV2ReadyEvent event) {
        checkToAddQloveTab(ApplicationUtils.getStartManager().getQLoveTabConfig());
    }

    /**
     * Adds the configured extra tab at config.sort when canShowQLoveTab passes for config.ab. A
     * blank title falls back to the built-in default. The show event is reported only when
     * view.addTab returns 0.
     */
    public void checkToAddQloveTab(QLoveTabConfig config) {
        if (view == null || config == null) {
            return;
        }

        if (!canShowQLoveTab(config.ab)) {
            return;
        }

        TabItem item = new TabItem(TabItem.TAB_QLOVE_CATEGORY, TextUtils.isEmpty(config.title) ? "相亲" : config.title, false);

        int result = view.addTab(config.sort, item);
        if (result == 0) {
            reportQLoveShow();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        if (currentTab.tabIndex == POSITION_RECOMMEND || currentTab.tabIndex == POSITION_FOLLOW) {
            switchTab(currentTab);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        // Hides the follow dot before reloading, so it is not left visible after logout.
        if (view != null) {
            view.showFollowTipDot(false);
        }
        if (currentTab.tabIndex == POSITION_RECOMMEND || currentTab.tabIndex == POSITION_FOLLOW) {
            switchTab(currentTab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnterRoomRandomEvent event) {
        if (view == null || view.getContext() == null) {
            return;
        }
        // Asks the view to enter a random room, passing the constant 99 and the current time, and
        // then reports the click.
        view.enterRoomRandom(99, System.currentTimeMillis());
        TaskReportUtils.reportTaskSaveClick(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinDialogDismissEvent event) {
        if (event == null) {
            return;
        }
        if (view == null) {
            return;
        }
        view.dismissJoinRoomFailDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinRoomEvent event) {
        if (event == null) {
            return;
        }
        if (view == null) {
            return;
        }
        // Shows the error code and message carried by the event in the view's failure dialog.
        view.showJoinRoomFailDialog(event.code, event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateTaskPacketVisibleChangeEvent updateTaskPacketVisibleChangeEvent) {
        QuLogUtils.d("onEventMainThread UpdateTaskPacketVisibleChangeEvent");
        if (view != null) {
            view.updateTaskPacketStatus();
        }
    }

    public void reportQLoveShow() {
        ReportUtils.createBuild()
                .page("/page/main/home")
                .event("live_love_show")
                .report();
    }

    private void reportQLoveClick(boolean result) {
        ReportUtils.createBuild()
                .page("/page/main/home")
                .event("live_love_click")
                .appendExtendInfo("result", (result ? "1" : "0"))
                .report();
    }


    /**
     * Sends the batch label as a delayed report, and only while the fragment is on screen.
     */
    private void reportPageSlide(String batch) {
        if (!mRealShow) {
            return;
        }
        QuLogUtils.d("Report", "reportPageSlide pageId:" + batch);
        HashMap<String, String> reportParams = new HashMap(1);
        reportParams.put("batch", batch);
        ReportUtils.reportEventDelay("/page/index/recommend", "index_slide", "click", reportParams);
    }

    /**
     * Shows the hope-stay dialog only when every condition holds: the fragment is visible, a
     * context exists, rooms are loaded, a bean marked to show exists without a room visit,
     * SPDataHelper allows its type, and no dialog is already open. Clearing the bean afterwards
     * makes later calls no-ops until requestHopeDialog fetches again.
     */
    private void checkShowHopeStayDialog() {
        if (!mRealShow || view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        if (EmptyCheckUtils.isListEmpty(mRecommendLives)) {
            return;
        }
        if (hopeStayBean == null || !hopeStayBean.isShow()) {
            return;
        }
        if (hopeStayBean.isVisitRoom()) {
            return;
        }
        if (!SPDataHelper.needShowIndexHopeStay(hopeStayBean.type)) {
            return;
        }
        if (hopeStayDialog != null && hopeStayDialog.isShowing()) {
            return;
        }


        hopeStayDialog = new HopeStayDialog(view.getContext(), false, false);
        hopeStayDialog.setDate(hopeStayBean, 2);
        hopeStayDialog.setDlgCancelable(true);
        hopeStayDialog.setCanceledOnTouchOutside(true);
        hopeStayDialog.show();
        hopeStayBean = null;
    }

    /**
     * Equality covers both index and creation time, so a response only counts for the exact
     * selection that started it.
     */
    private boolean isSameCurrentTab(TabMemory tabMemory) {
        if (currentTab == null || !currentTab.equals(tabMemory)) {
            QuLogUtils.e("currentTab is " + currentTab + ", but request tab is " + tabMemory);
            return false;
        }
        return true;
    }

    /**
     * Returns true whenever the tapped tab is the extra category tab, even if navigation did not
     * happen. IM is disconnected before navigation and reconnected only when the jump did not take
     * place. The report records whether it did.
     */
    public boolean handleQloveTabClick(int tab) {

        if (DataUtils.isEmpty(tabItems)
                || tab < 0
                || tab >= tabItems.size()) {
            return false;
        }

        TabItem ti = tabItems.get(tab);
        if (ti == null || ti.userCategory != TabItem.TAB_QLOVE_CATEGORY) {
            return false;
        }

        //暂时关闭IM
        disconnectIM();
        boolean jump = gotoQlove();
        if (!jump) {
            connectIM();
        }
        reportQLoveClick(jump);
        return true;
    }

    /**
     * Navigation is attempted only when PluginCallHostManager reports that it is loaded. Otherwise
     * this returns false.
     */
    private boolean gotoQlove() {
        boolean jump = false;
        if (PluginCallHostManager.get().isLoaded()) {
            PluginCallHostManager.get().routerToQloveHomePage(view.getContext(), 4);
            jump = true;
        }
        return jump;
    }

    /**
     * Buckets users by the absolute user id modulo 100, giving 0 to 99. The tab shows when the
     * bucket is below ab and the plugin is loaded. Example: user id 12345 falls in bucket 45, so
     * an ab of 50 shows the tab and an ab of 40 does not.
     */
    private boolean canShowQLoveTab(long ab) {
        return Math.abs(QuAccountManager.getInstance().getLongUserId()) % 100 < ab && isQloveLoaded();
    }


    private boolean isQloveLoaded() {
        return PluginCallHostManager.get().isPluginLoaded("qlove");
    }

    /**
     * Triggered through the BusUtils VISIT_RANDOM tag. It picks a random index among the first
     * min(size, 10) rooms, for example 0 to 9 with 25 rooms or 0 to 2 with 3, and opens the live
     * room screen on the whole room list. An empty list does nothing.
     */
    @BusUtils.Bus(tag = ComponentBusTag.VISIT_RANDOM)
    public void signRandomVisit() {
        if (ObjectUtils.isEmpty(mRecommendLives)) {
            return;
        }
        int maxAlternative = Math.min(mRecommendLives.size(), 10);


        Random random = new Random();
        int position = random.nextInt(maxAlternative);

        EnterRoomParams params = new EnterRoomParams()
                .setPosition(position);
        LiveActivity.startLiveRoomActivity(view.getContext(), mRecommendLives, params);
    }
}
