/*
 * Drives the gift panel tab: it builds the gift list for the current account and room, splits it
 * into pages of up to eight visible gifts for a ViewPager, and turns button clicks into send,
 * combo-send, group-count and recharge actions. Setup runs in two stages: onCreateView wires views
 * and LiveData observers, and init later rebuilds the data, dots and page fragments on the
 * activity handler. The selected gift lives in the shared GiftViewModel, so the observer
 * registered in initView, rather than the click handlers, keeps mSelectedGift and the send buttons
 * in step. Balances arrive from account LiveData, balance requests and event-bus events; a balance
 * change can trigger a full rebuild through init.
 */
package com.valrotor.biz.gift.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.GradeCurrencyEvent;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.event.GiftGuideEvent;
import com.minoto.biz.base.event.GiftGuideSendClick;
import com.minoto.biz.base.event.GiftPanelTipsEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.TipsHideEvent;
import com.minoto.biz.base.event.recharge.RechargeSuccessEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.manager.start.bean.UserPacket;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.wallet.ConsumeConfigManager;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.biz.wallet.bean.LuxuryStatusBean;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.firstpay.FirstPayUtils;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.biz.gift.adapter.GiftPageAdapter;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.gift.event.GiftPanelButtonShowEvent;
import com.valrotor.biz.gift.event.RefreshRechargeTypeEvent;
import com.valrotor.biz.gift.vm.GiftViewModel;
import com.valrotor.biz.gift.widget.GiftGroupNumPopwindow;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.biz.im.richtext.GiftExtendFunsKt;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftTabFragment extends BaseGiftTabFragment implements View.OnClickListener {

    /**
     * 列表中第一个非金币礼物
     */
    public static Gift firstUbGift;
    /**
     * Views bound once in initView; the balance observers and updateBalance null-check them
     * because callbacks can arrive after the view is gone.
     */
    private TextView tvBalanceJb;
    private ImageView ivHopeRecharge,ivLuckyRecharge;
    private View viewBalanceSpace;
    private TextView tvBalanceUb;
    private TextView mCommit;
    private View viewDoubleHit;
    private TextView tvGroupNum, tvGroupSend;
    /**
     * Gift count sent per tap; changed by the group popup or the custom input dialog, and forced
     * back to 1 whenever a non-combo gift is selected.
     */
    private int groupNum = 1;
    private View viewGiftBadge;
    private Animation mAnimation = null;
    private View tipsView;

    /**
     * Set by initGiftList from the category 8 list and the Jb balance rule; queryBalance compares
     * it with the 200 threshold to decide whether the list must be rebuilt.
     */
    private boolean hasJbGift;
    private String giftSn;
    /**
     * When non-empty this replaces GiftHelper as the source for both gift categories in
     * initGiftList; it is filled by setRoomGiftList and only read on the next rebuild.
     */
    private List<Gift> mRoomVisibleGiftList = new ArrayList<>();
    /**
     * Read once from the start manager in initView; stays 0 if that manager is absent. sendGift
     * multiplies category 8 prices by it.
     */
    private float rmbUcoinRate;
    /**
     * Activity-scoped, so its status code is shared with other fragments of the same activity; 0
     * shows the badge and selects recharge display 12.
     */
    private FirstPayViewModel firstPayViewModel;

    public static GiftTabFragment newInstance() {
        return new GiftTabFragment();
    }

    public static GiftTabFragment newInstance(String giftSn) {
        GiftTabFragment gift = new GiftTabFragment();
        gift.setGiftSn(giftSn);
        return gift;
    }

    /**
     * Returns null both when no handler was registered and when the weakly held handler has been
     * collected, so callers must null-check.
     */
    public Handler getActivityHandler() {
        return mRefHandler != null ? mRefHandler.get() : null;
    }

    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    /**
     * Holds the handler only weakly, so this fragment does not keep it alive; init silently does
     * nothing once it is gone.
     */
    public void registerHandler(Handler mHandler) {
        this.mRefHandler = new WeakReference<>(mHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_layout_gift_pannel, container, false);
        initView(view);
        return view;
    }

    @Override
    public void init() {
        if (getActivityHandler() != null) {
            getActivityHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setHasLoaded(true);
                    initData();
                    initDotView();
                    initField();
                }
            }, 100);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        BusUtils.register(this);
    }

    /**
     * Rebuilds mData in place: category 8 gifts first (logged-in users only), then category 1
     * gifts, then an optional local red-packet entry. Example: in-app with a Jb balance of 150, no
     * category 8 gift is added and hasJbGift becomes false; with 250 only the first category 8
     * gift is added; outside the app every category 8 gift is added.
     */
    private void initGiftList() {
        if (mData == null) {
            return;
        }
        mData.clear();
        if (QuAccountManager.getInstance().isLogin()) {
            List<Gift> jbGiftList;
            if (mRoomVisibleGiftList.size() != 0) {
                jbGiftList = GiftExtendFunsKt.filterGiftList(mRoomVisibleGiftList, 8);
            } else {
                jbGiftList = GiftHelper.getInstance().getGiftList(8);
            }
            if (!DataUtils.isEmpty(jbGiftList)) {
                hasJbGift = true;
                if (LiveConfig.get().isInApp()) { // 200金币以上才显示金币礼物
                    if (QuAccountManager.getInstance().getJbBalance() >= 200L) {
                        mData.add(jbGiftList.get(0));
                    } else {
                        hasJbGift = false;
                    }
                } else {
                    mData.addAll(jbGiftList);
                }
                // 金额礼物有引导面板显示
                EventBus.getDefault().post(new GiftGuideEvent());
            } else {
                hasJbGift = false;
            }
        } else {
            hasJbGift = false;
        }

        List<Gift> ubGiftList;
        if (mRoomVisibleGiftList.size() != 0) {
            ubGiftList = GiftExtendFunsKt.filterGiftList(mRoomVisibleGiftList, 1);
        } else {
            ubGiftList = GiftHelper.getInstance().getGiftList(1);
        }
        if (!DataUtils.isEmpty(ubGiftList)) {
            mData.addAll(ubGiftList);
        }

        if (EmptyCheckUtils.isListEmpty(mData)) {
            return;
        }
        // Stores the first gift GiftHelper does not classify as Jb into the static field, which
        // every instance shares; an empty mData returns earlier and leaves the previous value.
        for (Gift gift : mData) {
            if (!GiftHelper.getInstance().isJbGift(gift.categoryId)) {
                firstUbGift = gift;
                break;
            }
        }
        // The red-packet placeholder is an empty Gift marked only by its giftSn; initData lets it
        // through the page filter by that giftSn. Its index must lie within 0..mData.size(), as
        // List.add(int, E) requires.
        IRedPacketApi redPacketApi = (IRedPacketApi) UquCompManager.getModule(IRedPacketApi.class, IRootApi.class);
        if (redPacketApi.enableRedPacket()) {
            Gift gift = new Gift();
            gift.giftSn = "redpacket_local_giftsn";
            UserPacket giftRedPacketEnter = (UserPacket) redPacketApi.getGiftRedPacketEnter();
            mData.add(giftRedPacketEnter.getIndex(), gift);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);
    }

    /**
     * Cuts mData into pages. A gift is counted only if its category is 1 or 8 or it is the
     * red-packet placeholder, and isPower is false; a page closes at eight counted gifts or at the
     * last item. Example: 19 counted gifts give pages of 8, 8 and 3, so mMaxDotNum is 3.
     */
    private void initData() {
        List<Gift> giftList;
        initGiftList();
        mPageInfos.clear();
        giftList = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < mData.size(); i++) {
            Gift gift = mData.get(i);
            if (gift == null) {
                continue;
            }
            if ((gift.categoryId == 1
                    || gift.categoryId == 8
                    || "redpacket_local_giftsn".equals(gift.giftSn))
                    && !gift.isPower) {
                count++;
                giftList.add(gift);
            }
            // 当可见礼物数等于当前页、或者是最后一个礼物时，将此页保存并清空记录
            if (i == mData.size() - 1 || count == 8) {
                mPageInfos.add(new ArrayList<>(giftList));
                giftList.clear();
                count = 0;
            }
        }

        mMaxDotNum = mPageInfos.size();
        // 定位刚刚选中的礼物
        if (giftViewModel != null && giftViewModel.getGiftTabSelectedGift().getValue() != null) {
            Gift selectedGift = giftViewModel.getGiftTabSelectedGift().getValue();
            String selectedGiftSn = selectedGift == null ? "" : selectedGift.giftSn;
            for (int i = 0; i < mPageInfos.size(); i++) {
                List<Gift> gifts = mPageInfos.get(i);
                for (Gift gift : gifts) {
                    if (TextUtils.equals(gift.giftSn, selectedGiftSn)) {
                        gift.setSelected(true);
                        mCurrentPageIndex = i;
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        }
    }

    private void initView(View view) {
        mViewPager = (GiftViewPager) view.findViewById(R.id.viewpager_gift);
        mLlDots = (LinearLayout) view.findViewById(R.id.ll_dots);
        tvBalanceJb = (TextView) view.findViewById(R.id.tv_balance_jb);
        viewBalanceSpace = view.findViewById(R.id.viewBalanceSpace);

        tvBalanceUb = (TextView) view.findViewById(R.id.tv_balance_ub);
        mCommit = (TextView) view.findViewById(R.id.commit);
        viewDoubleHit = view.findViewById(R.id.ll_double_hit);

        tvGroupNum = (TextView) view.findViewById(R.id.tv_group_num);
        tvGroupSend = (TextView) view.findViewById(R.id.tv_group_send);
        viewGiftBadge = view.findViewById(R.id.view_gift_badge);
        ivHopeRecharge = (ImageView) view.findViewById(R.id.iv_hope_recharge);
        ivLuckyRecharge = (ImageView)view.findViewById(R.id.iv_lucky_recharge);
        tipsView = view.findViewById(R.id.sendGiftTips);

        // The send button starts disabled until the selected-gift observer receives a non-empty
        // giftSn.
        mCommit.setEnabled(false);
        //初始化连击
        viewDoubleHit.setEnabled(true);

        view.findViewById(R.id.tv_arrow).setOnClickListener(this);
        mCommit.setOnClickListener(this);
        tvGroupNum.setOnClickListener(this);
        tvGroupSend.setOnClickListener(this);
        ivHopeRecharge.setOnClickListener(this);
        ivLuckyRecharge.setOnClickListener(this);

        tvBalanceUb.setOnClickListener(this);
        tvGroupNum.setText(groupNum + "");
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.biz_live_gift_item_animate);
        // Both view models are scoped to the activity, so selection and first-pay state are shared
        // with the other panels that read them.
        firstPayViewModel = ViewModelProviders.of(getActivity()).get(FirstPayViewModel.class);
        if (getActivity() != null) {
            giftViewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);

            // Sole place that turns a selection into UI state: an empty giftSn clears
            // mSelectedGift and shows a disabled plain send button; otherwise the gift is looked
            // up again by giftSn from GiftHelper. The buttons are enabled before the lookup, so an
            // unknown giftSn leaves them enabled while mSelectedGift stays null.
            giftViewModel.getGiftTabSelectedGift().observe(this, gift -> {
                String giftSn = gift == null ? "" : gift.giftSn;
                // 清除选中的礼物信息
                if (TextUtils.isEmpty(giftSn)) {
                    mCommit.setEnabled(false);
                    viewDoubleHit.setEnabled(false);
                    mCommit.setVisibility(View.VISIBLE);
                    viewDoubleHit.setVisibility(View.GONE);

                    mSelectedGift = null;
                    mCurrentSelectItem = null;
                    mCommit.setEnabled(false);
                    viewDoubleHit.setEnabled(false);
                    mCommit.setVisibility(View.VISIBLE);
                    viewDoubleHit.setVisibility(View.GONE);
                } else {
                    // 缓存选中礼物
                    mSelectedGift = GiftHelper.getInstance().getGiftByGiftSn(giftSn);

                    mCommit.setEnabled(true);
                    viewDoubleHit.setEnabled(true);

                    if (mSelectedGift == null) {
                        return;
                    }
                    // 判断下当前点击的是否是连击礼物
                    if (mSelectedGift.allowHit == 1) {
                        // 连击按钮包含赠送功能
                        mCommit.setVisibility(View.GONE);
                        viewDoubleHit.setVisibility(View.VISIBLE);
                    } else {
                        // 普通赠送按钮
                        mCommit.setVisibility(View.VISIBLE);
                        viewDoubleHit.setVisibility(View.GONE);
                        groupNum = 1;
                        tvGroupNum.setText(groupNum + "");
                    }

                    //周榜请求横幅
                    if (mSelectedGift.isWeekGift) {
                        requestGiftSpeaker(0, mSelectedGift);
                    } else if (mSelectedGift.hasExt) {
                        requestActivityGiftConfig(0, mSelectedGift);
                    }

                    // Scrolls to the page that holds the gift, so a selection made elsewhere
                    // through the view model shows the right page.
                    for (int i = 0; i < mPageInfos.size(); i++) {
                        List<Gift> gifts = mPageInfos.get(i);
                        for (Gift g : gifts) {
                            if (TextUtils.equals(g.giftSn, mSelectedGift.giftSn)) {
                                mViewPager.setCurrentItem(i);
                            }
                        }
                    }
                }
            });
        }
        if (firstPayViewModel != null) {
            // A status of 0 shows the badge; any other non-null value hides it and refreshes the
            // luxury status, which in turn updates the recharge images. rechargePayUbCheck below
            // starts the request that feeds this observer.
            firstPayViewModel.getStatusCode().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer t) {
                    if (t == null) {
                        return;
                    }
                    if (t == 0) {
                        showGiftBadge();
                    } else {
                        hideGiftBadge();
                    }

                    if (t != 0) {
                        checkShowLuxuryGift();
                    }
                }
            });
            firstPayViewModel.rechargePayUbCheck();
        }
        IAppStartManager manager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (manager != null) {
            rmbUcoinRate = manager.getRmbUcoinRate();
        }
        // Both balance labels follow the account LiveData; updateBalance writes to the same views
        // directly when a balance request answers.
        QuAccountManager.getInstance().getJbLiveData().observe(this, aLong -> {
            if (tvBalanceJb != null) {
                tvBalanceJb.setText(aLong + "");
            }
        });
        QuAccountManager.getInstance().getUbLiveData().observe(this, aLong -> {
            if (tvBalanceUb != null) {
                tvBalanceUb.setText(aLong + "");
            }
        });
    }

    /**
     * Success and error take the same path, so a failed request redraws the recharge images from
     * the state LuxuryStatusManager already holds.
     */
    private void checkShowLuxuryGift() {
        LuxuryStatusManager.getInstance().requestLuxuryStatus(new RequestCallBack<LuxuryStatusBean>() {
            @Override
            public void success(LuxuryStatusBean data) {
                showOrHideRechargeImg();
                EventBus.getDefault().post(new RefreshRechargeTypeEvent());
            }

            @Override
            public void error() {
                super.error();
                // 请求失败，就还是显示以前的充值
                showOrHideRechargeImg();
                EventBus.getDefault().post(new RefreshRechargeTypeEvent());
            }
        });
    }

    /**
     * Priority is lucky bag, then luxury, then neither; the arrow, found through the activity
     * rather than this fragment's view, is hidden whenever one of the images shows. Visibility is
     * read before any change, so the lucky-package show report fires only on a hidden-to-visible
     * transition.
     */
    private void showOrHideRechargeImg(){
        boolean isShow = false;
        if (ivLuckyRecharge != null) {
            isShow = ivLuckyRecharge.getVisibility() == View.VISIBLE;
        }
        if (LuxuryStatusManager.getInstance().hasLuckyBag()) {
            ViewUtils.setVisible(ivLuckyRecharge);
            ViewUtils.setGone(ivHopeRecharge);
            if (getActivity() != null) {
                View tvArrow = getActivity().findViewById(R.id.tv_arrow);
                ViewUtils.setGone(tvArrow);
            }
            //由隐藏->显示+以前是不显示的
            if (!isShow) {
                reportRechargeLuckyPackageShow();
            }
        } else if (LuxuryStatusManager.getInstance().hasLuxury()) {
            ViewUtils.setVisible(ivHopeRecharge);
            ViewUtils.setGone(ivLuckyRecharge);
            if (getActivity() != null) {
                View tvArrow = getActivity().findViewById(R.id.tv_arrow);
                ViewUtils.setGone(tvArrow);
            }
        } else {
            ViewUtils.setGone(ivHopeRecharge);
            ViewUtils.setGone(ivLuckyRecharge);
            if (getActivity() != null) {
                View tvArrow = getActivity().findViewById(R.id.tv_arrow);
                ViewUtils.setVisible(tvArrow);
            }
        }
    }

    /**
     * Rebuilds one GiftFragment per page each time. The adapter is created once and merely
     * notified afterwards; a new page-change listener is added on every call.
     */
    private void initField() {
        if (mPageInfos == null || mGiftFragments == null) {
            return;
        }
        mGiftFragments.clear();
        for (int i = 0; i < mPageInfos.size(); i++) {
            mGiftFragments.add(GiftFragment.newInstance(mPageInfos.get(i), 0));
        }
        if (mPageAdapter == null) {
            mPageAdapter = new GiftPageAdapter(getChildFragmentManager(), mGiftFragments);
            mViewPager.setAdapter(mPageAdapter);
        } else {
            mPageAdapter.notifyDataSetChanged();
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setDotViewNumAndSelect(position);
                checkReportShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(mCurrentPageIndex);
        // 设置默认显示礼物
        if (giftViewModel != null && getActivity() != null && giftViewModel.getGiftTabSelectedGift().getValue() == null) {
            if (!DataUtils.isEmpty(mData)) {
                Gift gift = mData.get(getIndexFromGiftList());
                giftViewModel.selectGift(0, gift);
            }
        }
    }

    /**
     * Any exception from the lookup or the cast is swallowed, so a position beyond the page list
     * does no more than skip the report.
     */
    private void checkReportShow(int position) {
        if (EmptyCheckUtils.isListEmpty(mGiftFragments)) {
            return;
        }
        try {
            Fragment fragment = mGiftFragments.get(position);
            if (fragment instanceof GiftFragment) {
                ((GiftFragment) fragment).checkReportShowRedpacket();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new TipsHideEvent());
        int i = v.getId();
        if (i == R.id.commit) {
            QuLogUtils.k("[Gift]");

            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }else if(!QuAccountManager.getInstance().hasBindPhone()){
                QuAccountManager.getInstance().toBindPhone(getContext());
                return;
            }
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                ToastUtils.showShort("网络不好，请稍后重试");
                return;
            }
            // Lottery tip types other than 0 and 3 are reported as button clicks before the send.
            if (mLotteryViewModel != null) {
                Integer mLotteryTipsType = mLotteryViewModel.getGiftPanelTipsType().getValue();
                if (mLotteryTipsType != null && mLotteryTipsType != 0) {
                    if (mLotteryTipsType != 3) {
                        reportButtonClick(mLotteryTipsType);
                    }
                }
            }
            EventBus.getDefault().post(new GiftPanelTipsEvent(4, false));
            // For gifts that need an AR notice, sending waits for the confirm callback of the
            // notice; otherwise it sends at once.
            if (isArGiftTip(mSelectedGift)) {
                showArGiftTip(v1 -> sendGift(mSelectedGift));
            } else {
                sendGift(mSelectedGift);
            }
        } else if (i == R.id.tv_group_send) {
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }else if(!QuAccountManager.getInstance().hasBindPhone()){
                QuAccountManager.getInstance().toBindPhone(getContext());
                return;
            }
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                ToastUtils.showShort("网络不好，请稍后重试");
                return;
            }
            if (ViewUtils.isFastDoubleClick(R.id.tv_group_send)) {
                return;
            }
            if (mSelectedGift == null) {
                return;
            }
            // Only combo gifts open the dialog; both bottom buttons are hidden while it is up, and
            // updateBottomButton shows the matching one again when a hide event for the panel
            // arrives.
            if (mSelectedGift.allowHit == 1) { //连击礼物
                if (mLotteryViewModel != null) {
                    Integer mLotteryTipsType = mLotteryViewModel.getGiftPanelTipsType().getValue();
                    if (mLotteryTipsType != null && mLotteryTipsType != 0) {
                        if (mLotteryTipsType != 3) {
                            reportButtonClick(mLotteryTipsType);
                        }
                    }
                }
                EventBus.getDefault().post(new GiftPanelTipsEvent(2, false));
                mCommit.setVisibility(View.GONE);
                viewDoubleHit.setVisibility(View.GONE);
                EventBus.getDefault().post(new GiftPanelTipsEvent(4, false));

                PandaDialogFragment pandaDialogFragment = PandaDialogFragment.newInstance(mSelectedGift,
                        groupNum, getSendToUserId(), getRoomId());

                // Both balance callbacks are left empty, so the dialog's balance results do not
                // change these labels.
                pandaDialogFragment.setOnBalanceListener(new PandaDialogFragment.OnBalanceListener() {
                    @Override
                    public void onBalanceListener(long jb, long ub) {
                    }

                    @Override
                    public void onBagBalanceListener(int bagIndex, int msgId, int balance) {
                    }
                });
                pandaDialogFragment.show(getFragmentManager(), "pandaFragment");
            }
        } else if (i == R.id.tv_balance_ub || i == R.id.tv_arrow || i == R.id.iv_hope_recharge || i == R.id.iv_lucky_recharge) {
            if (i == R.id.iv_hope_recharge) {
                ReportUtils.createBuild()
                        .page("/page/live")
                        .event("recharge_button_click")
                        .report();
            } else if (i == R.id.iv_lucky_recharge) {
                reportRechargeLuckyPackageClick();
            }
            // Reports run before the double-click guard, so rapid taps are still reported even
            // though only the first opens the dialog.
            reportClick("1");
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            // When no first-pay status has arrived yet, this defaults to the configured recharge
            // type; a status of 0 selects display 12.
            boolean isHopeRecharge = true;
            if (firstPayViewModel != null && firstPayViewModel.getStatusCode() != null && firstPayViewModel.getStatusCode().getValue() != null) {
                isHopeRecharge = firstPayViewModel.getStatusCode().getValue() != 0;
            }
            if (getChildFragmentManager() != null) {
                IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
                if (walletApi != null) {
                    int display = isHopeRecharge ? ConsumeConfigManager.getInstance().getRechargeType() : 12;
                    walletApi.showRechargeDialog(getChildFragmentManager(), getRoomId(), display, false, -1);
                }
            }
            hideGiftBadge();
        } else if (i == R.id.tv_group_num) {
            if (mSelectedGift == null) {
                return;
            }
            // Anchored on the combo view with the gift's own groupNum options; a choice or a
            // custom number both update groupNum and its label.
            GiftGroupNumPopwindow groupNumPopwindow = new GiftGroupNumPopwindow(getContext(), viewDoubleHit, mSelectedGift.groupNum, 1);
            groupNumPopwindow.setOnSelectedListener(new GiftGroupNumPopwindow.OnSelectedListener() {
                @Override
                public void onSelected(int num) {
                    groupNum = num;
                    tvGroupNum.setText(groupNum + "");
                }

                @Override
                public void onCustom() {
                    GiftInputDialogFragment giftInputDialogFragment = GiftInputDialogFragment.newInstance();
                    // Casts the context to FragmentActivity so the input dialog uses the
                    // activity's fragment manager rather than this fragment's.
                    giftInputDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "giftInputDialogFragment");
                    giftInputDialogFragment.setOnInputGroupNumListener(new GiftInputDialogFragment.OnInputGroupNumListener() {
                        @Override
                        public void onInputGroupNum(int num) {
                            groupNum = num;
                            tvGroupNum.setText(groupNum + "");
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }

            });
            groupNumPopwindow.show();
        }
    }

    /**
     * 充值点击上报
     */
    private void reportClick(String Type) {
        ReportUtils.createBuild()
                .isDelay(false)
                .page("/page/live")
                .event("room_chargeclick")
                .action("click")
                .appendExtendInfo("type", Type)
                .report();
    }

    /**
     * Balance checks come before any request: category 8 compares the Jb balance with
     * giftSendCurrency multiplied by rmbUcoinRate (price 10 at rate 10 needs 100), and every other
     * category compares the Ub balance with giftSendCurrency and opens the recharge dialog when it
     * is short.
     */
    public void sendGift(Gift item) {
        QuLogUtils.k("[Gift] 普通礼物栏赠送按钮点击");
        if (item == null) {
            return;
        }

        if (item.categoryId == 8) {
            if (QuAccountManager.getInstance().getJbBalance() < item.giftSendCurrency * rmbUcoinRate) {
                ToastUtils.showCenterToast("金币余额不足");
                QuLogUtils.k("[Gift] 普通礼物栏赠送按钮点击==金币余额不足");
                return;
            }
        } else if (QuAccountManager.getInstance().getUbBalance() < item.giftSendCurrency) {
            showRechargeDialog();
            QuLogUtils.k("[Gift] 普通礼物栏赠送按钮点击==余额不足==打开充值面板");
            return;
        }

        // Each tap gets a fresh random hit id and a hit number of 1, so plain sends are not
        // chained as combos.
        int hitId = GiftApi.randomHitId();



        GiftRequestParams requestParams = new GiftRequestParams.Builder()
                .buildGiftSn(item.giftSn)
                .buildSendId(QuAccountManager.getInstance().getUserId())
                .buildReceiveId(getSendToUserId() + "")
                .buildRoomId(getRoomId())
                .buildGiftNum(groupNum)
                .buildHitNum(1)
                .buildHitId(hitId)
                .build();
        GiftHelper.reportGiftSendClick(item.giftSn, 0, groupNum, 1, item.isGiftBox());
        // First-pay config is refreshed only when the send returns data and the fragment is still
        // attached.
        GiftApi.sendGift(getContext(), item, requestParams, data -> {
            if (data != null && !isDetached()) {
                FirstPayUtils.firstpayPostConfig(getActivity());
            }
        });
    }

    private void updateBalance(long jb, long ub) {
        if (tvBalanceUb != null) {
            tvBalanceUb.setText(ub + "");
        }
        if (tvBalanceJb != null) {
            tvBalanceJb.setText(jb + "");
        }
    }

    /**
     * Unlike the clicked recharge path, this always uses display 8 and ignores the first-pay
     * status.
     */
    public void showRechargeDialog() {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if (walletApi != null) {
            walletApi.showRechargeDialog(getChildFragmentManager(), getRoomId(), 8, false, -1);
        }
    }


    @Override
    public void setRoomGiftList(List<Gift> giftList) {
        mRoomVisibleGiftList.clear();
        mRoomVisibleGiftList.addAll(giftList);
    }

    @Override
    public void queryBalance() {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        GiftApi.requestBalance(data -> {
            if (!ActivityUtils.checkActivityExist(getActivity())) {
                return;
            }
            if (data != null) {
                EventBus.getDefault().post(new GradeCurrencyEvent(data));
                if (TextUtils.isEmpty(data.amount)) {
                    return;
                }
                long ub = 0;
                try {
                    ub = Long.parseLong(data.amount);
                    updateBalance(data.gbuserCurrency, ub);
                } catch (Exception e) {
                    QuLogUtils.e("gift_tab", "GiftTabFragment queryBalance:" + data.amount);
                }
                // 金币礼物的显示状态与余额一致时无需刷新
                if ((hasJbGift && data.gbuserCurrency >= 200L)
                        || (!hasJbGift && data.gbuserCurrency < 200L)) {
                    return;
                }
                init();
            }
        });
    }

    public void showGiftBadge() {
        ViewUtils.setVisible(viewGiftBadge, true);
    }

    public void hideGiftBadge() {
        ViewUtils.setGone(viewGiftBadge, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftGuideSendClick event) {
        if (mSelectedGift != null && mSelectedGift.allowHit == 1) {
            if (tvGroupSend != null && Build.VERSION.SDK_INT >= 15) {
                tvGroupSend.callOnClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        GiftApi.requestBalance(data -> {
            if (getActivity() == null) {
                return;
            }
            if (data != null) {
                EventBus.getDefault().post(new GradeCurrencyEvent(data));
                long ub = 0;
                try {
                    ub = Long.parseLong(data.amount);
                    updateBalance(data.gbuserCurrency, ub);
                } catch (Exception e) {
                    QuLogUtils.e("gift_tab", "GiftTabFragment queryBalance:" + data.amount);
                }
                init();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeSuccessEvent event) {
        queryBalance();
    }

    @Override
    public void updateBalance() {
        super.updateBalance();
        updateBalance(QuAccountManager.getInstance().getJbBalance(), QuAccountManager.getInstance().getUbBalance());
    }

    @Override
    public void show() {
        super.show();
        if (mViewPager != null && mViewPager.getCurrentItem()>=0 && mViewPager.getCurrentItem() < mGiftFragments.size()){
            ((GiftFragment) mGiftFragments.get(mViewPager.getCurrentItem())).show();
        }
    }

    /**
     * Acts only on hide events: it restores the button that fits the selected gift, undoing the
     * hiding done when the combo dialog opened.
     */
    @BusUtils.Bus(tag = "UPDATE_GIFT_PANEL_BOTTOM_BUTTON")
    public void updateBottomButton(GiftPanelButtonShowEvent event){
        if(event.isShow()){
            return;
        }
        if (mSelectedGift == null) {
            return;
        }
        if (mSelectedGift.allowHit == 1) { //连击礼物
            mCommit.setVisibility(View.GONE);
            viewDoubleHit.setVisibility(View.VISIBLE);
        } else {
            mCommit.setVisibility(View.VISIBLE);
            viewDoubleHit.setVisibility(View.GONE);
        }

    }
}
