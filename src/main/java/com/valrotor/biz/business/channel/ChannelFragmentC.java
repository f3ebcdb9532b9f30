/*
 * Runs a home-page channel screen made of a horizontal tab strip over a two-column recommendation
 * grid. ChannelPresenterC loads the data and calls back through the IChannelViewC methods
 * (displayTabs, setAdapter, appendAdapter, updateLiveData), which fill the shared mRecommendData
 * list that RecommendAdapterC renders. A combined "real show" state is worked out in
 * tryNotifyRealShowStateChanged from three flags: the user-visible hint, the resumed state and the
 * hidden state. Exposure reports, tab-show reports and the stream timer (held per instance in
 * StreamConfigHelper under hash) run only while that state is true. Room exposures are
 * de-duplicated through mLastReportData and lastOfficialChannelReportData, and both sets are
 * emptied on pause, on pull-to-refresh and when real show ends. Event subscriptions and the
 * presenter subscription start in onViewCreated and end in onDestroyView.
 */
package com.valrotor.biz.business.channel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BusUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvarel.qukan.ui.recycler.AdvancedRecyclerView;
import com.noober.background.BackgroundLibrary;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.HomeTaskBean;
import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.TabItem;
import com.minoto.biz.base.bean.TaskCardInfo;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelAnchor;
import com.minoto.biz.base.event.AppFrontAndBackEvent;
import com.minoto.biz.base.event.CloseQAppAcitivtyEvent;
import com.minoto.biz.base.event.EnterRoomByChatGuideEvent;
import com.minoto.biz.base.event.EnterRoomByHopeStayEvent;
import com.minoto.biz.base.event.EnterRoomByShortcutEvent;
import com.minoto.biz.base.event.HideHomeLoadingEvent;
import com.minoto.biz.base.event.HomeGuideEvent;
import com.minoto.biz.base.event.OnRoomStayShortQuitEvent;
import com.minoto.biz.base.event.RefreshHomePageEvent;
import com.minoto.biz.base.event.TaskDoneEvent;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.statusbar.StatusBarUtils;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.live.api.task.ITaskApi;
import com.valrotor.biz.business.TopNavChannel.ChannelRealShowChangedObservor;
import com.valrotor.biz.business.channel.adapter.HomeTabAdapter;
import com.valrotor.biz.business.channel.mvp.ChannelPresenterC;
import com.valrotor.biz.business.channel.mvp.IChannelViewC;
import com.valrotor.biz.business.channel.task.HomeTaskViewManager;
import com.valrotor.biz.business.follow.FollowFragment;
import com.valrotor.biz.business.history.HistoryUtils;
import com.valrotor.biz.business.random.QuickEntryHelper;
import com.valrotor.biz.business.random.RoomRandomPresenter;
import com.valrotor.biz.business.recommend.RecommendAdapterC;
import com.valrotor.biz.business.recommend.RecommendItemDecoration;
import com.valrotor.biz.business.recommend.viewholder.LiveItemViewHolderC;
import com.valrotor.biz.business.stream.StreamConfigHelper;
import com.valrotor.biz.component.ComponentBusTag;
import com.valrotor.biz.crash.CrashReportUtils;
import com.valrotor.biz.feedback.livequit.view.RoomStayShortQuitView;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.plugin.DialogContainerActivity;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IPLCallHostFragmentInterface;
import com.valrotor.live.ui.DialogContainUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页分类的fragment(页面布局: 分类tab + 基础recyclerView)
 */
public class ChannelFragmentC extends BasePluginFragment implements IChannelViewC, ChannelRealShowChangedObservor {

    /**
     * Keys read both from the JSON string in the "field_label_extra" argument and from plain
     * bundle ints. "type" becomes mFrom, "dark" equal to 1 turns dark mode on, and "top"/"bottom"
     * are paddings in dp, where a top value of -1 means the status bar height.
     */
    private static final String PARAMS_TYPE = "type";
    private static final String PARAMS_DARK = "dark";
    private static final String PARAMS_TOP_PADDING = "top";
    private static final String PARAMS_BOTTOM_PADDING = "bottom";

    private RecyclerView       recyclerViewTab;
    private AdvancedRecyclerView mRecommendRecy;
    private GridLayoutManager    mLayoutManager;
    private RecommendAdapterC  mAdapter;
    private ChannelPresenterC  channelPresenter;
    private   RoomRandomPresenter roomRandomPresenter;
    private   HomeTabAdapter     homeTabAdapter;
    /**
     * The adapter built in initView keeps this same list instance, so every change to it must be
     * followed by a notify call on mAdapter. onDestroy sets it to null, which is why several
     * callbacks check it before use.
     */
    private List<RecommendPageItem> mRecommendData = new ArrayList<>();
    //最后一次已经上报过曝光埋点的数据
    private List<String> mLastReportData             = new ArrayList<>();
    /**
     * Holds the ids of official-channel configs already reported while on screen. An id is removed
     * once its item scrolls fully out of the visible range, so the card is reported again when it
     * returns.
     */
    private Set<Long>    lastOfficialChannelReportData   = new HashSet<>();
    private boolean isReportTaskCardShow;
    //检测点击时遍历的子View下标范围
    private static final int VIDEO_RECOMMEND_START_POS = 0;
    private static final int VIDEO_RECOMMEND_END_POS   = 9;
    /**
     * The value 2 doubles as "nothing passed": onCreateView falls back to the plain bundle ints
     * whenever the JSON leaves mFrom at 2.
     */
    private int     mFrom  = 2;
    /**
     * Holds the last value given to onFragmentRealShowChanged; reporting and stream-timer starts
     * check it first.
     */
    private boolean mRealShow = false;
    private NetworkImageView ivAccountCenter;
    private QuLottieAnimationView loadingAnimationView;
    private boolean            mShowLoading;
    private FrameLayout flSmartRefreshLayout;
    private boolean      mDarkMode;
    private FrameLayout  mFlFollowContent;
    private RelativeLayout mRlTopBar;
    private ImageView      mIvBack;
    private int            mTopPadding;
    private int            mBottomPadding;
    private ITaskApi       taskApi;
    /**
     * The identity hash captured in onCreate. It keys this instance's manager in
     * StreamConfigHelper and appears in log lines, and onDestroy removes that manager with the
     * same key.
     */
    private int             hash;
    /**
     * Holds the comma-joined channel ids of the last tab-show report; tryReportTabShow skips
     * reporting when the new string is equal, unless forced.
     */
    private String          lastReportTabs;
    private Handler handler;
    private FollowFragment mFollowFragment;
    private static final String FOLLOW_FRAGMENT_TAG = "follow_fragment";

    /**
     * Creates both presenters and the report handler before any view exists, and decides whether
     * the loading animation will be shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once so that StreamConfigHelper lookups and the removal in onDestroy all use
        // the same key.
        hash = hashCode();
        BackgroundLibrary.inject(LiveApp.get());
        mFrom = 2;
        channelPresenter = new ChannelPresenterC(this);
        roomRandomPresenter = new RoomRandomPresenter(this);
        // Only MSG_TRY_REPORT_ROOM_SHOW triggers work here; returning true marks every message as
        // handled.
        handler = new Handler(msg -> {
            if (msg.what == MSG_TRY_REPORT_ROOM_SHOW) {
                tryToReportCompletelyVisibleItem("handler");
            }
            return true;
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Passes the argument type to the start manager early; onCreateView may replace it
            // once the JSON extra has been parsed.
            int type = bundle.getInt(PARAMS_TYPE, 2);
            ApplicationUtils.getStartManager().setEnterPluginFrom(type);
        }
        // When true, onCreateView starts the loading animation, and the sign dialog and chat
        // entrance stay suppressed until hideWaitLoading clears the flag.
        mShowLoading = QuickEntryHelper.getInstance().quickEntryIfNoStop(getContext());//是否显示Loading图
    }

    @Override
    public void onAttach(String pluginID, Context context) {
        super.onAttach(pluginID, context);
        // Resolves the host-side interface registered for this plugin id and stores it for later
        // host calls.
        iplCallHostFragmentInterface = CallHandle.ins().callHandler(IPLCallHostFragmentInterface.class, pluginID);
    }

    /**
     * Parses the display options, applies dark-mode and padding rules, finds the views, and sets
     * up the optional top bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Builds the inflater from LiveApp.get() rather than using the inflater parameter, so the
        // layout resolves against that context.
        View rootView = LayoutInflater.from(LiveApp.get()).inflate(R.layout.biz_live_fragment_channel_c, container, false);
        loadingAnimationView = (QuLottieAnimationView) rootView.findViewById(R.id.lottie_loading);
        // The loading view is found before the rest of the layout, so the showChatEntrance call
        // made from hideWaitLoading here does nothing yet.
        if (mShowLoading) {
            showWaitLoading();
        } else {
            hideWaitLoading();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            String params = bundle.getString("field_label_extra", "");
            if (!TextUtils.isEmpty(params)) {
                // Example: {"type":5,"dark":1,"top":-1,"bottom":50} gives mFrom 5, dark mode on,
                // top equal to the status bar height in px, and bottom equal to dip2px(50).
                // Missing keys fall back to the optInt defaults. Invalid JSON is only logged, and
                // fields assigned before the exception keep their values.
                try {
                    JSONObject paramObject = new JSONObject(params);
                    mFrom = paramObject.optInt(PARAMS_TYPE, 2);
                    mDarkMode = paramObject.optInt(PARAMS_DARK, 0) == 1;
                    mTopPadding = paramObject.optInt(PARAMS_TOP_PADDING, 0);
                    mBottomPadding = paramObject.optInt(PARAMS_BOTTOM_PADDING, 0);
                    if (mTopPadding == -1) {
                        mTopPadding = ScreenUtils.getStatusHeight();
                    } else {
                        mTopPadding = ScreenUtils.dip2px(mTopPadding);
                    }
                    mBottomPadding = ScreenUtils.dip2px(mBottomPadding);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Re-reads all four values from the bundle, replacing anything the JSON set. Example:
            // JSON {"dark":1} alone leaves mFrom at 2, so dark mode is then read from the bundle
            // and ends up off unless the bundle also carries dark=1.
            if (mFrom == 2) {//url方式没有传值时
                mFrom = bundle.getInt(PARAMS_TYPE, 2);
                mDarkMode = bundle.getInt(PARAMS_DARK, 0) == 1;
                mTopPadding = bundle.getInt(PARAMS_TOP_PADDING, 0);
                mBottomPadding = bundle.getInt(PARAMS_BOTTOM_PADDING, 0);
                if (mTopPadding == -1) {
                    mTopPadding = ScreenUtils.getStatusHeight();
                } else {
                    mTopPadding = ScreenUtils.dip2px(mTopPadding);
                }
                mBottomPadding = ScreenUtils.dip2px(mBottomPadding);
            }
            QuLogUtils.d("ChannelFragmentC get fragment type from:" + mFrom);
            // Publishes the final mFrom to the start manager, replacing the value set in onCreate.
            IAppStartManager startManager = ApplicationUtils.getStartManager();
            if (startManager != null) {
                startManager.setEnterPluginFrom(mFrom);
            }
        }
        mRecommendRecy = (AdvancedRecyclerView) rootView.findViewById(R.id.recyclerview);
        flSmartRefreshLayout = (FrameLayout) rootView.findViewById(R.id.smart_refresh_layout);
        // Dark mode is on if the arguments asked for it or if LiveConfig already lists this
        // channel as dark; the channel is then recorded in LiveConfig.
        mDarkMode = mDarkMode || LiveConfig.get().isDarkMode(mFrom);
        if (mDarkMode) {
            LiveConfig.get().addDarkModeChannel(mFrom);
            // Only channels 1 and 28 replace the parsed paddings in dark mode: 1 gets status-bar
            // top and zero bottom, 28 gets 64dp top and 50dp bottom; other channels keep the
            // values parsed above.
            if (mFrom == 1) {
                mTopPadding = ScreenUtils.getStatusHeight();
                mBottomPadding = 0;
            } else if (mFrom == 28) {
                mTopPadding = ScreenUtils.dip2px(64.0F);
                mBottomPadding = ScreenUtils.dip2px(50.0F);
            }
            flSmartRefreshLayout.setBackgroundColor(Color.parseColor("#161823"));
            mRecommendRecy.setLoadingBg(Color.parseColor("#161823"));
        }
        // The paddings go on the container that wraps the grid, so the grid content is inset from
        // the top and bottom edges.
        flSmartRefreshLayout.setPadding(0, mTopPadding, 0, mBottomPadding);
        // Turns off nested scrolling on the inner RecyclerView, so its scrolls are not passed on
        // to nested-scrolling parents.
        mRecommendRecy.getRecyclerView().setNestedScrollingEnabled(false);
        mRlTopBar = (RelativeLayout) rootView.findViewById(R.id.rl_top_bar);
        mIvBack = (ImageView) rootView.findViewById(R.id.iv_back);
        recyclerViewTab = (RecyclerView) rootView.findViewById(R.id.recyclerViewTab);
        ivAccountCenter = (NetworkImageView) rootView.findViewById(R.id.ivAccountCenter);
        mFlFollowContent = (FrameLayout) rootView.findViewById(R.id.fl_follow_content);

        if (mIvBack != null) {
            mIvBack.setImageResource(R.drawable.biz_live_title_bar_arrow_black);
        }
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        // The back-arrow top bar appears only for a channel other than 2 that the start manager
        // flags, and the content is then shifted down 44dp so it sits below the bar.
        boolean isSingleType = mFrom != 2 && startManager.isShowTopBack(mFrom);
        mRlTopBar.setVisibility(isSingleType ? View.VISIBLE : View.GONE);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.llContent);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = isSingleType ? ScreenUtils.dip2px(44.0F) : 0;
            linearLayout.setLayoutParams(layoutParams);
        }

        // 加载直播间的时候不显示签到弹窗
        if (!mShowLoading && isFirstRealShow) {
            taskApi().checkShowSignDialog(flSmartRefreshLayout);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscriber methods below only receive events between this registration and the
        // unregistration in onDestroyView.
        EventBusUtils.register(this);
        BusUtils.register(this);
        // Reset so that loadEntryDelay runs loadEntry once for each created view.
        hasRoomListShow = false;
        // initView must run before initPresenter: presenter callbacks such as setAdapter use
        // mLayoutManager and mAdapter without checking for null.
        initView();
        initPresenter();
        showChatEntrance();
        CrashReportUtils.handleCrashReport();
        // Binds the task module to the host's lifecycle only when the context is a LifecycleOwner;
        // the cast requires the module object to be a BaseComp.
        if (taskApi() != null && getContext() instanceof LifecycleOwner) {
            ((BaseComp) taskApi()).bindLifecycle(((LifecycleOwner) getContext()).getLifecycle()).initContext(getContext());
        }
    }

    /**
     * Looks the module up lazily and caches it; if the lookup yields null, the next call tries
     * again.
     */
    private ITaskApi taskApi() {
        if (taskApi == null) {
            taskApi = (ITaskApi) UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        }
        return taskApi;
    }

    @Override
    public void onDestroyView() {
        // Undoes what onViewCreated set up: the presenter subscription and both event-bus
        // registrations.
        if (channelPresenter != null) {
            channelPresenter.unsubscribe();
        }
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);
    }

    @Override
    public void onDestroy() {
        // Releases everything tied to this instance. The data and dedup collections are cleared
        // and set to null, which the null checks in later callbacks rely on.
        super.onDestroy();

        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        if (mRecommendData != null) {
            mRecommendData.clear();
            mRecommendData = null;
        }
        if (mLastReportData != null) {
            mLastReportData.clear();
            mLastReportData = null;
        }
        if(lastOfficialChannelReportData!=null) {
            lastOfficialChannelReportData.clear();
            lastOfficialChannelReportData = null;
        }
        if (handler != null) {
            // Passing null removes every pending message, so no exposure pass can run on a
            // destroyed fragment.
            handler.removeCallbacksAndMessages(null);
        }
        if (mAdapter != null) {
            mAdapter.setChannelFragmentC(null);
        }
        // Removes this instance's stream manager using the same key it was created under.
        StreamConfigHelper.getInstance().removeManager(hash);
    }

    @Override
    public int addTab(int index, TabItem tabItem) {
        if (homeTabAdapter == null || homeTabAdapter.getData() == null) {
            return 1;
        }
        if (homeTabAdapter != null && homeTabAdapter.getData() != null) {
            for (TabItem item : homeTabAdapter.getData()) {
                if (item != null && item.userCategory == TabItem.TAB_QLOVE_CATEGORY) {
                    return 2;
                }
            }
        }
        int position = index > homeTabAdapter.getData().size() ? homeTabAdapter.getData().size() : index;
        homeTabAdapter.addData(position, tabItem);
        return 0;
    }

    @Override
    public void displayTabs(final List<TabItem> tabs, int index) {
        // Read before the adapter is replaced, because hasFollowDot inspects the currently
        // attached second child; the saved state is applied again at the end.
        boolean hasDot = hasFollowDot();
        homeTabAdapter = new HomeTabAdapter(R.layout.biz_live_tab_item, tabs, mDarkMode);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerViewTab.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTab.setLayoutManager(manager);
        recyclerViewTab.setAdapter(homeTabAdapter);
        resetTabSelect(homeTabAdapter, index, tabs);
        homeTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The presenter may consume a click on the QLove tab, in which case the selection
                // and grid stay unchanged.
                if (channelPresenter.handleQloveTabClick(position)) {
                    return;
                }
                resetTabSelect(homeTabAdapter, position, tabs);
                mCurPos = position;
                // Tab position 1 is handled as the follow tab: its tip dot is cleared and the
                // account-center icon is shown only while it is selected.
                if (position == 1) {
                    setFollowTipDotVisible(false);
                    ViewUtils.setVisibility(ivAccountCenter, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(ivAccountCenter, View.GONE);
                }
                // Only when switchTab returns true is the grid put into reload state with a
                // progress indicator, and the click is reported only while the page is really
                // shown.
                if (channelPresenter.switchTab(position)) {
                    if (mAdapter != null) {
                        mAdapter.setTabIndex(position);
                        mAdapter.setReload(true);
                    }
                    if (mRecommendRecy != null) {
                        mRecommendRecy.showProgress();
                    }
                    if (mRealShow) {
                        HashMap<String, Object> extend = new HashMap<>(1);
                        extend.put("channel_id", channelPresenter.getTabItems().get(position).userCategory);
                        ReportUtils.reportEventDelay("/page/main/home", "channel_click", "click", extend);
                    }
                }
                if (position == 0) {//聊天室入口根据channel进行出现与隐藏
                    showChatEntrance();
                } else {
                    hideChatEntrance();
                }
                if (mFirstEnter) {
                    recyclerViewTab.postDelayed(() -> {
                        mFirstEnter = false;
                    }, 1000);
                }
            }
        });
        if (hasDot) {
            showFollowTipDot(true);
        }
        // Keeps RecommendAdapterC's copy of the tabs and the selected index in step with the
        // strip.
        if (mAdapter != null) {
            mAdapter.setTabItems(tabs);
            mAdapter.setTabIndex(index);
        }
    }

    private void hideChatEntrance() {
        ((IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class)).hideChatEntrance();
    }

    /**
     * The entrance is shown only after loading has ended and while the presenter's current tab is
     * 0; in every other case it is hidden.
     */
    private void showChatEntrance() {
        // hideWaitLoading in onCreateView runs before the layout is looked up; onViewCreated calls again
        if (flSmartRefreshLayout == null) {
            return;
        }
        if (!mShowLoading && channelPresenter.getCurrentTabIndex() == 0) {
            ((IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class)).showChatEntrance(flSmartRefreshLayout);
        } else {
            hideChatEntrance();
        }
    }

    /**
     * Marks only the item at index as selected (none if index is out of range), redraws the whole
     * strip and updates mCurPos, which isCurrentTab uses to drop results for other tabs.
     */
    private void resetTabSelect(HomeTabAdapter adapter, int index, List<TabItem> items) {
        if (!DataUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).isSelected = i == index;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mCurPos = index;
    }

    @Override
    public void showFollowTipDot(boolean visible) {
        setFollowTipDotVisible(visible);
    }

    /**
     * Works on the second attached child of the tab strip; if fewer than two children are
     * attached, nothing changes. The dot image is set again before each visibility change.
     */
    private void setFollowTipDotVisible(boolean visible) {
        if (recyclerViewTab != null) {
            View followView = recyclerViewTab.getChildAt(1);
            if (followView != null) {
                NetworkImageView dot = (NetworkImageView) followView.findViewById(R.id.dot);
                if (dot != null) {
                    dot.setImage("http://img.example/biz_live_tip_red_point.png");
                    ViewUtils.setVisibility(dot, visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Returns false whenever the strip, its second child or the dot view is missing; otherwise it
     * reports whether the dot is visible.
     */
    private boolean hasFollowDot() {
        if (recyclerViewTab == null) {
            return false;
        }
        View followView = recyclerViewTab.getChildAt(1);
        if (followView == null) {
            return false;
        }
        NetworkImageView dot = (NetworkImageView) followView.findViewById(R.id.dot);
        if (dot == null) {
            return false;
        }
        return dot.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setAdapter(List<RecommendPageItem> data, int tabIndex, boolean isRefresh) {
        if (!isCurrentTab(tabIndex)) {
            return;
        }
        QuLogUtils.d("setAdapter");
        if (!isRefresh) {
            stopRefresh();
        }
        stopLoadingMore();
        // An empty page is reported as channel_nothing_show; a page whose first item is watch
        // history gets a white background, and every other page clears the background.
        if (data.isEmpty()) {
            reportChannelEmpty(tabIndex);
            mRecommendRecy.setBackground(null);
        } else if (data.get(0).getItemType() == RecommendPageItem.RECOMMEND_HOME_WATCH_HISTORY) {
            mRecommendRecy.setBackgroundColor(Color.WHITE);
        } else {
            mRecommendRecy.setBackground(null);
        }
        // The list is refilled in place rather than replaced, because the adapter keeps this exact
        // instance.
        mRecommendData.clear();
        mRecommendData.addAll(data);
        if (mAdapter != null) {
            mAdapter.setReload(false);
            mRecommendRecy.showData(true);
            mAdapter.notifyDataSetChanged();
        }
        if (mRecommendRecy != null) {
            if (!mRecommendData.isEmpty()) {
                // A non-empty page scrolls back to the top. One second later an exposure pass
                // runs, after the new layout has settled.
                mLayoutManager.scrollToPosition(0);
            }
            mRecommendRecy.postDelayed(() -> {
                tryToReportCompletelyVisibleItem("delayed");
            }, 1000);
        }
    }

    private boolean hasRoomListShow;

    @Override
    public void loadEntryDelay() {
        if (!hasRoomListShow) {
            hasRoomListShow = true;
            loadEntry();
        }
    }

    /**
     * Accepts the current tab, or tab 0 while the strip has no attached children (tabs not
     * displayed yet). Example: with mCurPos 2, a result for tab 0 is accepted only if no tab view
     * exists; otherwise it is logged and dropped. A null strip always rejects.
     */
    private boolean isCurrentTab(int tabIndex) {
        if (recyclerViewTab != null && (tabIndex == mCurPos || tabIndex == 0 && recyclerViewTab.getChildCount() == 0)) {
            return true;
        }
        QuLogUtils.e("current tab index = " + mCurPos + ", but request tab index = " + tabIndex);
        return false;
    }

    @Override
    public void appendAdapter(List<RecommendPageItem> nextData, int tabIndex) {
        if (mRecommendData == null) {
            return;
        }
        if (!isCurrentTab(tabIndex)) {
            return;
        }
        stopRefresh();
        stopLoadingMore();
        if (EmptyCheckUtils.isListEmpty(nextData)) {
            if (mAdapter != null) {
                mAdapter.loadEnd();
            }
            return;
        }
        int nextStart = mRecommendData.size();
        mRecommendData.addAll(nextData);
        if (mAdapter != null) {
            mRecommendRecy.showData(true);
            if (nextData.size() > 0) {
                mAdapter.notifyItemRangeInserted(nextStart, nextData.size());
            } else {
                mAdapter.loadEnd();
            }
        }
    }

    @Override
    public void appendAdapter(RecommendPageItem homePageItem, int tabIndex, int insertIndex) {
        if (!isCurrentTab(tabIndex)) {
            return;
        }
        if (homePageItem == null) {
            return;
        }
        if (EmptyCheckUtils.isListEmpty(mRecommendData)) {
            return;
        }
        // A loop card replaces the item at insertIndex, which must already exist or List.remove
        // throws. A banner insert redraws every row. A task card is not inserted when the row at
        // insertIndex already has that view type, which avoids duplicates. Any other type is a
        // plain insert.
        if (homePageItem.getItemType() == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP) {
            mRecommendData.remove(insertIndex);
            mRecommendData.add(insertIndex, homePageItem);
            mAdapter.notifyItemChanged(insertIndex);
        } else if (homePageItem.getItemType() == RecommendPageItem.RECOMMEND_BANNER) {
            mRecommendData.add(insertIndex, homePageItem);
            mAdapter.notifyItemRangeChanged(0, mRecommendData.size());
        } else if (homePageItem.getItemType() == RecommendPageItem.RECOMMEND_HOME_TASK_CARD) {
            if (mAdapter.getItemViewType(insertIndex) == RecommendPageItem.RECOMMEND_HOME_TASK_CARD) {
                return;
            }
            mRecommendData.add(insertIndex, homePageItem);
            mAdapter.notifyItemInserted(insertIndex);
        } else {
            mRecommendData.add(insertIndex, homePageItem);
            mAdapter.notifyItemInserted(insertIndex);
        }
        // After any insert the grid leaves its loading state and scrolls back to the top.
        mRecommendRecy.showData(true);
        if (!mRecommendData.isEmpty()) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void updateLiveData(List<RoomItem> liveItems, int tabIndex) {
        if (!isCurrentTab(tabIndex)) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.updateLiveData(liveItems);
            if (liveItems != null && liveItems.size() > 0) {
                LotteryConfigManager.getInstance().setRoomItem(liveItems.get(0));
            }
        }
    }

    @Override
    public void showLoadMore() {
        if (mAdapter != null) {
            mAdapter.showEnd();
        }
    }

    @Override
    public void stopLoadingMore() {
        if (mRecommendRecy != null) {
            mRecommendRecy.finishLoadMore();
        }
    }

    @Override
    public void stopRefresh() {
        if (mRecommendRecy != null) {
            mRecommendRecy.finishRefresh();
            if (mCurPos == 0 && mRealShow) {
                QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面渠道-实例(%d-%d):推荐页刷新完毕，启动1s倒计时", mFrom, hash));
                StreamConfigHelper.getInstance().getManager(hash).startCalculateStreamTimer(mRecommendData, mLayoutManager);
            }
        }
    }

    @Override
    public void showJoinRoomFailDialog(int roomCode, String msg) {
        // The dialog is shown only while the activity still exists; 10 and roomCode are passed
        // through unchanged.
        if (ActivityUtils.checkActivityExist(getActivity())) {
            DialogContainUtils.showHomePageDialogFragment(getActivity(), 10, roomCode, msg);
        }
    }

    @Override
    public void dismissJoinRoomFailDialog() {
        DialogContainerActivity.dismissJoinRoonFail();
    }

    @Override
    public void checkToPerformClickEvent(final float x, final float y) {
        QuLogUtils.d("checkToPerformClickEvent x=" + x + ", y=" + y);
        if (mRecommendRecy != null && mRecommendRecy.getRecyclerView() != null) {
            for (int i = VIDEO_RECOMMEND_START_POS; i <= VIDEO_RECOMMEND_END_POS; i++) {
                View view = mRecommendRecy.getRecyclerView().getChildAt(i);
                if (view != null) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    QuLogUtils.d("checkToPerformClickEvent pos:" + i + ", rect left=" + rect.left + ", rect.top=" + rect.top + ", rect.right="
                            + rect.right + ", rect.bottom=" + rect.bottom);
                    if (inRange(x, y, rect.left, rect.top, rect.right, rect.bottom)) {
                        view.performClick();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void showEmptyView() {
        stopRefresh();
        stopLoadingMore();
        if (mRecommendRecy != null) {
            mRecommendRecy.showData(true);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<RecommendPageItem> getRecommendData() {
        return mRecommendData;
    }

    @Override
    public void showNetworkError() {
        stopRefresh();
        stopLoadingMore();
        if (mRecommendRecy != null) {
            mRecommendRecy.showData(true);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set each time real show turns true; onFragmentRealShowChanged uses it to measure how long
     * the page stayed shown.
     */
    private           long mVisibleStart = 0;
    private           int  mCurPos       = 0;
    private boolean mFirstEnter     = true;
    /**
     * Converted to px once, when the fragment object is built, using LiveApp's context.
     */
    private int     mTabLeftMargin  = ScreenUtils.dip2px(LiveApp.get(), 3.5F);
    @Override
    public void onFragmentRealShowChanged(boolean realShow) {
        mRealShow = realShow;
        if (realShow) {
            mVisibleStart = System.currentTimeMillis();
        } else if (mVisibleStart != 0) {
            //统计在首页停留时间
            reportIndexDuration(System.currentTimeMillis() - mVisibleStart);
        }
        // On show, the presenter is told, the tabs are force-reported and an exposure pass runs.
        // On hide, both dedup sets are emptied so every room counts as new on the next show.
        if (realShow && channelPresenter != null) {
            channelPresenter.onRealShow(mFrom);
            tryReportTabShow(true);
            tryToReportCompletelyVisibleItem("realShow");
        } else {
            if (mLastReportData != null) {
                mLastReportData.clear();
            }
            if(lastOfficialChannelReportData!=null){
                lastOfficialChannelReportData.clear();
            }
        }
        if (channelPresenter != null) {
            channelPresenter.onFragmentVisibleChanged(realShow);
        }
        //首次可见且推荐数据多于两条时，安装后首次启动展示引导
        if (isFirstRealShow && mRealShow && mRecommendData != null && mRecommendData.size() > 2) {
            if (!SPUtils.getSharedBooleanData("has_started_after_install")) {
                QuLogUtils.d("post to show guide view event!");
                showGuideView();
                SPUtils.setSharedBooleanData("has_started_after_install", true);
            }
            isFirstRealShow = false;
        }
        // Each show starts this instance's stream countdown over the current list, and each hide
        // clears its video player.
        if (mRealShow) {
            QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面渠道-实例(%d-%d):页面可见，启动1s倒计时", mFrom, hash));
            StreamConfigHelper.getInstance().getManager(hash).startCalculateStreamTimer(mRecommendData, mLayoutManager);
        } else {
            QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面渠道-实例(%d-%d):页面不可见，移除并销毁播放器实例", mFrom, hash));
            StreamConfigHelper.getInstance().getManager(hash).clearVideoPlayer();
        }
    }

    /**
     * Receives a difference of System.currentTimeMillis values, so the duration is in
     * milliseconds; non-positive values are not reported.
     */
    private void reportIndexDuration(long staySeconds) {
        QuLogUtils.d("reportIndexDuration, duration:" + staySeconds + ", type:" + mFrom);
        if (staySeconds <= 0) {
            return;
        }
        HashMap<String, Object> extend = new HashMap<>();
        extend.put("duration", staySeconds);
        extend.put("type", mFrom);
        ReportUtils.reportEventDelay("/page/main/home", "index_time", "show", extend);
    }

    /**
     * 统计首页标签展示
     */
    private void tryReportTabShow(boolean forceReport) {
        if (!mRealShow) {
            return;
        }
        if (recyclerViewTab == null || channelPresenter == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int tabCount = recyclerViewTab.getChildCount();
        boolean needReportQLove = false;
        int[] location = new int[2];
        int screenWidth = ScreenUtils.getScreenWidth();
        int position;
        for (int i = 0; i < tabCount; i++) {
            View childView = recyclerViewTab.getChildAt(i);
            if (childView == null) {
                continue;
            }
            childView.getLocationOnScreen(location);
            int centerX = location[0] + childView.getWidth() / 2;
            if (centerX > 0 && centerX < screenWidth) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                // Maps the child index onto the tab list by modulo: with 5 tabs, child 6 maps to
                // tab 1.
                position = i % channelPresenter.getTabItems().size();
                int channelId = channelPresenter.getTabItems().get(position).userCategory;
                sb.append(channelId);
                if (channelId == TabItem.TAB_QLOVE_CATEGORY) {
                    needReportQLove = true;
                }
            }
        }
        String tabs = sb.toString();
        if (!forceReport && tabs.equals(lastReportTabs)) {
            return;
        }
        // The new string is stored even when empty, but an empty list is never reported.
        lastReportTabs = tabs;
        if (TextUtils.isEmpty(lastReportTabs)) {
            return;
        }
        HashMap<String, Object> extend = new HashMap<>(1);
        extend.put("channel_id", lastReportTabs);
        ReportUtils.reportEventDelay("/page/index/recommend", "channel_show", "show", extend);
        // A QLove show is reported through the presenter only when a QLove tab was among the
        // visible ones.
        if (channelPresenter != null && needReportQLove) {
            channelPresenter.reportQLoveShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the resumed flag before notifying makes a currently shown page send a false
        // transition, which also reports the stay duration.
        stateResume = false;
        tryNotifyRealShowStateChanged();
        QuLogUtils.d("onPause");
        if (mLastReportData != null) {
            mLastReportData.clear();
        }
        if(lastOfficialChannelReportData!=null){
            lastOfficialChannelReportData.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ensures the loading animation is hidden and mShowLoading cleared when the fragment
        // leaves its host.
        hideWaitLoading();
    }

    private void loadEntry() {
        if (!hasRoomListShow) {
            return;
        }
    }

    @Override
    public void updateTaskPacketStatus() {
        if (mRecommendRecy != null) {
            mRecommendRecy.notifyDataSetChanged();
        }
    }

    /**
     * Builds the adapter and grid, and wires refresh, load-more, scroll, back-arrow,
     * account-center and task-button actions.
     */
    protected void initView() {
        QuLogUtils.d("initView");
        mAdapter = new RecommendAdapterC(LiveApp.get(), mRecommendData, mFrom, hash) {

            // Each bind cancels the pending exposure message and posts it again 50 ms later.
            // Example: six cells bound within 20 ms produce a single exposure pass 50 ms after the
            // last bind.
            @Override
            public void bindData(RecyclerView.ViewHolder holder, int position) {
                super.bindData(holder, position);
                if (handler != null) {
                    handler.removeMessages(MSG_TRY_REPORT_ROOM_SHOW);
                    handler.sendEmptyMessageDelayed(MSG_TRY_REPORT_ROOM_SHOW, DELAY_TRY_REPORT_ROOM_SHOW);
                }
            }
        };
        // Two spans per row. An IndexOutOfBoundsException thrown during layout is logged and
        // swallowed, so that layout pass is skipped instead of crashing.
        mLayoutManager = new GridLayoutManager(LiveApp.get(), 2) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    QuLogUtils.e("ChannelFragmentC", "onLayoutChildren", e);
                }
            }
        };
        // Item spacing of 8dp is converted to px with LiveApp's context.
        RecommendItemDecoration recommendItemDecoration = new RecommendItemDecoration(LiveApp.get(), ScreenUtils.dip2px(LiveApp.get(), 8.0F));
        mRecommendRecy.setLayoutManager(mLayoutManager);
        mRecommendRecy.getRecyclerView().addItemDecoration(recommendItemDecoration);
        mRecommendRecy.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecommendRecy.setAdapter(mAdapter);
        //下拉刷新
        mRecommendRecy.setOnRefreshListener(() -> {
            if (mLastReportData != null) {
                mLastReportData.clear();
            }
            if(lastOfficialChannelReportData!=null){
                lastOfficialChannelReportData.clear();
            }
            channelPresenter.onRefresh();
            QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面渠道-实例(%d-%d):推荐页触发下拉刷新，移除并销毁当前播放器实例", mFrom, hash));
            StreamConfigHelper.getInstance().getManager(hash).clearVideoPlayer();
        });
        //加载更多
        mRecommendRecy.setOnLoadMoreListener(() -> {
            if (channelPresenter != null) {
                channelPresenter.onLoadMore();
            }
        });
        // Gives the adapter a back-reference to this fragment; onDestroy sets it to null again.
        mAdapter.setChannelFragmentC(this);
        if (mRecommendRecy != null && mRecommendRecy.getRecyclerView() != null) {
            mRecommendRecy.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    // When scrolling stops, an exposure pass runs, SP_NOSTOP_SLIDE is stored as
                    // true, and the stream countdown restarts if a stream type is set, tab 0 is
                    // current and the page is shown. Any other scroll state cancels the countdown.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        tryToReportCompletelyVisibleItem("scrollChanged");
                        SPUtils.setSharedBooleanData("SP_NOSTOP_SLIDE", true);
                        if (StreamConfigHelper.getInstance().getManager(hash).getStreamType() != 0 && mCurPos == 0 && mRealShow) {
                            QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面渠道-实例(%d-%d):推荐页停止滑动，处于静止状态，启动1s倒计时", mFrom, hash));
                            StreamConfigHelper.getInstance().getManager(hash).startCalculateStreamTimer(mRecommendData, mLayoutManager);
                        }
                    } else {
                        QuLogUtils.d("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面渠道-实例(%d-%d):推荐页滑动，取消1s倒计时", mFrom, hash));
                        StreamConfigHelper.getInstance().getManager(hash).cancelCalculateStreamTimer();
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        if (mIvBack != null) {
            // Closes the activity only when onBackPressed did not handle the back action itself.
            mIvBack.setOnClickListener(v -> {
                if (getActivity() != null) {
                    if (!onBackPressed()) {
                        getActivity().finish();
                    }
                }
            });
        }
        ivAccountCenter.setImage("http://img.example/biz_live_sdk_personal_center.png");
        // A logged-in user is routed with ARouter to the mine page; otherwise the login flow
        // starts.
        ivAccountCenter.setOnClickListener(v -> {
            if (QuAccountManager.getInstance().isLogin()) {
                ARouter.getInstance().build("/uqulive_personal/page/mine_activity").navigation();
            } else {
                QuAccountManager.getInstance().login(getContext());
            }
        });

        mAdapter.setHomeTaskButtonClickListener(new RecommendAdapterC.HomeTaskButtonClickListener() {
            @Override
            public void onClick(HomeTaskBean.TaskListBean bean) {
                HomeTaskViewManager.getInstance().onHomeTaskButtonClick(bean);
            }
        });
    }

    /**
     * The progress indicator is shown before subscribing, so the grid stays in its loading state
     * until the first setAdapter.
     */
    private void initPresenter() {
        if (mRecommendRecy != null) {
            mRecommendRecy.showProgress();
        }
        if (channelPresenter != null) {
            channelPresenter.subscribe();
        }
    }

    /**
     * Reports only while shown; tabIndex is used directly as the index into the presenter's tab
     * list.
     */
    private void reportChannelEmpty(int tabIndex) {
        if (!mRealShow) {
            return;
        }
        if (channelPresenter != null && !channelPresenter.getTabItems().isEmpty()) {
            HashMap<String, Object> extend = new HashMap<>(1);
            extend.put("channel_id", channelPresenter.getTabItems().get(tabIndex).userCategory);
            ReportUtils.reportEventDelay("/page/index/recommend", "channel_nothing_show", "show", extend);
        }
    }

    /**
     * 收集当前页可展示房间的数据
     */
    private void tryToReportCompletelyVisibleItem(String msg) {
        QuLogUtils.d("ChannelFragmentC", "tryToReportCompletelyVisibleItem mRealShow:" + mRealShow  + " " + msg);

        if (!mRealShow) {
            return;
        }
        if (mLayoutManager == null) {
            return;
        }
        // Uses fully visible bounds. The pass stops when no item is fully visible (-1) or when the
        // first position lies beyond the data.
        int firstVisiblePos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisiblePos = mLayoutManager.findLastCompletelyVisibleItemPosition();
        if (firstVisiblePos < 0 || lastVisiblePos < 0 || firstVisiblePos >= mRecommendData.size()) {
            return;
        }

        StringBuilder hostUserIdBuilder = new StringBuilder();
        StringBuilder reportDataBuilder = new StringBuilder();
        StringBuilder roomNidBuilder    = new StringBuilder();
        StringBuilder roomPacketBuilder = new StringBuilder();
        //房间号 -> 推荐细分类型
        JSONObject recommendTypes = new JSONObject();

        // Counts only the visible non-live items that reach the generic skip below, from
        // firstVisiblePos onward. Example: first visible is 4, with 4 live, 5 a banner and 6 live;
        // the rooms are reported at indexes 4 and 5.
        int nonRoomTypeCount = 0;
        for (int pos = firstVisiblePos; pos < mRecommendData.size() && pos <= lastVisiblePos; pos ++) {
            if (mRecommendData.get(pos).getItemType() == RecommendPageItem.RECOMMEND_TASK_CARD) {
                if (!isReportTaskCardShow) {
                    reportTaskCardShow(pos);
                    isReportTaskCardShow = false;
                }
                continue;//新主播任务卡展示
            }
            // Guide and loop cards are reported on every pass, with no dedup.
            if (mRecommendData.get(pos).getItemType() == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_GUIDE) {
                reportFirstCardShow();
                continue;//翻卡第一个banner位的展示上数
            }
            if (mRecommendData.get(pos).getItemType() == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP) {
                reportFirstTurnCardShow();
                continue;//翻卡页面第一张卡内的banner展示上数
            }
            //非直播item
            if (mRecommendData.get(pos).getItemType() != RecommendPageItem.RECOMMEND_LIVE_ITEM) {
                nonRoomTypeCount++;
                continue;
            }
            RoomItem roomItem = mRecommendData.get(pos) != null ? mRecommendData.get(pos).roomItem : null;
            //没有子卡数据的item跳过
            if (roomItem == null) {
                continue;
            }
            //拼接主播id、算法、房间号、红包
            if (roomItem.isOfficialChannelRoom() && (lastOfficialChannelReportData==null || roomItem.officialChannelConf==null ||
                    !lastOfficialChannelReportData.contains(roomItem.officialChannelConf.id))) {
                int bannerNum = 0;
                for (int i = 0; i < pos; i++) {
                    if (mRecommendData.get(i) == null || mRecommendData.get(i).getItemType() == RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP || mRecommendData.get(i).getItemType() == RecommendPageItem.RECOMMEND_LIVE_ITEM) {
                        continue;
                    } else {
                        bannerNum ++;
                    }
                }
                reportOfficialChannelCardShow(roomItem, pos -  bannerNum + 1);
                if(lastOfficialChannelReportData!=null && roomItem.officialChannelConf!=null){
                    lastOfficialChannelReportData.add(roomItem.officialChannelConf.id);
                }
            }
            int reportPos = pos - nonRoomTypeCount;
            String hostUserIdWithPos = appendHostUerIdWithPos(roomItem, reportPos);
            String reportData = appendReportData(roomItem, reportPos);
            // The dedup check comes before the builders are filled, so a room already reported is
            // left out of both the single and the combined report.
            if (mLastReportData.contains(hostUserIdWithPos)) {
                continue;
            }
            String content = "";
            String roomNid = "";
            String roompacket = "";
            // Without roomData the room number and red-packet flag stay empty strings, and
            // recommendTypes receives no entry; otherwise the room number maps to its
            // recommendType.
            if (roomItem.roomData != null) {
                content = roomItem.roomData.roomNid + "";
                roomNid = content;
                roompacket  = roomItem.hasRacket() ? "1" : "0";
                try
                {
                   recommendTypes.put(roomNid, roomItem.recommendType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The separator is left off only for the item at lastVisiblePos.
            if (pos == lastVisiblePos) {
                hostUserIdBuilder.append(hostUserIdWithPos);
                reportDataBuilder.append(reportData);
                roomNidBuilder.append(roomNid);
                roomPacketBuilder.append(roompacket);
            } else {
                hostUserIdBuilder.append(hostUserIdWithPos).append(",");
                reportDataBuilder.append(reportData).append(",");
                roomNidBuilder.append(roomNid).append(",");
                roomPacketBuilder.append(roompacket).append(",");
            }
            //单个上数
            ReportUtils.createBuild()
                    .page("/page/index/recommend")
                    .event("index_roomeshow2")
                    .action("show")
                    .appendExtendInfo("authorid", hostUserIdWithPos)
                    .appendExtendInfo("roomNid", roomNid + "")
                    .appendExtendInfo("algorithm", reportData)
                    .appendExtendInfo("recommendType",roomItem.recommendType + "")
                    .appendExtendInfo("room_redpacket", roomItem.hasRacket() ? "1" : "0")
                    .report();
            //记录已经上数
            mLastReportData.add(hostUserIdWithPos);
            // 上报红包tag展示
            if (roomItem.redPacketFlag) {
                reportTaskPacketItemShow();
            }
        }

        //有可上数的数据时，汇总上报
        if (!TextUtils.isEmpty(hostUserIdBuilder.toString())) {
            String channelName = "";
            int tabIndex = 0;
            int tabId = 0;
            if (!channelPresenter.getTabItems().isEmpty() && channelPresenter.getCurrentTabIndex() >= 0
                    && channelPresenter.getCurrentTabIndex() < channelPresenter.getTabItems().size()) {
                TabItem tabItem = channelPresenter.getTabItems().get(channelPresenter.getCurrentTabIndex());
                if (tabItem != null) {
                    tabIndex = tabItem.userCategory;
                    channelName = tabItem.channelName;
                    tabId = tabItem.userCategory;
                }
            }
            HashMap<String, Object> extend = new HashMap<>(5);
            extend.put("authorid", hostUserIdBuilder.toString());
            extend.put("algorithm", reportDataBuilder.toString());
            extend.put("roomNid", roomNidBuilder.toString());
            extend.put("channel_id", tabIndex);
            extend.put("home_tabid", tabId);
            extend.put("home_tabtitle", channelName);
            extend.put("room_redpacket", roomPacketBuilder.toString());
            extend.put("recommendType", recommendTypes.toString());
            ReportUtils.reportEventDelay("/page/index/recommend", "index_roomeshow", "show", extend);
            QuLogUtils.d("ChannelFragmentC", "tryToReportCompletelyVisibleItem, report data is:" + reportDataBuilder.toString());
        }

        //删除已不可见的上数标记
        for (int pos = 0; pos < mLayoutManager.findFirstVisibleItemPosition() && pos < mRecommendData.size(); pos++) {
            RoomItem item = mRecommendData.get(pos) != null ? mRecommendData.get(pos).roomItem : null;
            if (item != null) {
                String hostUserIdWithPos = appendHostUerIdWithPos(item, pos - nonRoomTypeCount);
                mLastReportData.remove(hostUserIdWithPos);
            }
        }
        for (int pos = mLayoutManager.findLastVisibleItemPosition() + 1; pos < mRecommendData.size(); pos++) {
            RoomItem item = mRecommendData.get(pos) != null ? mRecommendData.get(pos).roomItem : null;
            if (item != null) {
                String hostUserIdWith = appendHostUerIdWithPos(item, pos - nonRoomTypeCount);
                mLastReportData.remove(hostUserIdWith);
            }
        }

        // Repeats the removal for the same ranges and also drops official-channel ids, so those
        // cards are reported again when they come back.
        for (int i = 0; i < mLayoutManager.findFirstVisibleItemPosition() && i < mRecommendData.size(); i++) {
            RoomItem item = mRecommendData.get(i) != null ? mRecommendData.get(i).roomItem : null;
            if (item != null) {
                String hostUserIdWithPos = appendHostUerIdWithPos(item, i - nonRoomTypeCount);
                mLastReportData.remove(hostUserIdWithPos);
                if(item.isOfficialChannelRoom() && item.officialChannelConf!=null && lastOfficialChannelReportData!=null){
                    lastOfficialChannelReportData.remove(item.officialChannelConf.id);
                }
            }
        }
        for (int i = mLayoutManager.findLastVisibleItemPosition() + 1; i < mRecommendData.size(); i++) {
            RoomItem item = mRecommendData.get(i) != null ? mRecommendData.get(i).roomItem : null;
            if (item != null) {
                String hostUserIdWithPos = appendHostUerIdWithPos(item, i - nonRoomTypeCount);
                mLastReportData.remove(hostUserIdWithPos);
                if(item.isOfficialChannelRoom() && item.officialChannelConf!=null && lastOfficialChannelReportData!=null){
                    lastOfficialChannelReportData.remove(item.officialChannelConf.id);
                }
            }
        }
    }

    /**
     * 合并主播userId、itemIndex
     */
    private String appendHostUerIdWithPos(RoomItem roomItem, int itemIndex) {
        return (roomItem != null && roomItem.anchorData != null ? roomItem.anchorData.userId : 0) + "_" + itemIndex;
    }

    /**
     * 合并相关数据
     */
    private String appendReportData(RoomItem roomItem, int itemIndex) {
        return (roomItem != null && roomItem.anchorData != null ? roomItem.anchorData.userId : 0) + "_" + itemIndex + "_"
                + (roomItem != null ? roomItem.userType : 0) + "_" + (roomItem != null ? roomItem.algorithmicGroup : "");
    }

    /**
     * 上报有任务红包房间展示
     */
    private void reportTaskPacketItemShow() {
        if (!mRealShow) {
            return;
        }
        QuLogUtils.d("reportTaskPacketItemShow");
        ReportUtils.createBuild().page("/page/main/home").event("redpacket_tag_show").action("show").isDelay(false).report();
    }

    @Override
    public void enterRoomRandom(int from, long validTime) {
        roomRandomPresenter.enterLiveRoomRandom(from, validTime);
    }

    /**
     * The chat-guide and hope-stay events go through enterRoomByRandom, which requires an attached
     * activity; the shortcut event below calls enterRoomRandom directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void
    enterRoomByChatGuide(EnterRoomByChatGuideEvent event) {
        enterRoomByRandom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterRoomByHopeStay(EnterRoomByHopeStayEvent event) {
        enterRoomByRandom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterRoomByShortcutEvent(EnterRoomByShortcutEvent event) {
        enterRoomRandom(4, System.currentTimeMillis());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterRoomByShortcutEvent(CloseQAppAcitivtyEvent event) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppFrontAndBackEvent event) {
        if (event.isFront()) {
            tryReportTabShow(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshHomePageEvent event) {
        if (mRealShow && mRecommendRecy != null) {
            mRecommendRecy.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideHomeLoadingEvent event) {
        hideWaitLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeGuideEvent event) {
        if (mHighlightViewHolder != null) {
            if (mHighlightViewHolder instanceof LiveItemViewHolderC) {
                mHighlightViewHolder.itemView.performClick();
            } else {
                View ltop = mHighlightViewHolder.itemView.findViewById(R.id.cv_bannar);
                if (ltop != null) {
                    ltop.performClick();
                }
            }
        }
        DialogContainerActivity.closeDialogContainActivity();
    }

    /**
     * 任务完成后隐藏任务卡上的新手任务区域
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskDoneEvent event) {
        if (event.taskId == 100016 && mRecommendData != null) {
            for (int i = 0; i < mRecommendData.size(); i++) {
                if (mRecommendData.get(i).getItemType() == RecommendPageItem.RECOMMEND_TASK_CARD) {
                    TaskCardInfo taskCardInfo = mRecommendData.get(i).taskCardInfo;
                    if (taskCardInfo != null) {
                        taskCardInfo.studyIsShow = 0;
                        mAdapter.notifyItemChanged(i);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Random entry needs an attached activity; without one the request is dropped.
     */
    private void enterRoomByRandom() {
        if (getActivity() == null) {
            return;
        }
        enterRoomRandom(2, System.currentTimeMillis());
    }

    //埋点：第一条上数
    private void reportFirstCardShow() {
        QuLogUtils.d("reportFirstCardShow");
        ReportUtils.reportEventDelay("/page/main/home", "first_card_show", "show");
    }

    /**
     * 新主播任务展示上报
     */
    private void reportTaskCardShow(int pos) {
        ReportUtils.createBuild().page("/page/main/home").event("task_card_show").report();
        if (mRecommendRecy != null) {
            RecyclerView.ViewHolder holder = mRecommendRecy.getRecyclerView().findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                View studyLayout = holder.itemView.findViewById(R.id.study_layout);
                if (studyLayout != null && studyLayout.getVisibility() == View.VISIBLE) {
                    ReportUtils.createBuild().page("/page/main/home").event("newtask_list_show").report();
                }
            }
        }
    }

    //埋点：第一张翻卡卡上的展示上数
    private void reportFirstTurnCardShow() {
        QuLogUtils.d("reportFirstTurnCardShow");
        ReportUtils.reportEventDelay("/page/main/home", "first_turn_card_show", "show");
    }

    private RecyclerView.ViewHolder mHighlightViewHolder = null;
    private boolean                 isFirstRealShow      = true;

    /**
     * Dark mode uses 15sp text and hides the background image; light mode uses 14sp, applies the
     * side margins and sets a rounded background that differs between selected and unselected
     * tabs.
     */
    private void updateTabStyle(View childAt, boolean select) {
        if (childAt == null) return;
        NetworkImageView tabBg = (NetworkImageView) childAt.findViewById(R.id.tabBg);
        if (tabBg == null) return;
        TextView tvTab = (TextView) childAt.findViewById(R.id.tvTab);
        if (tvTab == null) return;

        ViewGroup.LayoutParams layoutParams = tabBg.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            if (mDarkMode) {
                tabBg.setVisibility(View.INVISIBLE);
            } else {
                params.leftMargin = mTabLeftMargin;
                params.rightMargin = mTabLeftMargin;
                tabBg.setLayoutParams(params);
                tabBg.setVisibility(View.VISIBLE);
            }
        }
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mDarkMode ? 15 : 14);
        if (select) {
            tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTab.setTextColor(Color.parseColor("#FFFFFF"));
            if (!mDarkMode) {
                tabBg.setRoundingRadius(ScreenUtils.dip2px(14.0F))
                        .setImage("http://img.example/biz_live_channel_tab_item_bg.png");
                tabBg.setVisibility(View.VISIBLE);
            }
        } else {
            tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (mDarkMode) {
                tvTab.setTextColor(Color.parseColor("#99FFFFFF"));
                tabBg.setVisibility(View.INVISIBLE);
            } else {
                tvTab.setTextColor(Color.parseColor("#313233"));
                tabBg.setRoundingRadius(ScreenUtils.dip2px(14.0F))
                        .setImage("http://img.example/biz_live_home_page_channel_normal_bg.png");
                tabBg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the first anchor's id with the given 1-based index, and only when the anchor list is
     * non-empty.
     */
    private void reportOfficialChannelCardShow(RoomItem roomItem, int pos){
        if(roomItem!=null && roomItem.isOfficialChannelRoom() && roomItem.officialChannelConf!=null && roomItem.officialChannelConf.officialAnchorList!=null
            && !roomItem.officialChannelConf.officialAnchorList.isEmpty()){
            List<OfficialChannelAnchor> list = roomItem.officialChannelConf.officialAnchorList;
            ReportUtils.createBuild()
                    .action("show")
                    .event("official_channels_show")
                    .appendExtendInfo("indexnum", pos+"")
                    .appendExtendInfo("id", list.get(0).anchorId+"")
                    .report();
            QuLogUtils.d("OfficialChannel", "reportOfficialChannelCardShow "+pos);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the hint as one of the three inputs to the real-show state.
        stateVisibleToUser = isVisibleToUser;
        //首次触发即为可见（早于onResume）时，忽略紧随其后的一次不可见通知
        if (isFirstTrigger) {
            isFirstTrigger = false;
            if (isVisibleToUser) {
                needFixInQTT = true;
            }
        } else if (needFixInQTT) {
            needFixInQTT = false;
            if (!isVisibleToUser) {
                this.stateVisibleToUser = true;
            }
        }
        tryNotifyRealShowStateChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stores the hidden flag and re-evaluates real show with it.
        stateHidden = hidden;
        tryNotifyRealShowStateChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateResume = true;
        // If onResume comes before any setUserVisibleHint call, the fragment is assumed visible
        // and not hidden.
        if (isFirstTrigger) {
            isFirstTrigger = false;
            stateVisibleToUser = true;
            stateHidden = false;
        }
        tryNotifyRealShowStateChanged();
        // The IM check and the back-key listener run again on every resume.
        doIMCheck();
        onBackPressListener();
    }

    private void doIMCheck() {
        // Connects with the current user's id whenever the IM client reports that it is not
        // connected.
        if (!UqImManager.getUqIm().isConnected()) {
            QuLogUtils.k("[IM]进入首页后连接IM");
            UqImManager.getUqIm().connect(QuAccountManager.getInstance().getUserId(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomStayShortQuit(OnRoomStayShortQuitEvent event) {
        LiveApp app = LiveApp.get();
        if (app == null) {
            return;
        }
        if (flSmartRefreshLayout == null) {
            return;
        }
        if (event.isShow() && roomStayShortQuitView == null) {
            roomStayShortQuitView = new RoomStayShortQuitView(app);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;

            roomStayShortQuitView.setAnchorId(event.getAnchorId());
            flSmartRefreshLayout.addView(roomStayShortQuitView, layoutParams);
        } else if (!event.isShow()) {
            if (roomStayShortQuitView != null) {
                flSmartRefreshLayout.removeView(roomStayShortQuitView);
                roomStayShortQuitView = null;
            }
        }
    }

    private RxTimer rxTimer;
    /**
     * The message id and the 50 ms debounce used by the adapter's bindData override.
     */
    private final int MSG_TRY_REPORT_ROOM_SHOW    = 1;
    private final long DELAY_TRY_REPORT_ROOM_SHOW = 50;

    private RoomStayShortQuitView roomStayShortQuitView;
    private HttpRequestManager httpRequestManager;
    private int requestShowHopeStayDialogSuccess = 0;

    /**
     * The three inputs to tryNotifyRealShowStateChanged; real show requires visible, resumed and
     * not hidden.
     */
    private boolean stateVisibleToUser = false;
    private boolean stateResume        = false;
    private boolean stateHidden        = false;
    private boolean lastRealShowState  = false;
    private boolean isFirstTrigger     = true;
    private boolean needFixInQTT       = false;

    /**
     * Notifies true on every call while the page is really shown, but notifies false only on a
     * transition from shown. Example: each onResume of a visible page sends true again, while
     * repeated pauses send a single false.
     */
    private boolean tryNotifyRealShowStateChanged() {
        boolean isRealShow = stateVisibleToUser && stateResume && !stateHidden;
        QuLogUtils.d(">>>>>>>>>>>>>>>>>>> isRealShow=" + isRealShow + ", stateVisibleToUser=" + stateVisibleToUser + ", stateResume=" + stateResume + ", stateHide=" + stateHidden);
        if (isRealShow) {
            notifyFragmentRealShowChanged(true);
        }
        if (lastRealShowState != isRealShow) {
            lastRealShowState = isRealShow;
            if (!isRealShow) {
                notifyFragmentRealShowChanged(false);
            }
        }
        return isRealShow;
    }

    private void notifyFragmentRealShowChanged(boolean real) {
        onFragmentRealShowChanged(real);
        // Channel 1 switches the status bar to translucent each time it is shown.
        if (real && mFrom == 1) {
            StatusBarUtils.setImmersiveStatusBar(getActivity(), false);
            StatusBarUtils.setTranslucentStatus(getActivity());
        }
    }

    /**
     * Chooses the animation resource from LiveConfig.isInApp, cancels any running animation, then
     * plays the new one.
     */
    public void showWaitLoading() {
        if (loadingAnimationView != null) {
            loadingAnimationView.setImageAssetsFolder("images/");
            loadingAnimationView.useHardwareAcceleration();
            int loadingResId = R.raw.biz_live_app_loading_anim;
            if (LiveConfig.get().isInApp()) {
                loadingResId = R.raw.biz_live_app_loading_anim;
            } else {
                loadingResId = R.raw.biz_live_room_loading_qtt;
            }
            loadingAnimationView.cancelAnimation();
            loadingAnimationView.setVisibility(View.VISIBLE);
            loadingAnimationView.playAnimationByRaw(loadingResId);
        }
    }

    /**
     * Hides the animation and its parent, clears mShowLoading, then re-evaluates the chat
     * entrance, so the entrance appears once loading ends on tab 0.
     */
    private void hideWaitLoading() {
        if (loadingAnimationView != null) {
            loadingAnimationView.clearAnimation();
            ((ViewGroup) loadingAnimationView.getParent()).setVisibility(View.GONE);
            loadingAnimationView.setVisibility(View.GONE);
            mShowLoading = false;
        }
        showChatEntrance();
    }

    @Override
    public void emitLifecycleEvent(Lifecycle.Event event) {

    }

    /**
     * 关注 按钮状态改变
     *
     * @param object event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionStatusChanged(FollowEventObject object) {
        if (mAdapter != null && object != null && !EmptyCheckUtils.isListEmpty(mAdapter.getData())
                && mAdapter.getData().get(0).getItemType() == RecommendPageItem.RECOMMEND_HOME_WATCH_HISTORY) {
            HistoryUtils.notifySameAnchor(HistoryUtils.homePageItem2HistoryList(mAdapter.getData()),
                    (int) object.getUserId(), mAdapter, object.isFollowed());
        }
    }

    /**
     * 回退，监听
     */
    private void onBackPressListener() {
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onBackPressed();
                } else {
                    return false;
                }
            });
        }
    }

    /**
     * 回退点击事件
     *
     * @return 是否已处理回退
     */
    public boolean onBackPressed() {
        if (mFrom != 2 && mFrom != 7 && mFrom != 28) {
            if (taskApi() != null) {
                taskApi().showSignRemindPopup(ApplicationUtils.getApplication(), flSmartRefreshLayout);
            }
            return true;
        }
        return false;
    }

    @BusUtils.Bus(tag = ComponentBusTag.EXIT_HOME, threadMode = BusUtils.ThreadMode.MAIN)
    public void exitHome(int from) {
        if (mFrom != from) {
            return;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showGuideView() {
    }

    /**
     * Edges count as inside: a point exactly on the right or bottom border matches.
     */
    private boolean inRange(float x, float y, float left, float top, float right, float bottom) {
        return (x >= left && x <= right) && (y >= top && y <= bottom);
    }
}
