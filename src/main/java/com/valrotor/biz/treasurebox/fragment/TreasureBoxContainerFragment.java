/*
 * Shows a bottom-anchored dialog in which the user swipes between lottery box types in a
 * ViewPager. Each page is a TreasureBoxBaseFragment, or a GoldBoxFragment for type 4. An
 * activity-scoped LotteryViewModelV2 feeds it. Lottery data builds the list of enabled types,
 * picks the starting page and reports the shown box, while other LiveData drive the result
 * overlay, skin, container height and removal of the gold page. lotteryTypeList maps page index to
 * box type and is shared by the adapter, the page listener and the result listener. On dismiss the
 * view model's values are posted back with reset markers, and EventBus events refresh balance and
 * config or close the dialog.
 */
package com.valrotor.biz.treasurebox.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.noober.background.view.BLFrameLayout;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.lottery.LotteryConfig;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.GiftPanelDialogShowEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LotteryDialogDismissEvent;
import com.minoto.biz.base.event.LotteryDoorHideEvent;
import com.minoto.biz.base.event.LotterySendGiftSuccessEvent;
import com.minoto.biz.base.event.recharge.RechargeSuccessEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.AggregationManager;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.newlottery.bean.LotteryDataV2;
import com.valrotor.biz.newlottery.bean.LotteryResultDataV2;
import com.valrotor.biz.newlottery.config.LotteryManager;
import com.valrotor.biz.newlottery.config.LotterySpHelper;
import com.valrotor.biz.newlottery.config.LotteryViewModelV2;
import com.valrotor.biz.skin.TreasureBoxSkinBean;
import com.valrotor.biz.skin.TreasureBoxSkinManager;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.biz.treasurebox.config.TreasureBoxSpHelper;
import com.valrotor.biz.treasurebox.event.TreasureBoxGiftTipsEvent;
import com.valrotor.biz.treasurebox.widget.TreasureBoxRecordView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxResultAwardView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxResultView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxRuleView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxTitleView;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog fragment that also handles clicks on the more button, which opens the rule/record popup.
 */
public class TreasureBoxContainerFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * roomId and anchorId are set by newInstance on the new instance and copied into mBoxParams in
     * onCreate, so they must be in place before onCreate runs.
     */
    protected String anchorId;
    protected String roomId;
    protected int from = 0;

    private LotteryPagerAdapter mAdapter;
    /**
     * True while any box type 1 to 4 is flagged in the view model's lottery state array; while
     * true, onClick ignores taps on the more button.
     */
    private boolean isLotterying = false;
    private TreasureBoxTitleView mTitleView;
    private TreasureBoxRecordView mRecordView;
    private TreasureBoxRuleView mRuleView;
    private TreasureBoxResultView mResultView;
    private ImageView mMoreImageView;
    private PopupWindow qaPopup;
    private ViewPager mViewPager;
    private TreasureBoxBaseParams mBoxParams;
    private LotteryViewModelV2 mLotteryViewModel;
    /**
     * Box type of the selected page (1 to 4), or 0 when no stored or played type was found;
     * switchLotteryModel replaces 0 with the first enabled type.
     */
    private int mLotteryModel;
    /**
     * Last type passed to reportBoxShow; starts at 0, so the first real type is always reported
     * once.
     */
    private int mLastReportLotteryType;
    private int mLastLotteryModel;
    /**
     * Stays true until the first reportLotteryShow, so onPageSelected ignores selection events
     * fired while the adapter and initial page are being set.
     */
    private boolean isFirst = true;
    /**
     * Popup offsets computed once, when the popup is first built, and reused on later shows.
     */
    private int qaPopupX, qaPopupY;
    private BLFrameLayout frameContainer;
    /**
     * Receives the result view's actions: continuing a draw on the matching page, and sending a
     * gift from the result.
     */
    private TreasureBoxResultAwardView.TreasureBoxResultListener resultListener = new TreasureBoxResultAwardView.TreasureBoxResultListener() {
        @Override
        public void onContinue(int lotteryType, boolean autoSend) {
            // A type of 0 means "the currently selected box", so the continue goes to
            // mLotteryModel's page.
            if (lotteryType == 0) {
                lotteryType = mLotteryModel;
            }
            mResultView.reset();
            // Type to page index, e.g. with lotteryTypeList [1, 3, 4], type 3 gives index 1; a
            // type that is not enabled gives -1 and nothing happens.
            int index = lotteryTypeList.indexOf(lotteryType);
            if (index < 0 || index >= lotteryTypeList.size()) {
                return;
            }
            // Null when that page has not been instantiated yet; both instanceof checks then fail
            // and the click is dropped.
            Fragment fragment = mAdapter.getRegisteredFragment(index);
            if (fragment instanceof TreasureBoxBaseFragment) {
                ((TreasureBoxBaseFragment) fragment).onContinueClick(autoSend);
            } else if (fragment instanceof GoldBoxFragment) {
                ((GoldBoxFragment) fragment).onContinueClick(autoSend);
            }
        }

        @Override
        public void onCloseClick() {

        }

        @Override
        public void onGiftSend(String giftSn, boolean isPanelShow) {
            // An empty gift sn, or one the gift cache does not know, sends nothing.
            if (!TextUtils.isEmpty(giftSn)) {
                Gift sendGift = GiftHelper.getInstance().getGiftByGiftSn(giftSn);
                if (sendGift != null) {
                    // One gift, one hit, under a random hit id, from the logged-in user to the
                    // anchor in this room.
                    int hitId = GiftApi.randomHitId();
                    GiftRequestParams params = new GiftRequestParams.Builder()
                            .buildGiftSn(sendGift.giftSn)
                            .buildSendId(QuAccountManager.getInstance().getUserId())
                            .buildReceiveId(anchorId)
                            .buildRoomId(roomId)
                            .buildGiftNum(1)
                            .buildHitNum(1)
                            .buildHitId(hitId)
                            .build();
                    GiftHelper.reportGiftSendClick(sendGift.giftSn, 3, 1, 1, sendGift.isGiftBox());
                    // When backData arrives, the cached gift's backpack count and remaining
                    // days/hours are updated; the dismiss event is posted whether or not backData
                    // is null.
                    GiftApi.sendGift(getActivity(), sendGift, params, backData -> {
                        if (backData != null) {
                            Gift gift = GiftHelper.getInstance().getGiftByGiftSn(giftSn);
                            if (gift != null) {
                                gift.backpackNum = backData.giftNum;
                                gift.remainDay = backData.remainDay;
                                gift.remainHour = backData.remainHour;
                            }
                        }
                        // This fragment subscribes to LotteryDialogDismissEvent itself, so while
                        // registered this closes the dialog; the gift panel is then opened on
                        // position 1 with this gift selected if requested.
                        EventBus.getDefault().post(new LotteryDialogDismissEvent());
                        if (isPanelShow) {
                            EventBus.getDefault().post(new GiftPanelDialogShowEvent().setPosition(1).setGiftSn(giftSn));
                        }
                    });
                }
            }
        }

        @Override
        public void onDismiss() {
        }
    };
    /**
     * Set once a lottery status with a non-empty reward list arrives; onDismiss then posts
     * TreasureBoxGiftTipsEvent.
     */
    private boolean hasOpenBox;

    /**
     * Same as the three-argument form with from = 0.
     */
    public static TreasureBoxContainerFragment newInstance(String roomId, String anchorId) {
        return newInstance(roomId, anchorId, 0);
    }

    public static TreasureBoxContainerFragment newInstance(String roomId, String anchorId, int from) {
        TreasureBoxContainerFragment fragment = new TreasureBoxContainerFragment();
        fragment.roomId = roomId;
        fragment.anchorId = anchorId;
        // from goes to the shared LotteryManager singleton, not to this instance's from field.
        LotteryManager.getInstance().setFrom(from);
        return fragment;
    }

    /**
     * Candidate box types in page order; each is kept only if its switch is on.
     */
    private int[] lotteryTypeArr = {1, 2, 3, 4};

    /**
     * Enabled box types; position i of the ViewPager shows type lotteryTypeList.get(i).
     */
    private List<Integer> lotteryTypeList = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽、位置为屏幕底部
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // With dimAmount 0 and the transparent background below, only the sheet itself is
            // drawn over the screen.
            wlp.dimAmount = 0f;                   //去背景遮盖
            wlp.windowAnimations = R.style.ActionSheetDialogAnimation;
            window.setAttributes(wlp);
            //点窗体消失
            getDialog().setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Marks the lottery dialog as visible; onDismiss clears it again.
        DialogShowManager.getInstance().setLotteryDialogShow(true);
        // Registered again each time the dialog comes back, since onStop unregisters.
        EventBusUtils.register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribers below get events from here until onStop, and again from each onStart.
        EventBusUtils.register(this);
        // roomId and anchorId must already be set here; mBoxParams is handed to the adapter, which
        // writes boxType into it for each page it creates.
        LotterySpHelper.getInstance().showLotteryDialog();
        mBoxParams = new TreasureBoxBaseParams();
        mBoxParams.roomId = roomId;
        mBoxParams.anchorId = anchorId;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unRegister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_fragment_treasure_box, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() instanceof FragmentActivity) {
            // Scoped to the hosting activity, so its LiveData outlive this dialog; that is why
            // onDismiss posts reset values before the next open.
            mLotteryViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(LotteryViewModelV2.class);
            // Both requests deliver their results through the observers registered below.
            mLotteryViewModel.lotteryConfig();
            mLotteryViewModel.lotteryBalance();
            mLotteryViewModel.getLotteryData().observe(this, data -> {
                // A value flagged needReset is the initial one or the stale one marked in
                // onDismiss; it is skipped so the pager is built only from fresh data. A null
                // value still passes through.
                if (data != null && data.isNeedReset()) {
                    //首次初始化数据、重置数据liveData返回
                    return;
                }

                LotteryManager.getInstance().setLotteryData(data);
                boolean isLotterySwitch = LotteryManager.getInstance().isLotterySwitch();
                TreasureBoxReportHelper.getInstance().reportBoxConfig(isLotterySwitch);
                // With the switch off, the entry icon is hidden in every place that shows it, the
                // aggregation entry is removed and announced, a toast is shown and the dialog
                // closes.
                if (!isLotterySwitch) {
                    mLotteryViewModel.getEntryIconHidden().postValue(true);
                    LotteryManager.getInstance().setEntryIconHidden(true);
                    AggregationManager.getInstance().removeEntry(AggregationEntryType.TREASURE_BOX);
                    BusUtils.post("AGGREGATION_ENTRY_UPDATE");
                    EventBus.getDefault().post(new LotteryDoorHideEvent());
                    QLoveToast.showCenterToast("神秘礼盒正在升级中，请稍后重试");
                    dismissAllowingStateLoss();
                    return;
                }
                // Order matters: initViewPager fills lotteryTypeList, readLocalPlayedFlag checks
                // types against it, and switchLotteryModel turns the chosen type into a page
                // index.
                TreasureBoxSkinManager.Companion.getInstance().notifySkinDataSetChanged(mLotteryViewModel);
                initViewPager();
                readLocalPlayedFlag();
                switchLotteryModel();
            });

            mLotteryViewModel.getLotteryStateArray().observe(this, array -> {
                // Null, as posted by onDismiss, or an empty array means no draw is running.
                if (array == null || array.size() == 0) {
                    isLotterying = false;
                    return;
                } else {
                    isLotterying = false;
                    // Any of types 1 to 4 flagged true marks a draw in progress.
                    for (int i : lotteryTypeArr) {
                        if (array.get(i)) {
                            isLotterying = true;
                            break;
                        }
                    }
                }
                // The result view is only shown here when the auto-open switch is off.
                if (isLotterying && !TreasureBoxSpHelper.getInstance().isAutoOpenSwitch()) {
                    // 自动开启开关为关闭时，显示抽奖结果
                    mResultView.setVisibility(View.VISIBLE);
                }
            });
            mLotteryViewModel.getCurrentLotteryType().observe(this, item -> {
                // Types posted before the pager exists are ignored.
                if (mAdapter == null) {
                    return;
                }
                if (item != null) {
                    int index = lotteryTypeList.indexOf(item);
                    // Type 0, posted when nothing is stored, falls back to the first page; any
                    // other type that is not enabled is ignored.
                    if (index == -1 && item == 0) {
                        index = 0;
                    }
                    if (index != -1) {
                        Fragment fragment = mAdapter.getRegisteredFragment(index);
                        // Refreshes the records of the target page if it has been instantiated.
                        if (fragment instanceof TreasureBoxBaseFragment) {
                            ((TreasureBoxBaseFragment) fragment).requestFlowRecords();
                        } else if (fragment instanceof GoldBoxFragment) {
                            ((GoldBoxFragment) fragment).requestFlowRecords();
                        }
                        mViewPager.setCurrentItem(index, false);
                        mTitleView.setCurrentBox(item);
                        // Type 4 is never stored, so the saved type stays a regular box type.
                        if (item != 4) {
                            LotterySpHelper.getInstance().setLotteryType(item);
                        }
                        // Gold and regular boxes use different rule images.
                        mRuleView.setRuleImage(LotteryManager.getInstance().getRuleImage(item == 4));
                    }
                }
            });
            mLotteryViewModel.getLotteryStatus().observe(this, statusData -> {
                // After one result with rewards, later statuses are not examined.
                if (statusData == null || hasOpenBox) {
                    return;
                }
                LotteryResultDataV2 result = statusData.getResult();
                if (result != null && !DataUtils.isEmpty(result.getRewardList())) {
                    hasOpenBox = true;
                }
            });
            mLotteryViewModel.getGoldEntryIconHidden().observe(this, ishidden -> {
                // Null counts as hidden. Integer.valueOf makes this remove(Object): with [1, 2, 3,
                // 4], remove(4) by int would mean index 4 and throw, while this removes the value
                // 4.
                if (ishidden == null || ishidden) {
                    lotteryTypeList.remove(Integer.valueOf(4));
                    mTitleView.setBoxTypeList(lotteryTypeList, true);

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

            mLotteryViewModel.getShowSendGiftView().observe(this, isInMaxHeight -> {
                // Resizes only when the requested state differs from the current one.
                if (isTreasureBoxInMaxHeight != isInMaxHeight.booleanValue()) {
                    setTreasureBoxContainerHeightIfNeed(isInMaxHeight);
                }
            });

            mLotteryViewModel.getTreasureBoxSkinModel().observe(this, treasureBoxSkinBean -> {
               changeTreasureBoxSkinIfNeed(treasureBoxSkinBean);
            });
        }
    }

    private void changeTreasureBoxSkinIfNeed(TreasureBoxSkinBean skinBean) {
        // A null skin leaves the current background.
        if (skinBean != null) {
            frameContainer.setBackgroundResource(skinBean.getTreasureBoxBgResId());
        }
    }

    private void initView(View view) {
        frameContainer = view.findViewById(R.id.frame_container);
        mTitleView = view.findViewById(R.id.titleView);
        mRuleView = view.findViewById(R.id.ruleView);
        mRecordView = view.findViewById(R.id.recordView);
        mResultView = view.findViewById(R.id.resultView);
        // The manager's current skin is applied right away; later skin changes arrive through the
        // view model observer.
        changeTreasureBoxSkinIfNeed(TreasureBoxSkinManager.Companion.getInstance().getTreasureBoxSkin());
        mResultView.setResultListener(resultListener);
        mViewPager = view.findViewById(R.id.viewPager);
        // There are at most four pages, so with a limit of 3 every page stays instantiated once
        // created, and registeredFragments can find each one.
        mViewPager.setOffscreenPageLimit(3);
        mMoreImageView = view.findViewById(R.id.ivMore);
        mMoreImageView.setOnClickListener(this);
    }

    private void initViewPager() {
        // Rebuilt each time fresh lottery data arrives, so switches turned off remove their pages.
        lotteryTypeList.clear();
        for (int item : lotteryTypeArr) {
            if (LotteryManager.getInstance().isLotterySwitch(item)) {
                lotteryTypeList.add(item);
            }
        }
        // Type 4 is also added when running in SDK mode with the gold box switch on.
        if (LiveConfig.get().isInSdk() && LotteryManager.getInstance().isGoldBoxSwitch()) {
            lotteryTypeList.add(4);
        }

        mTitleView.setBoxTypeList(lotteryTypeList);
        mAdapter = new LotteryPagerAdapter(getChildFragmentManager(), mBoxParams);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside the current type list.
                if (position < 0 || position >= lotteryTypeList.size() || DataUtils.isEmpty(lotteryTypeList)) {
                    return;
                }
                if (isFirst) {
                    // 不对首次进入页面时的pageSelected事件做处理
                    return;
                }
                // A user swipe selects the type, posts it to the view model, whose observer syncs
                // the title, rules and records, and reports the show.
                mLotteryModel = lotteryTypeList.get(position);
                mLotteryViewModel.getCurrentLotteryType().postValue(mLotteryModel);
                mLastLotteryModel = mLotteryModel;
                reportLotteryShow();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Makes the adapter pick up the list rebuilt above.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the starting box type: gold (4) when opened from a task or guide whose box is gold,
     * otherwise the stored type.
     */
    private void readLocalPlayedFlag() {
        if (LotteryManager.getInstance().isFromTask() && LotteryManager.getInstance().checkTaskBoxIsGold()) {
            mLotteryModel = 4;
        } else if (LotteryManager.getInstance().isFromGuide() && LotteryManager.getInstance().checkGuideBoxIsGold()) {
            mLotteryModel = 4;
        } else {
            mLotteryModel = LotterySpHelper.getInstance().getLotteryType();
        }
        // With no stored type, scans from the last entry down to index 1. With [1, 2, 3, 4] it
        // checks 4, 3, 2 and takes the first that was played and is enabled; if none match,
        // mLotteryModel stays 0.
        if (mLotteryModel == 0) {
            for (int i = lotteryTypeArr.length - 1; i > 0; i--) {
                int type = lotteryTypeArr[i];
                if (LotterySpHelper.getInstance().hasPlayed(type) && lotteryTypeList.contains(type)) {
                    mLotteryModel = type;
                    break;
                }
            }
        }
        mLastLotteryModel = mLotteryModel;
    }

    /**
     * Moves to the chosen type's page, using the first page when that type is not enabled. For
     * example, with mLotteryModel 0 and list [2, 3], the index becomes 0 and type 2 is selected.
     */
    private void switchLotteryModel() {
        if (DataUtils.isEmpty(lotteryTypeList)) {
            return;
        }
        if (mViewPager != null) {
            int index = lotteryTypeList.indexOf(mLotteryModel);
            if (index == -1) {
                index = 0;
            }
            mLotteryModel = lotteryTypeList.get(index);
            // Passing false jumps without animation; isFirst is still true here, so the resulting
            // onPageSelected does nothing, and reportLotteryShow below clears it.
            mViewPager.setCurrentItem(index, false);
            mLotteryViewModel.getCurrentLotteryType().postValue(mLotteryModel);
            reportLotteryShow();
        }
    }

    @Override
    public void onClick(View v) {
        if (isLotterying) {
            return;
        }
        if (v.getId() == R.id.ivMore) {
            showQaPopup();
        }
    }

    /**
     * Tears down the session state and resets the shared view model so the next open does not
     * replay old values.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (hasOpenBox) {
            EventBus.getDefault().post(new TreasureBoxGiftTipsEvent());
        }

        if (mResultView != null && mResultView.isResultShow()) {
            TreasureBoxReportHelper.getInstance().reportEvent("giftbox_award_close");
        }

        if (mLotteryViewModel != null) {
            // The current type goes back to the stored type; type 4 is never stored.
            mLotteryViewModel.getCurrentLotteryType().postValue(LotterySpHelper.getInstance().getLotteryType());
            // The state observer treats null as "not drawing", and the status observer ignores
            // null.
            mLotteryViewModel.getLotteryStateArray().postValue(null);
            mLotteryViewModel.getLotteryStatus().postValue(null);
            LotteryDataV2 data = mLotteryViewModel.getLotteryData().getValue();
            if (data != null) {
                // Re-posting the same object flagged needReset means the data observer skips it on
                // the next open until a fresh response arrives.
                data.setNeedReset(true);
            }
            mLotteryViewModel.getLotteryData().postValue(data);
            LotteryConfig config = mLotteryViewModel.getLotteryConfig().getValue();
            if (config != null) {
                config.setNeedReset(true);
            }
            mLotteryViewModel.getLotteryConfig().postValue(config);
        }
        DialogShowManager.getInstance().setLotteryDialogShow(false);
        // Task and guide entry flags only affect the open they came with.
        LotteryManager.getInstance().setFromTask(false);
        LotteryManager.getInstance().setFromGuide(false);
    }

    /**
     * After login, config and balance are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (mLotteryViewModel != null) {
            // 登录成功后刷新礼盒配置、余额
            mLotteryViewModel.lotteryConfig();
            mLotteryViewModel.lotteryBalance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LotteryDialogDismissEvent event) {
        // A detached fragment is not dismissed.
        if (isDetached()) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * A recharge changes the balance, so it is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeSuccessEvent event) {
        if (mLotteryViewModel != null) {
            mLotteryViewModel.lotteryBalance();
        }
    }

    /**
     * Config is refetched after a gift is sent from the lottery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LotterySendGiftSuccessEvent event) {
        if (mLotteryViewModel != null) {
            mLotteryViewModel.lotteryConfig();
        }
    }

    /**
     * Clears isFirst on the first call, then reports a type only when it differs from the last
     * reported one, so repeated selections of the same box report once.
     */
    private void reportLotteryShow() {
        if (isFirst) {
            isFirst = false;
        }
        if (mLotteryModel == mLastReportLotteryType) {
            return;
        }
        mLastReportLotteryType = mLotteryModel;
        TreasureBoxReportHelper.getInstance().reportBoxShow(mLotteryModel);
    }

    /**
     * The popup is built on first use only; its position is taken from ivMore's window location at
     * that moment and reused afterwards.
     */
    private void showQaPopup() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (qaPopup == null) {
            View root = getLayoutInflater().inflate(R.layout.biz_live_layout_treasure_box_more_popup, null);
            TextView ruleTextView = root.findViewById(R.id.tvRule);
            TextView recordTextView = root.findViewById(R.id.tvRecord);
            // Icons are scaled to 14dp squares because setCompoundDrawables uses their bounds as
            // given.
            int iconSize = ScreenUtils.dip2px(14.0f);
            Drawable ruleIcon = ContextCompat.getDrawable(context, R.drawable.biz_live_ic_rule_36);
            if (ruleIcon != null) {
                ruleIcon.setBounds(0, 0, iconSize, iconSize);
                ruleTextView.setCompoundDrawables(ruleIcon, null, null, null);
            }
            Drawable recordIcon = ContextCompat.getDrawable(context, R.drawable.biz_live_ic_record_36);
            if (recordIcon != null) {
                recordIcon.setBounds(0, 0, iconSize, iconSize);
                recordTextView.setCompoundDrawables(recordIcon, null, null, null);
            }
            ruleTextView.setOnClickListener(v -> {
                // Rapid repeated taps on the same view are dropped.
                if (ViewUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The popup closes and the overlay opens only while the fragment is attached to an
                // activity.
                if (getActivity() != null) {
                    qaPopup.dismiss();
                    mRuleView.setVisibility(View.VISIBLE);
                }
            });
            recordTextView.setOnClickListener(v -> {
                if (ViewUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (getActivity() != null) {
                    qaPopup.dismiss();
                    mRecordView.setVisibility(View.VISIBLE);
                }
            });
            qaPopup = new PopupWindow(root);
            qaPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            qaPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with outside-touchable and focusable so that
            // taps outside or back close the popup.
            qaPopup.setBackgroundDrawable(new ColorDrawable(0));
            qaPopup.setOutsideTouchable(true);
            qaPopup.setFocusable(true);

            int[] pos = new int[2];
            mMoreImageView.getLocationInWindow(pos);
            // With Gravity.END, x is an inset of 12dp from the right edge; y places the popup 18dp
            // below the top of the more icon.
            qaPopupX = ScreenUtil.dip2px(12.0f);
            qaPopupY = pos[1] + ScreenUtils.dip2px(18.0f);
        }
        qaPopup.showAtLocation(mMoreImageView, Gravity.END | Gravity.TOP, qaPopupX, qaPopupY);
        // Each time the popup is shown, a click event is reported.
        ReportUtils.createBuild()
                .page("/page/live")
                .event("turntable_question_click_617")
                .report();
    }

    /**
     * 弹框当前是否为送礼面板展开时的最大高度
     */
    private boolean isTreasureBoxInMaxHeight = false;

    /**
     * Toggles between the expanded height, used while the send-gift view is shown, and the normal
     * height, recording which one is active.
     */
    private void setTreasureBoxContainerHeightIfNeed(boolean isInMaxHeight) {
        if (isInMaxHeight) {
            addTreasureBoxContainerHeight();
        } else {
            resetTreasureBoxContainerHeight();
        }
    }

    private void addTreasureBoxContainerHeight() {
        isTreasureBoxInMaxHeight = true;
        // Both heights are given in dp and converted by dip2px in the helper.
        setsetTreasureBoxContainerHeight(531);
    }

    private void resetTreasureBoxContainerHeight() {
        isTreasureBoxInMaxHeight = false;
        setsetTreasureBoxContainerHeight(491);
    }

    /**
     * Sets the container's fixed height in px from a dp value; does nothing before initView has
     * found the container.
     */
    private void setsetTreasureBoxContainerHeight(int height) {
        if (frameContainer == null) {
            return;
        }

        QuLogUtils.d("setsetTreasureBoxContainerHeight   height =>" + height);
        int itemHeight = ScreenUtils.dip2px(height);
        ViewGroup.LayoutParams layoutParams = frameContainer.getLayoutParams();
        if (layoutParams == null) {
            // A container without layout params gets new MATCH_PARENT/WRAP_CONTENT ones, whose
            // height is then overwritten.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = itemHeight;
        frameContainer.setLayoutParams(layoutParams);
        frameContainer.requestLayout();
    }

    /**
     * Pager adapter that creates one page per enabled type and keeps a position-to-fragment map so
     * the host can call into live pages.
     */
    public class LotteryPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Filled in instantiateItem and cleared in destroyItem; holds only pages currently
         * attached.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<>();
        /**
         * One params object shared by all pages; boxType is overwritten before each page is
         * created.
         */
        TreasureBoxBaseParams boxBaseParams;

        public LotteryPagerAdapter(FragmentManager fm, TreasureBoxBaseParams boxBaseParams) {
            super(fm);
            this.boxBaseParams = boxBaseParams;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns no fragment while the type list is empty.
            if (DataUtils.isEmpty(lotteryTypeList)) {
                return null;
            }
            boxBaseParams.boxType = lotteryTypeList.get(position);
            // Type 4 gets the gold box page; every other type gets the regular box page.
            if (boxBaseParams.boxType == 4) {
                return GoldBoxFragment.newInstance(boxBaseParams);
            } else {
                return TreasureBoxBaseFragment.newInstance(boxBaseParams);
            }
        }

        @Override
        public int getCount() {
            // Tracks the live list, so notifyDataSetChanged after a removal shrinks the pager.
            return lotteryTypeList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Records the page under its position so getRegisteredFragment can reach it later.
            registeredFragments.put(position, fragment);
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Unregisters the page before the state adapter saves and removes it.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Returns null for a position with no attached page.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

    }

}
