/*
 * Builds the home tab screen: a two-page pager with styled tab titles, top icons (search, chat,
 * history, invite) shown in-app, an unread-chat red dot, a maintenance notice panel and a timed
 * chat tip bubble. inflateView finds and presets the views, and onViewCreated then wires the
 * pager, click listeners, presenter, maintenance request and tip in a fixed order. Icon taps go to
 * a HomeTabPresenter through the contract, and that presenter reaches back through the View
 * methods, such as the join-room failure dialog. The red dot follows ChatEvent posts on EventBus,
 * and onDestroy undoes that registration and cancels the tip's hide timer.
 */
package com.valrotor.biz.business.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minoto.api.chat.ChatEvent;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.ChatTipsConfig;
import com.minoto.biz.base.bean.MaintainBean;
import com.minoto.biz.base.coldstart.ColdStartReportUtils;
import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.enums.JoinRoomErrorCode;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.message.widget.RedDotView;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.business.channelv2.dialog.AppMaintainUtils;
import com.valrotor.biz.business.history.HistoryUtils;
import com.valrotor.live.R;
import com.valrotor.live.proxy.ChatLocalSPManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTabFragment extends BaseFragment implements HomeTabContract.View {

  /**
   * Root layout; its postDelayed schedules the chat tip on the main thread.
   */
  private FrameLayout mFlParent;
  /**
   * Red dot showing the unread chat count, seeded in inflateView and refreshed by ChatEvent.
   */
  private RedDotView mDotView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Timestamp is taken before the base class builds the view, so the cold-start report marks the
    // start of view creation.
    ColdStartReportUtils.reportBizStartTime("home_view_create", System.currentTimeMillis());
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    View fragmentView = layoutInflater
        .inflate(R.layout.biz_live_fragment_home_tab, viewGroup, false);

    mFlParent = fragmentView.findViewById(R.id.fl_parent);
    mTabLayout = fragmentView.findViewById(R.id.smart_tab_layout);
    mViewPager = fragmentView.findViewById(R.id.home_tab_view_pager);
    mLlMaintain = fragmentView.findViewById(R.id.ll_maintain);
    mIvReconnect = fragmentView.findViewById(R.id.iv_reconnect);
    ivAppMaintain = fragmentView.findViewById(R.id.iv_app_maintain);
    mTvStartTime = fragmentView.findViewById(R.id.tv_start_time);
    mTvDuration = fragmentView.findViewById(R.id.tv_duration);
    ivAppMaintain.setImageResource(R.drawable.biz_live_app_maintain);
    // Tapping reconnect repeats the maintenance request, which shows or hides the panel from the
    // new result.
    if (mIvReconnect != null) {
      mIvReconnect.setOnClickListener(v -> requestMaintainConfig());
    }
    mIvSearch = fragmentView.findViewById(R.id.iv_search);
    mIvHistory = fragmentView.findViewById(R.id.iv_history);
    ivInvite = fragmentView.findViewById(R.id.ivInvite);
    mIvChat = fragmentView.findViewById(R.id.iv_chat);
    mChatTipsView = fragmentView.findViewById(R.id.tv_tips);
    // Search, chat and history icons are forced visible only in-app; otherwise they keep the
    // layout's visibility and get no presenter listeners.
    if (LiveConfig.get().isInApp()) {
      mIvSearch.setVisibility(View.VISIBLE);
      mIvChat.setVisibility(View.VISIBLE);
      mIvHistory.setVisibility(View.VISIBLE);
      StartConfigV2 startConfigV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
      // Invite stays hidden unless the start config exists, its switch is on and its H5 URL is
      // non-empty.
      if (startConfigV2 == null || !startConfigV2.inviteSwitch || TextUtils
          .isEmpty(startConfigV2.inviteH5Url)) {
        ivInvite.setVisibility(View.GONE);
        // Without the invite icon the tip bubble's third margin is 12dp; with it, 45dp.
        ViewUtils.setMargins(mChatTipsView, 0, ScreenUtils.dip2px(70f), ScreenUtils.dip2px(12f), 0);
      } else {
        ivInvite.setVisibility(View.VISIBLE);
        ViewUtils
            .setMargins(mChatTipsView, 0, ScreenUtils.dip2px(70f), ScreenUtils.dip2px(45f), 0);
        ReportUtils.createBuild().page("/page/live").action("show").event("Invite_enter_show")
            .appendExtendInfo("type", "3").report();
      }

      ReportUtils.createBuild().page("/page/live").event("im_firstpage_entry_show").report();
    }
    // Registration is paired with unRegister in onDestroy, not onViewDestroyed.
    EventBusUtils.register(this);
    mDotView = fragmentView.findViewById(R.id.redDot);
    // Asks the chat module to load the red dot, then seeds the count from its current value; later
    // counts arrive through ChatEvent.
    IChatApi chatApi = (IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class);
    chatApi.loadRedDot();
    mDotView.setUnreadCount(chatApi.getUnreadMsgCnt());
    return fragmentView;
  }

  /**
   * Runs on the main thread, so the red dot view can be updated directly from the event's unread
   * count.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ChatEvent chatEvent){
    mDotView.setUnreadCount(chatEvent.getUnReadCount());
  }

  @Override
  protected void onViewCreated(Bundle savedInstanceState) {
    // Order matters: initPresenter creates mChatLocalSPManager, which showChatTips reads, and
    // initView needs the pager found in inflateView.
    initView();
    bindUiEvent();
    initPresenter();
    requestMaintainConfig();
    showChatTips();
  }

  @Override
  protected void onViewDestroyed() {
    if (mPresenter != null) {
      mPresenter.unsubscribe();
      mPresenter = null;
    }
  }

  private void initView() {
    mFm = getChildFragmentManager();
    // The adapter's page count comes from mTitles, so the two titles give two pages.
    mPageAdapter = new HomeTabPageAdapter(mFm, Arrays.asList(mTitles));
    mViewPager.setAdapter((mPageAdapter));
    mTabLayout.setViewPager(mViewPager);

    // Each tab view must contain tv_hometab_text; the two lookups assume the layout built at least
    // two tabs.
    View tabView = mTabLayout.getTabAt(0);
    mTvRecommend = tabView.findViewById(R.id.tv_hometab_text);
    mTvRecommend.setText(mTitles[0]);

    tabView = mTabLayout.getTabAt(1);
    mTvFollow = tabView.findViewById(R.id.tv_hometab_text);
    mTvFollow.setText(mTitles[1]);

    // Page 0 starts selected, so the first title starts large and bold.
    updateTabLayoutTextStyle(0);
    updateAvatarStatus(QuAccountManager.getInstance().isLogin());
  }

  private void bindUiEvent() {
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {
        updateTabLayoutTextStyle(position);
        // Tab ids are 1-based: selecting position 0 reports "1", position 1 reports "2".
        reportTabSwitch("" + (position + 1));
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    if (LiveConfig.get().isInApp()) {
      if (mIvSearch != null) {
        mIvSearch.setOnClickListener(view -> {
          if (mPresenter != null) {
            mPresenter.onSearchBtnClicked();
          }
        });

        // Returning true consumes the long press so no click follows it.
        mIvSearch.setOnLongClickListener(v -> {
          if (mPresenter != null) {
            mPresenter.onSearchIconLongClicked();
          }
          return true;
        });

        mIvChat.setOnClickListener(view -> {
          if (mPresenter != null) {
            ApplicationUtils.getHostProxy().report("im_firstpage_entry_click");
            mPresenter.onOpenChat();
          }
        });

        ivInvite.setOnClickListener(v -> {
          if (mPresenter != null) {
            mPresenter.onInviteIconClicked();
          }
        });
      }
    }

    mIvHistory.setOnClickListener(v -> {
      // Repeated fast taps on history are ignored, keyed by the view id.
      if (ViewUtils.isFastDoubleClick(mIvHistory.getId())) {
        return;
      }
      HistoryUtils.toHistoryActivity(getActivity());
    });
  }

  public void showChatTips() {
    // Needs mChatLocalSPManager from initPresenter; calling this before it would hit a null
    // manager.
    ChatTipsConfig tipsConfig = mChatLocalSPManager.getChatTipsConfigApp();
    // The tip is skipped if it was already shown today or has reached its maximum show count.
    if (tipsConfig.hasShowedToday()) {
      return;
    }
    if (tipsConfig.hasReachedMaxTimes()) {
      return;
    }
    // Default delay is 3 seconds; a chat config overrides it, e.g. a tipShowAfter of 5 posts after
    // 5000 ms.
    int delaySec = 3;
    if (ApplicationUtils.getStartManager().getChatConfig() != null) {
      delaySec = ApplicationUtils.getStartManager().getChatConfig().getTipShowAfter();
    }
    mFlParent.postDelayed(() -> {
      ApplicationUtils.getHostProxy().report("im_firstpage_bubble_show");
      mChatTipsView.setVisibility(View.VISIBLE);
      // The show time is appended to the config and then persisted, so today's check and the
      // max-times check count this show.
      mChatLocalSPManager.getChatTipsConfigApp().appendShowedTime(System.currentTimeMillis());
      mChatLocalSPManager.updateConfig();
      // The bubble hides itself 8000 ms after it appears; onDestroy cancels this timer if it is
      // still pending.
      rxTimer = RxTimer.timer(8000, new RxTimer.IRxNextTimer() {

        @Override
        public void doNext() {
          hideChatTips();
        }
      });

      // The click listener is set only once the bubble appears; a tap reports the click and opens
      // chat through the presenter.
      mChatTipsView.setOnClickListener(v -> {
        if (mPresenter != null) {
          ApplicationUtils.getHostProxy().report("im_firstpage_bubble_click");
          mPresenter.onOpenChat();
        }
      });
    }, delaySec * 1000);
  }

  public void hideChatTips() {
    mChatTipsView.setVisibility(View.GONE);
  }

  /**
   * The selected tab gets 24 size bold and the other 16 size normal; e.g. position 1 makes the
   * first title 16 normal and the second 24 bold.
   */
  private void updateTabLayoutTextStyle(int position) {
    if (mTvRecommend != null) {
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so sizes are in dp.
      mTvRecommend.setTextSize(1, position == 0 ? 24 : 16);
      if (position == 0) {
        mTvRecommend.setTypeface(null, Typeface.BOLD);
      } else {
        mTvRecommend.setTypeface(null, Typeface.NORMAL);
      }
    }

    if (mTvFollow != null) {
      mTvFollow.setTextSize(1, position == 1 ? 24 : 16);
      if (position == 1) {
        mTvFollow.setTypeface(null, Typeface.BOLD);
      } else {
        mTvFollow.setTypeface(null, Typeface.NORMAL);
      }
    }
  }

  /**
   * Reuses an existing presenter, then subscribes it before telling it the tab was created.
   */
  private void initPresenter() {
    if (mPresenter == null) {
      mPresenter = new HomeTabPresenter(this);
    }
    mPresenter.subscribe();
    mPresenter.onHomeTabCreated();
    // The chat tip config store is built here and loaded before showChatTips reads it.
    mChatLocalSPManager = new ChatLocalSPManager();
    mChatLocalSPManager.initConfig();
  }

  @Override
  public void onResume() {
    super.onResume();
    mOnResume = true;
    QuLogUtils.d("onResume true, hidden:" + mHidden + ", mVisibleToUser:" + mVisibleToUser);
    // Visibility is reported to the presenter only when the tab is not hidden by a fragment
    // transaction.
    if (!mHidden && mPresenter != null) {
      mPresenter.onHomeTabFragmentVisible();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    mHidden = hidden;
    // Passes the hidden state down to each page fragment held by the child manager, so pages
    // follow the tab's show and hide.
    if (mFm != null) {
      List<Fragment> fragments = mFm.getFragments();
      if (fragments != null && !fragments.isEmpty()) {
        for (Fragment framgent : fragments) {
          if (framgent != null) {
            framgent.onHiddenChanged(hidden);
          }
        }
      }
    }
    QuLogUtils.d("onResume" + mOnResume + ",  hidden:" + mHidden + ", mVisibleToUser:" + mVisibleToUser);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    mVisibleToUser = isVisibleToUser;
    QuLogUtils.d("onResume" + mOnResume + ",  hidden:" + mHidden + ", mVisibleToUser:" + mVisibleToUser);
  }

  /**
   * Visibility flags; mHidden gates the presenter call in onResume, and all three are logged.
   */
  private boolean mHidden = false;
  private boolean mOnResume = false;
  private boolean mVisibleToUser = true;

  @Override
  public void updateAvatarStatus(boolean isLogin) {
  }

  @Override
  public void showJoinRoomFailDialog(int errCode, String extraInfo) {
    // Nothing is shown once the host activity is gone.
    if (ActivityUtils.checkActivityExist(getActivity())) {
      // One dialog instance is reused; a showing one is dismissed before being reconfigured.
      if (mCustomDialog == null) {
        mCustomDialog = new CustomDialog(getContext());
      }

      if (mCustomDialog.isShowing()) {
        mCustomDialog.dismiss();
      }
      mCustomDialog.setConfirm(R.string.biz_live_confirm);
      mCustomDialog.setCancelGone();
      mCustomDialog.setOnConfirmClickListener(v -> {
        mCustomDialog.dismiss();
      });
      // Forbidden and kickoff codes each get their own title; only kickoff adds extraInfo as
      // content, and only when it is non-empty.
      if (errCode == JoinRoomErrorCode.kForbidden.getCode()) {
        mCustomDialog.setTitle(R.string.biz_live_forbidden_to_enter_room);
      } else if (errCode == JoinRoomErrorCode.kKickoff.getCode()) {
        mCustomDialog.setTitle(R.string.biz_live_kick_off_room);
        if(!TextUtils.isEmpty(extraInfo)){
          mCustomDialog.setContent(extraInfo);
        }
      }
      mCustomDialog.show();
    }
  }

  @Override
  public void dismissJoinRoomFailDialog() {
    // Safe to call before any dialog was created; it does nothing then.
    if (mCustomDialog != null) {
      mCustomDialog.dismiss();
    }
  }

  private FragmentManager mFm;
  private HomeTabPageAdapter mPageAdapter;
  private ImageView mIvSearch;
  private ImageView ivInvite;
  private ImageView mIvHistory;
  private ImageView mIvChat;
  private TextView mTvRecommend;
  private TextView mTvFollow;
  private ViewPager mViewPager;
  private SmartTabLayout mTabLayout;
  private CustomDialog mCustomDialog;

  private ChatLocalSPManager mChatLocalSPManager;
  private TextView mChatTipsView;

  private LinearLayout mLlMaintain;
  private ImageView ivAppMaintain;
  private ImageView mIvReconnect;
  private TextView mTvStartTime;
  private TextView mTvDuration;

  /**
   * Tab titles, in the same order as the pages the adapter creates at positions 0 and 1.
   */
  private String[] mTitles = {"推荐", "关注"};

  @Override
  public void showGuideView() {
    QuLogUtils.d("showGuideView");
  }

  @Override
  public boolean finishView() {
    return false;
  }

  /**
   * Package-visible presenter; click listeners check it for null because it is cleared in
   * onViewDestroyed.
   */
  HomeTabContract.Presenter mPresenter;

  @Override
  public void setPresenter(HomeTabContract.Presenter presenter) {

  }

  private void reportTabSwitch(String tabId) {
    QuLogUtils.d("Report", "reportTabSwitch tabId:" + tabId);
    // Sends the 1-based tab id as the "tabpage" parameter through the delayed event report.
    HashMap<String, String> params = new HashMap<>(1);
    params.put("tabpage", tabId);
    ReportUtils.reportEventDelay("/page/index/recommend", "tab_switch", params);
  }

  private void requestMaintainConfig() {
    // Called on view creation and on reconnect; the callback sets the maintenance panel from the
    // server state.
    AppMaintainUtils.requestAppMaintainConfig(new RequestCallBack<MaintainBean>() {
      @Override
      public void success(MaintainBean result) {
        if (result != null) {
          // maintain == 1 shows the panel with its text; any other value hides it; a null result
          // leaves the panel unchanged.
          if (result.maintain == 1) {
            if (mLlMaintain != null) {
              mLlMaintain.setVisibility(View.VISIBLE);
            }
            // duration is split into hours and minutes, e.g. 90 gives 1 and 30, so both units are
            // appended; 60 gives hours only, and 0 leaves the span empty.
            int hors = result.duration / 60;
            int min = result.duration % 60;
            String requesttime = "";
            if (hors > 0) {
              requesttime += hors + "小时";
            }
            if (min > 0) {
              requesttime += min + "分钟";
            }

            String duration = "预计需要" + requesttime + "，请稍后重试";
            String startTime = "系统于" + result.start + "维护";
            updateText(startTime, duration);
          } else {
            if (mLlMaintain != null) {
              mLlMaintain.setVisibility(View.GONE);
            }
          }
        }
      }

      @Override
      public void error(int code, String msg) {
        if (mLlMaintain != null) {
          mLlMaintain.setVisibility(View.GONE);
        }
      }
    });
  }

  public void updateText(String startTime, String duration) {
    QuLogUtils.d("updateText, startTime:" + startTime + ", duration:" + duration);
    // An empty string keeps the view's previous text.
    if (mTvStartTime != null && !TextUtils.isEmpty(startTime)) {
      mTvStartTime.setText(startTime);
    }

    if (mTvDuration != null && !TextUtils.isEmpty(duration)) {
      mTvDuration.setText(duration);
    }
  }

  /**
   * Handle for the tip's auto-hide timer, set when the bubble appears.
   */
  RxTimer rxTimer;
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes the EventBus registration made in inflateView, then cancels the pending tip timer.
    EventBusUtils.unRegister(this);
    if (rxTimer != null) {
      rxTimer.cancel();
      rxTimer = null;
    }
  }
}
