/*
 * Drives the fans-group tab of the gift panel: it pages the catalogue's fans-group gifts into a
 * ViewPager, tracks the user's fans-group level, and chooses which bottom control to show (join,
 * send, or multiplied double-hit send). Loading starts from init(), which posts initData on the
 * registered handler. For a logged-in user, queryBalance then fetches the balance and the per-gift
 * level requirements, and initFansGroupGifts rebuilds and re-sorts the pages. The shared
 * GiftViewModel holds the selected gift, and RoomFansViewModel pushes level changes. Both
 * observers converge on the same visibility rules that updateBottomButton also applies.
 */
package com.valrotor.biz.gift.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.GradeCurrencyEvent;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.gift.FansGroupGiftLevel;
import com.minoto.biz.base.bean.gift.FansGroupGiftListData;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.event.GiftPanelTipsEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.OpenFansDialogEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.live.api.component.IComponentApi;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.gift.adapter.GiftPageAdapter;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.gift.event.GiftPanelButtonShowEvent;
import com.valrotor.biz.gift.event.RefreshRechargeTypeEvent;
import com.valrotor.biz.gift.vm.GiftViewModel;
import com.valrotor.biz.gift.widget.GiftGroupNumPopwindow;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansGroupTabFragment extends BaseGiftTabFragment implements View.OnClickListener {

  // 打赏倍数
  private int groupNum = 1;

  private String giftSn;
  private RoomItem roomItem;
  private ImageView ivHopeRecharge;
  private ImageView ivLuckyRecharge;
  private TextView tvRecharge;
  // 送出
  private TextView mCommit;
  // ub 余额
  private TextView tvBalanceUb;
  // 倍数选择
  private TextView tvGroupNum;
  // 按倍数送出
  private TextView tvGroupSend;
  // 双击
  private View viewDoubleHit;
  /**
   * Keyed by giftSn. Each entry carries the fans-group level a gift requires and the user's
   * current level, which checkFansGroupLevelValidToSend compares. Gifts without an entry can never
   * pass that check.
   */
  private Map<String, FansGroupGiftLevel> fansGroupGiftLevelMap = new HashMap<>();
  /**
   * Any value of zero or less makes the bottom bar show the join button instead of any send
   * control, in the selection observer and in updateBottomButton alike.
   */
  private int currentFansGroupLevel = 0;
  private TextView tvJoinFansGroup;

  public FansGroupTabFragment() {

  }

  /**
   * Fields are set directly rather than through arguments, so they are not restored if the system
   * recreates the fragment.
   */
  public static FansGroupTabFragment newInstance(String giftSn, RoomItem roomItem) {
    FansGroupTabFragment fragment = new FansGroupTabFragment();
    fragment.giftSn = giftSn;
    fragment.roomItem = roomItem;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.biz_live_layout_fans_group_pannel, container, false);
    initView(v);
    return v;
  }

  @Override
  public void init() {
    if (getActivityHandler() != null) {
      // Loading is deferred by 100 ms on the activity handler. If no handler was registered, or it
      // has been collected, nothing loads at all. The balance and level query runs only on the
      // first load with a logged-in user.
      getActivityHandler().postDelayed(() -> {
        initData();
        if (!isHasLoaded() && QuAccountManager.getInstance().isLogin()) {
          setHasLoaded(true);
          queryBalance();
        }
      }, 100);
    }
  }

  /**
   * Only a weak reference is kept, so the handler can be collected; getActivityHandler then
   * returns null and init() silently does nothing.
   */
  public void registerHandler(Handler handler) {
    mRefHandler = new WeakReference<Handler>(handler);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration on both buses happens here so that the LoginEvent, RefreshRechargeTypeEvent and
    // tagged BusUtils methods reach this instance until onDestroy.
    EventBusUtils.register(this);
    BusUtils.register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtils.unRegister(this);
    BusUtils.unregister(this);
  }

  private void initData() {
    // The cached list only replaces mData when it is non-empty, so an empty catalogue leaves the
    // previous gifts in place before initField runs.
    List<Gift> lists = GiftHelper.getInstance().getGiftList(13);
    if (!DataUtils.isEmpty(lists)) {
      mData.clear();
      mData.addAll(lists);
    }
    initField();
  }

  private void initView(View mRootView) {
    mViewPager = mRootView.findViewById(R.id.viewpager_black_gold);
    mLlDots = mRootView.findViewById(R.id.ll_dots);
    mCommit = mRootView.findViewById(R.id.commit);
    tvBalanceUb = mRootView.findViewById(R.id.tv_balance_ub);
    tvRecharge = mRootView.findViewById(R.id.tvRecharge);
    tvJoinFansGroup = mRootView.findViewById(R.id.tvJoinFansGroup);
    // Send starts disabled until the selection observer receives a gift with a non-empty giftSn.
    mCommit.setEnabled(false);
    mCommit.setOnClickListener(this);
    tvRecharge.setOnClickListener(this);
    tvBalanceUb.setOnClickListener(this);
    tvJoinFansGroup.setOnClickListener(this);

    //人民币充值入口
    ivHopeRecharge = mRootView.findViewById(R.id.iv_hope_recharge);
    ivLuckyRecharge = mRootView.findViewById(R.id.iv_lucky_recharge);
    ivHopeRecharge.setOnClickListener(this);
    ivLuckyRecharge.setOnClickListener(this);

    // 双击打赏
    viewDoubleHit = mRootView.findViewById(R.id.ll_double_hit);
    viewDoubleHit.setEnabled(true);
    tvGroupNum = mRootView.findViewById(R.id.tv_group_num);
    tvGroupSend = mRootView.findViewById(R.id.tv_group_send);
    tvGroupNum.setOnClickListener(this);
    tvGroupSend.setOnClickListener(this);
    tvGroupNum.setText("" + groupNum);

    if (getActivity() != null) {
      // The view model is scoped to the activity, so the selected gift is shared with other gift
      // tabs hosted in the same activity.
      giftViewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);
      // A null gift and a gift with an empty giftSn are both treated as no selection. That clears
      // mSelectedGift and disables both send controls, leaving only the join-or-commit choice
      // based on the fans-group level.
      giftViewModel.getFansGroupTabSelectedGift().observe(this, gift -> {
        String key = gift == null ? "" : gift.giftSn;
        if (TextUtils.isEmpty(key)) {
          mCommit.setEnabled(false);
          viewDoubleHit.setEnabled(false);
          mCommit.setVisibility(View.VISIBLE);
          viewDoubleHit.setVisibility(View.GONE);
          mSelectedGift = null;
          mCurrentSelectItem = null;
          mCommit.setEnabled(false);
          viewDoubleHit.setEnabled(false);
          viewDoubleHit.setVisibility(View.GONE);
          if (currentFansGroupLevel <= 0) {
            tvJoinFansGroup.setVisibility(View.VISIBLE);
            mCommit.setVisibility(View.GONE);
          } else {
            tvJoinFansGroup.setVisibility(View.GONE);
            mCommit.setVisibility(View.VISIBLE);
          }
        } else {
          // The observed gift is swapped for the catalogue copy looked up by giftSn, which is the
          // one initFansGroupGifts stamps with level data. If the lookup fails, the controls stay
          // enabled but visibility is left unchanged.
          mSelectedGift = GiftHelper.getInstance().getGiftByGiftSn(key);
          mCommit.setEnabled(true);
          viewDoubleHit.setEnabled(true);
          if (mSelectedGift == null) {
            return;
          }
          if (currentFansGroupLevel <= 0) {
            tvJoinFansGroup.setVisibility(View.VISIBLE);
            mCommit.setVisibility(View.GONE);
            viewDoubleHit.setVisibility(View.GONE);
          } else {
            // With allowHit equal to 1, sending goes through the multiplied double-hit control.
            // Other gifts use the single commit button, and groupNum is reset to 1 so a multiplier
            // chosen for a previous gift is not carried over.
            if (mSelectedGift.allowHit == 1) {
              tvJoinFansGroup.setVisibility(View.GONE);
              mCommit.setVisibility(View.GONE);
              viewDoubleHit.setVisibility(View.VISIBLE);
            } else {
              tvJoinFansGroup.setVisibility(View.GONE);
              mCommit.setVisibility(View.VISIBLE);
              viewDoubleHit.setVisibility(View.GONE);
              groupNum = 1;
              tvGroupNum.setText("" + groupNum);
            }
          }
          if (mSelectedGift.isWeekGift || mSelectedGift.isGiftBox()) {
            requestGiftSpeaker(0, mSelectedGift);
          }
          // The search does not stop at the first match, so if a giftSn appeared on several pages
          // the pager would end on the last of them.
          for (int i = 0; i < mPageInfos.size(); i++) {
            List<Gift> gifts = mPageInfos.get(i);
            for (Gift info : gifts) {
              if (TextUtils.equals(info.giftSn, mSelectedGift.giftSn)) {
                mViewPager.setCurrentItem(i);
              }
            }
          }
        }
      });
      RoomFansViewModel fansViewModel = ViewModelProviders.of(getActivity())
          .get(RoomFansViewModel.class);
      // When the fans detail changes, the new level is stamped onto every map entry and the pages
      // are rebuilt. The selected gift is then re-posted so the selection observer re-runs its
      // visibility rules with the new level.
      fansViewModel.getFansDetail().observe(this, fansDetailBean -> {
        if (fansDetailBean == null || fansGroupGiftLevelMap == null || mData == null) {
          return;
        }
        currentFansGroupLevel = fansDetailBean.getCurrentLevel();

        // Each entry is put back under its own giftSn, which leaves the key set unchanged while
        // the loop iterates.
        for (String key : fansGroupGiftLevelMap.keySet()) {
          FansGroupGiftLevel fansGroupGiftLevel = fansGroupGiftLevelMap.get(key);
          if (fansGroupGiftLevel == null) {
            continue;
          }
          fansGroupGiftLevel.setUserGroupLevel(currentFansGroupLevel);
          fansGroupGiftLevelMap.put(fansGroupGiftLevel.getGiftSn(), fansGroupGiftLevel);
        }
        initFansGroupGifts();
        // 触发onChanged
        Gift selectedGift = giftViewModel.getFansGroupTabSelectedGift().getValue();
        giftViewModel.getFansGroupTabSelectedGift().postValue(selectedGift);
      });
    }
    // Keeps the balance text in step with the account-wide balance, which updateBalance also
    // writes.
    QuAccountManager.getInstance().getUbLiveData().observe(this, ubBalance -> {
      if (tvBalanceUb != null) {
        tvBalanceUb.setText(ubBalance + "");
      }
    });
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Checks run in order: login, bound phone, network. Each failure redirects or toasts and stops
    // before any send.
    if (id == R.id.commit) {
      if (!QuAccountManager.getInstance().isLogin()) {
        QuAccountManager.getInstance().login(getContext());
        return;
      }

      if (!QuAccountManager.getInstance().hasBindPhone()) {
        QuAccountManager.getInstance().toBindPhone(getContext());
        return;
      }

      if (!NetworkUtil.isNetworkConnected(getContext())) {
        ToastUtils.showShort("网络不好，请稍后重试");
        return;
      }

      if (isArGiftTip(mSelectedGift)) {
        showArGiftTip(view -> sendGift(mSelectedGift));
      } else {
        if (!checkFansGroupLevelValidToSend()) {
          return;
        }
        sendGift(mSelectedGift);
      }
    } else if (id == R.id.tv_balance_ub || id == R.id.tvRecharge || id == R.id.iv_hope_recharge
        || id == R.id.iv_lucky_recharge) {
      if (id == R.id.iv_hope_recharge) {
        ReportUtils.createBuild().page("/page/live").event("recharge_button_click").report();
      } else if (id == R.id.iv_lucky_recharge) {
        reportRechargeLuckyPackageClick();
      }
      showRechargeDialog();
    } else if (id == R.id.tv_group_send) {
      if (!QuAccountManager.getInstance().isLogin()) {
        QuAccountManager.getInstance().login(getContext());
        return;
      }

      if (!QuAccountManager.getInstance().hasBindPhone()) {
        QuAccountManager.getInstance().toBindPhone(getContext());
        return;
      }

      if (!NetworkUtil.isNetworkConnected(getContext())) {
        ToastUtils.showShort("网络不好，请稍后重试");
        return;
      }

      // Rapid repeat taps on the multiplied send button are dropped before any balance check.
      if (ViewUtils.isFastDoubleClick(R.id.tv_group_send)) {
        return;
      }
      if (!checkFansGroupLevelValidToSend()) {
        return;
      }
      // The whole batch must be affordable. For example, with giftSendCurrency 50 and groupNum 10,
      // a balance below 500 opens the recharge dialog instead.
      long ubBalance = QuAccountManager.getInstance().getUbBalance();
      if (ubBalance < mSelectedGift.giftSendCurrency * groupNum) {
        showRechargeDialog();
        return;
      }

      // 打开panda弹窗，隐藏双击按钮的浮动提示
      if (mSelectedGift.allowHit == 1) {
        // A button-click report is only made for tips types other than null, 0 and 3.
        if (mLotteryViewModel != null) {
          Integer tipsType = mLotteryViewModel.getGiftPanelTipsType().getValue();
          if (tipsType != null && tipsType != 0 && tipsType != 3) {
            reportButtonClick(tipsType);
          }
        }
        EventBusUtils.post(new GiftPanelTipsEvent(2, false));
        // Both send controls are hidden while the panda dialog is open. updateBottomButton is what
        // brings them back.
        mCommit.setVisibility(View.GONE);
        viewDoubleHit.setVisibility(View.GONE);

        EventBus.getDefault().post(new GiftPanelTipsEvent(4, false));
        PandaDialogFragment pandaDialogFragment = PandaDialogFragment.newInstance(mSelectedGift, groupNum,
            getSendToUserId(), getRoomId());
        // The dialog reports balances after sending, and the requestBalance argument is written to
        // the label and the account. Bag balance reports are ignored here.
        pandaDialogFragment.setOnBalanceListener(new PandaDialogFragment.OnBalanceListener() {
          @Override
          public void onBalanceListener(long balance, long requestBalance) {
            updateBalance(requestBalance);
          }

          @Override
          public void onBagBalanceListener(int balance, int requestBalance, int giftId) {
          }
        });
        pandaDialogFragment.show(getFragmentManager(), "pandaFragment");
      }
    } else if (id == R.id.tv_group_num) {
      // The multiplier picker needs a selected gift because its choices come from that gift's
      // groupNum. It is anchored on the double-hit view.
      if (mSelectedGift == null) {
        return;
      }
      final GiftGroupNumPopwindow numPopwindow = new GiftGroupNumPopwindow(getContext(), viewDoubleHit, mSelectedGift.groupNum,
          3);
      numPopwindow.setOnSelectedListener(new GiftGroupNumPopwindow.OnSelectedListener() {
        @Override
        public void onSelected(int num) {
          groupNum = num;
          tvGroupNum.setText("" + groupNum);
        }

        @Override
        public void onCustom() {
          // Custom multipliers come from an input dialog. This assumes the context is a
          // FragmentActivity.
          GiftInputDialogFragment giftInputDialogFragment = GiftInputDialogFragment.newInstance();
          giftInputDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
              "giftInputDialogFragment");
          giftInputDialogFragment.setOnInputGroupNumListener(new GiftInputDialogFragment.OnInputGroupNumListener() {
            @Override
            public void onInputGroupNum(int num) {
              groupNum = num;
              tvGroupNum.setText("" + groupNum);
            }

            @Override
            public void onDismiss() {

            }
          });
        }
      });
      numPopwindow.show();
    } else if (id == R.id.tvJoinFansGroup) {
      EventBusUtils.post(new OpenFansDialogEvent());
    }
  }

  /**
   * Besides direct calls, this runs whenever a BusUtils post uses this tag. It fires two
   * independent requests: one for the balance and one for the fans-group gift list of the current
   * anchor.
   */
  @BusUtils.Bus(tag = "GRADE_UPDATE_GIFT_FANS_GROUP")
  @Override
  public void queryBalance() {
    if (!QuAccountManager.getInstance().isLogin()) {
      return;
    }

    // GradeCurrencyEvent is posted for any non-null currency, even when its amount is empty. Only
    // the local balance update needs a parseable amount; a parse failure is only logged.
    GiftApi.requestBalance(currency -> {
      if (!ActivityUtils.checkActivityExist(getActivity())) {
        return;
      }
      if (currency == null) {
        return;
      }
      EventBusUtils.post(new GradeCurrencyEvent(currency));
      if (TextUtils.isEmpty(currency.amount)) {
        return;
      }
      try {
        updateBalance(Long.parseLong(currency.amount));
      } catch (Exception e) {
        QuLogUtils.e("GiftTab", "GiftTabFragment queryBalance:" + currency.amount);
      }
    });

    // Without the component module, or when the anchor id parses as 0, no gift-list request is
    // made and the pages are not rebuilt here.
    IComponentApi comprnent = UquCompManager.getModule(IComponentApi.class, IRootApi.class);
    long anchorId = 0;
    if (comprnent == null) {
      return;
    }
    try {
      anchorId = Long.parseLong(comprnent.getCurrentAnchorId());
      if (anchorId == 0) {
        return;
      }
    } catch (Exception e) {
      // 主播 id 无法解析时仍以 0 请求
    }
    giftViewModel.fansGroupGiftList(anchorId).subscribe(new HttpObservableSubscriber<FansGroupGiftListData>() {
      @Override
      public void onNext(FansGroupGiftListData listData) {
        // Even on a null result or after detach, the pages are rebuilt from the catalogue using
        // the existing level map. Only a valid result replaces the map.
        if (listData == null || isDetached() || fansGroupGiftLevelMap == null || mData == null) {
          initFansGroupGifts();
          return;
        }
        // The map is cleared first, so gifts missing from the new response lose their level entry
        // and fail the send check. Every new entry gets the response's user level.
        fansGroupGiftLevelMap.clear();
        currentFansGroupLevel = listData.getUserGroupLevel();
        if (!DataUtils.isEmpty(listData.getGifts())) {
          for (FansGroupGiftLevel item : listData.getGifts()) {
            item.setUserGroupLevel(listData.getUserGroupLevel());
            fansGroupGiftLevelMap.put(item.getGiftSn(), item);
          }
        }
        initFansGroupGifts();
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        initFansGroupGifts();
      }
    });
  }

  /**
   * Updates both the label and the account manager. The account manager feeds the balance LiveData
   * observed in initView and the balance checks before sending.
   */
  private void updateBalance(long balance) {
    if (tvBalanceUb != null) {
      tvBalanceUb.setText(balance + "");
    }
    QuAccountManager.getInstance().setUbBalance(balance);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(RefreshRechargeTypeEvent event) {
    showOrHideRechargeImg();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LoginEvent event) {
    // Unlike queryBalance, a null or empty amount is not checked. Long.parseLong then throws
    // NumberFormatException, which is caught and logged, and init() still runs. This restarts
    // loading for the newly logged-in user.
    GiftApi.requestBalance(currency -> {
      if (!ActivityUtils.checkActivityExist(getActivity())) {
        return;
      }
      if (currency == null) {
        return;
      }
      EventBusUtils.post(new GradeCurrencyEvent(currency));
      try {
        updateBalance(Long.parseLong(currency.amount));
      } catch (Exception e) {
        QuLogUtils.e("GiftTab", "GiftTabFragment queryBalance:" + currency.amount);
      }
      init();
    });
  }

  private void showOrHideRechargeImg() {
    // Records whether the lucky-bag image was already visible, so the show report is sent only
    // when it changes from hidden to visible.
    boolean animation = ivLuckyRecharge != null && ivLuckyRecharge.getVisibility() == View.VISIBLE;
    // Lucky bag takes priority over luxury. tvRecharge is set gone in every branch.
    if (LuxuryStatusManager.getInstance().hasLuckyBag()) {
      ViewUtils.setVisible(ivLuckyRecharge);
      ViewUtils.setGone(ivHopeRecharge);
      ViewUtils.setGone(tvRecharge);
      if (!animation) {
        reportRechargeLuckyPackageShow();
      }
    } else if (LuxuryStatusManager.getInstance().hasLuxury()) {
      ViewUtils.setVisible(ivHopeRecharge);
      ViewUtils.setGone(ivLuckyRecharge);
      ViewUtils.setGone(tvRecharge);
    } else {
      ViewUtils.setGone(ivHopeRecharge);
      ViewUtils.setGone(ivLuckyRecharge);
      ViewUtils.setGone(tvRecharge);
    }
  }

  /**
   * Sends a single hit of groupNum gifts with a fresh random hit id. The balance guard here
   * compares against one unit price, and a null gift is ignored.
   */
  public void sendGift(Gift gift) {
    if (gift == null) {
      return;
    }
    long ubBalance = QuAccountManager.getInstance().getUbBalance();
    if (ubBalance < gift.giftSendCurrency) {
      showRechargeDialog();
      return;
    }
    int hitId = GiftApi.randomHitId();

    GiftRequestParams params = new GiftRequestParams.Builder()
        .buildGiftSn(gift.giftSn)
        .buildSendId(QuAccountManager.getInstance().getUserId())
        .buildReceiveId(getSendToUserId() + "")
        .buildRoomId(getRoomId())
        .buildGiftNum(groupNum)
        .buildHitNum(1)
        .buildHitId(hitId)
        .buildBizType(2)
        .build();
    GiftHelper.reportGiftSendClick(gift.giftSn, 2, groupNum, 1, gift.isGiftBox());
    GiftApi.sendGift(getContext(), gift, params, null);
  }

  /**
   * A logged-out user is sent to login instead. If the wallet module is unavailable, nothing
   * happens.
   */
  public void showRechargeDialog() {
    if (!QuAccountManager.getInstance().isLogin()) {
      QuAccountManager.getInstance().login(getContext());
      return;
    }
    IWalletApi moduleWalletApi = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
    if (moduleWalletApi != null) {
      moduleWalletApi.showRechargeDialog(((FragmentActivity) getContext())
          .getSupportFragmentManager(), getRoomId(), 8, true, -1);
    }
  }

  /**
   * Rebuilds the pager from mData. It returns early when the activity is gone, or when a logged-in
   * user has not loaded yet. In that case init() sets the loaded flag and queryBalance's result
   * triggers the real build through initFansGroupGifts.
   */
  private void initField() {
    if (!ActivityUtils.checkActivityExist(getActivity())) {
      return;
    }
    if (!isHasLoaded() && QuAccountManager.getInstance().isLogin()) {
      return;
    }
    if (null == mPageInfos || null == mData || null == mGiftFragments) {
      return;
    }
    String curSelGiftSn = "";
    // Only the first gift with the selected giftSn is marked selected. Marks on other gifts are
    // left as they were.
    if (giftViewModel != null && giftViewModel.getFansGroupTabSelectedGift().getValue() != null) {
      Gift gift = giftViewModel.getFansGroupTabSelectedGift().getValue();
      curSelGiftSn = gift == null ? "" : gift.giftSn;

      for (Gift g : mData) {
        if (TextUtils.equals(g.giftSn, curSelGiftSn)) {
          g.setSelected(true);
          break;
        }
      }
    }

    mPageInfos.clear();

    ArrayList<Gift> itemList = null;
    // Eight gifts per page. For example, 17 gifts give (17-1)/8+1 = 3 pages holding 8, 8 and 1. An
    // empty list still yields one empty page because -1/8 is 0 in Java.
    int pageCount = (mData.size() - 1) / 8 + 1;
    for (int i = 0; i < pageCount; i++) {
      itemList = new ArrayList<Gift>();
      for (int k = i * 8; k < (i + 1) * 8; k++) {
        if (k == mData.size()) {
          break;
        }
        itemList.add(mData.get(k));
      }
      mPageInfos.add(itemList);
    }

    mMaxDotNum = mPageInfos.size();

    mGiftFragments.clear();

    for (int i = 0; i < mPageInfos.size(); i++) {
      GiftFragment giftFragment = GiftFragment.newInstance(mPageInfos.get(i), 4);

      mGiftFragments.add(giftFragment);
    }

    // A new adapter over freshly created page fragments replaces the old one on every rebuild.
    mPageAdapter = new GiftPageAdapter(getChildFragmentManager(), mGiftFragments);
    mViewPager.setAdapter(mPageAdapter);

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {

        setDotViewNumAndSelect(position);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }

    });

    // When nothing is selected yet, the gift at getIndexFromGiftList() is selected through the
    // view model. The selection observer then sets up the buttons.
    if (giftViewModel != null && giftViewModel.getFansGroupTabSelectedGift().getValue() == null && getActivity() != null) {
      if (!DataUtils.isEmpty(mData)) {
        Gift info = mData.get(getIndexFromGiftList());
        giftViewModel.selectGift(4, info);
      }
    }

    initDotView();
  }

  /**
   * Passes only when the selected gift has a level entry and the user's level is at least the
   * required one. For example, user level 3 against a required 5 fails. Every failure, including
   * no selection, shows the same toast.
   */
  private boolean checkFansGroupLevelValidToSend() {
    boolean isValid = false;
    if (mSelectedGift != null) {
      FansGroupGiftLevel fansGroupGiftLevel = fansGroupGiftLevelMap.get(mSelectedGift.giftSn);
      if (fansGroupGiftLevel != null && fansGroupGiftLevel.getUserGroupLevel() >= fansGroupGiftLevel.getFansGroupLevel()) {
        isValid = true;
      }
    }
    if (!isValid) {
      QLoveToast.showRoomToast("您当前粉丝团等级无法送出该专属礼物");
    }
    return isValid;
  }

  public void setGiftSn(String giftSn) {
    this.giftSn = giftSn;
  }

  /**
   * Returns null both when no handler was registered and when the weakly held handler has been
   * collected or cleared.
   */
  public Handler getActivityHandler() {
    if (mRefHandler != null) {
      return mRefHandler.get();
    }
    return null;
  }

  /**
   * After clearing, getActivityHandler returns null, so later init() calls do nothing until
   * registerHandler is called again.
   */
  public void clear() {
    if (null != mRefHandler) {
      mRefHandler.clear();
    }
  }

  /**
   * Always reloads mData from the catalogue. Each gift that has a map entry gets its required and
   * current levels, and the same values are copied onto the gift returned by getGiftByGiftSn,
   * which the selection observer uses.
   */
  private void initFansGroupGifts() {
    mData.clear();
    List<Gift> lists = GiftHelper.getInstance().getGiftList(13);
    if (!DataUtils.isEmpty(lists)) {
      mData.addAll(lists);
      for (int i = 0; i < mData.size(); i++) {
        Gift gift = mData.get(i);
        // The catalogue lookup may return null, in which case only the list entry receives the
        // levels.
        Gift gift1 = GiftHelper.getInstance().getGiftByGiftSn(gift.giftSn);
        if (fansGroupGiftLevelMap.containsKey(gift.giftSn)) {
          gift.giftUserMemberLevel = fansGroupGiftLevelMap.get(gift.giftSn).getFansGroupLevel();
          gift.currentUserMemberLevel = fansGroupGiftLevelMap.get(gift.giftSn).getUserGroupLevel();
          if (gift1 != null) {
            gift1.giftUserMemberLevel = gift.giftUserMemberLevel;
            gift1.currentUserMemberLevel = gift.currentUserMemberLevel;
          }
        }
      }
    }

    // Sorts ascending by required level. Collections.sort is stable, so gifts with equal
    // requirements keep catalogue order, and gifts without a map entry sort by whatever level they
    // already hold.
    Collections.sort(mData, (o1, o2) -> {
      return o1.giftUserMemberLevel - o2.giftUserMemberLevel;
    });

    initField();
  }

  /**
   * Invoked through the BusUtils tag. A show event returns without changes; a hide event restores
   * the bottom bar using the same level and allowHit rules as the selection observer.
   */
  @BusUtils.Bus(tag = "UPDATE_GIFT_PANEL_BOTTOM_BUTTON")
  public void updateBottomButton(GiftPanelButtonShowEvent event) {
    if (event.isShow()) {
      return;
    }
    // Unlike the selection observer, this treats no selected gift with a positive level as a case
    // for showing the commit button.
    if (currentFansGroupLevel <= 0) {
      tvJoinFansGroup.setVisibility(View.VISIBLE);
      mCommit.setVisibility(View.GONE);
      viewDoubleHit.setVisibility(View.GONE);
    } else {
      if (mSelectedGift != null && mSelectedGift.allowHit == 1) {
        tvJoinFansGroup.setVisibility(View.GONE);
        mCommit.setVisibility(View.GONE);
        viewDoubleHit.setVisibility(View.VISIBLE);
      } else {
        tvJoinFansGroup.setVisibility(View.GONE);
        mCommit.setVisibility(View.VISIBLE);
        viewDoubleHit.setVisibility(View.GONE);
      }
    }
  }
}
