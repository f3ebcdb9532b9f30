/*
 * Shows a paged panel of black-gold gifts and lets a logged-in user send the selected one, either
 * once or in a chosen group count. Gifts come from GiftHelper. queryBalance fetches the user's
 * balance and the black-gold level list, stamps each gift with the gift's required grade and the
 * user's grade, and rebuilds the pages of eight gifts in initField. The shared GiftViewModel holds
 * the selected gift, and its observer switches between the single send button and the group-send
 * controls. Balance, login and recharge-state changes arrive through EventBus and BusUtils.
 * registerHandler must be called before init, because init posts its work on that handler.
 */
package com.valrotor.biz.gift.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.minoto.biz.base.bean.gift.BlackGoldGiftLevel;
import com.minoto.biz.base.bean.gift.BlackGoldGiftListData;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.grade.BlackGoldLevelEvent;
import com.minoto.biz.base.event.GiftPanelTipsEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackGoldTabFragment extends BaseGiftTabFragment implements View.OnClickListener {

    /**
     * Room passed in through newInstance. Only this field and giftSn are set there, directly on
     * the instance rather than through fragment arguments.
     */
    RoomItem roomItem;

    String giftSn;
    private TextView mCommit;
    private TextView tvBalanceUb;

    private TextView tvGroupNum;
    private TextView tvGroupSend;

    private View viewDoubleHit;
    /**
     * Count sent per gift in one request. The popup or custom-input dialog sets it. The selection
     * observer resets it to 1 for gifts that cannot be sent in hits.
     */
    private int groupNum = 1;// 赠送数量

    /**
     * Maps giftSn to that gift's level entry, with each entry carrying the user's grade as well.
     * queryBalance rebuilds it on every response, and the level check reads it, so it stays empty
     * until the first list response arrives.
     */
    private Map<String, BlackGoldGiftLevel> blackGoldGiftMap = new HashMap<>();

    private ImageView ivHopeRecharge;
    private ImageView ivLuckyRecharge;

    public BlackGoldTabFragment() {

    }

    /**
     * Sets the fields straight on the new instance, so nothing here goes into a Bundle.
     */
    public static BlackGoldTabFragment newInstance(String giftSN, RoomItem roomItem) {
        BlackGoldTabFragment fragment = new BlackGoldTabFragment();
        fragment.giftSn = giftSN;
        fragment.roomItem = roomItem;
        return fragment;

    }

    public static BlackGoldTabFragment newInstance() {
        return new BlackGoldTabFragment();
    }

    public void setGiftSn(String sn) {
        this.giftSn = sn;
    }

    /**
     * Returns null when registerHandler was never called or the referenced handler has been
     * collected. In either case init does nothing.
     */
    public Handler getActivityHandler() {
        if (mRefHandler != null) {
            return mRefHandler.get();
        }
        return null;
    }

    /**
     * Drops only the handler the weak reference points to; the reference object itself is kept.
     */
    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_layout_black_gold_pannel, container, false);
        initView(view);
        return view;
    }

    @Override
    public void init() {
        // The 100 ms delay runs initData and the first balance query after the current message
        // loop turn, on the registered handler's thread.
        if (getActivityHandler() != null) {
            getActivityHandler().postDelayed(() -> {
                initData();
                // queryBalance runs only on the first init with a logged-in user. Later calls
                // refresh mData from GiftHelper but do not re-fetch the black-gold list.
                if (!isHasLoaded() && QuAccountManager.getInstance().isLogin()) {
                    setHasLoaded(true);
                    queryBalance();//获取余额和黑金礼物
                }
            }, 100);
        }
    }

    /**
     * Holds the handler weakly so this fragment does not keep the handler's owner alive.
     */
    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life, so the Subscribe methods and the BusUtils tags
        // can fire even while the view is not shown.
        EventBusUtils.register(this);
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);
    }

    /**
     * Replaces mData only when GiftHelper returns a non-empty list for 12; otherwise the previous
     * gifts stay. For a logged-in user whose list has not loaded yet, initField returns at once,
     * so pages are built later by queryBalance.
     */
    private void initData() {
        List<Gift> temp = GiftHelper.getInstance().getGiftList(12);
        if (!DataUtils.isEmpty(temp)) {
            mData.clear();
            mData.addAll(temp);
        }
        initField();
    }

    private void initView(View viewRoot) {

        mViewPager = (GiftViewPager) viewRoot.findViewById(R.id.viewpager_black_gold);
        mLlDots = (LinearLayout) viewRoot.findViewById(R.id.ll_dots);
        mCommit = (TextView) viewRoot.findViewById(R.id.commit);
        tvBalanceUb = (TextView) viewRoot.findViewById(R.id.tv_balance_ub);


        viewRoot.findViewById(R.id.tvRecharge).setOnClickListener(this);

        mCommit.setEnabled(false);
        mCommit.setOnClickListener(this);
        tvBalanceUb.setOnClickListener(this);

        ivHopeRecharge = (ImageView) viewRoot.findViewById(R.id.iv_hope_recharge);
        ivLuckyRecharge = (ImageView) viewRoot.findViewById(R.id.iv_lucky_recharge);


        ivHopeRecharge.setOnClickListener(this);
        ivLuckyRecharge.setOnClickListener(this);

        viewDoubleHit = viewRoot.findViewById(R.id.ll_double_hit);
        viewDoubleHit.setEnabled(true);

        tvGroupNum = (TextView) viewRoot.findViewById(R.id.tv_group_num);
        tvGroupSend = (TextView) viewRoot.findViewById(R.id.tv_group_send);

        tvGroupNum.setOnClickListener(this);
        tvGroupSend.setOnClickListener(this);

        // Shows the current count, which starts at 1.
        tvGroupNum.setText(groupNum + "");

        if (getActivity() != null) {
            // Scoped to the activity, so other tabs share this view model and its selected
            // black-gold gift.
            giftViewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);
            giftViewModel.getBlackGoldTabSelectedGift().observe(this, gift -> {
                String tempGiftSN = gift == null ? "" : gift.giftSn;
                // A null gift or an empty giftSn clears the selection, disables both send paths,
                // and leaves only the disabled commit button visible.
                if (TextUtils.isEmpty(tempGiftSN)) {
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
                    return;
                }

                // Looks up the gift again by its giftSn through GiftHelper instead of using the
                // posted object. The buttons are enabled before the null check, so an unknown
                // giftSn leaves them enabled with mSelectedGift null.
                mSelectedGift = GiftHelper.getInstance().getGiftByGiftSn(tempGiftSN);
                mCommit.setEnabled(true);
                viewDoubleHit.setEnabled(true);
                if (mSelectedGift == null) return;
                // Gifts with allowHit 1 use the group-count and send controls; all other gifts use
                // the single commit button with the count forced back to 1.
                if (mSelectedGift.allowHit == 1) {//可连击
                    mCommit.setVisibility(View.GONE);
                    viewDoubleHit.setVisibility(View.VISIBLE);
                } else {
                    mCommit.setVisibility(View.VISIBLE);
                    viewDoubleHit.setVisibility(View.GONE);
                    groupNum = 1;
                    tvGroupNum.setText(groupNum + "");
                }

                if (mSelectedGift.isWeekGift || mSelectedGift.isGiftBox()) {
                    requestGiftSpeaker(0, mSelectedGift);
                }

                // Moves the pager to the page that holds the selected gift. The scan does not stop
                // at a match, so if the giftSn appears on several pages, the last such page wins.
                for (int i = 0; i < mPageInfos.size(); i++) {
                    List<Gift> gifts = mPageInfos.get(i);
                    for (Gift item : gifts) {
                        if (TextUtils.equals(item.giftSn, mSelectedGift.giftSn)) {
                            mViewPager.setCurrentItem(i);
                        }
                    }
                }
            });
        }

        // Keeps the balance label in step with the account manager's live value, which
        // updateBalance also writes.
        QuAccountManager.getInstance().getUbLiveData().observe(this, ub -> {
            if (tvBalanceUb != null) {
                tvBalanceUb.setText(ub + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order: login, bound phone, network, AR tip, then level. Each
            // failing check opens its own flow and stops the send.
            case R.id.commit:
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
                    // When the AR tip is shown, the confirm callback calls sendGift directly.
                    showArGiftTip(view -> sendGift(mSelectedGift));
                    return;
                }

                if (!checkUserLevelValidToSendBlackGoldGift()) return;
                sendGift(mSelectedGift);
                break;
            case R.id.tv_balance_ub:
            // Four views share the recharge action; only the two image variants report an event
            // first.
            case R.id.tvRecharge:
            case R.id.iv_hope_recharge:
            case R.id.iv_lucky_recharge:
                if (v.getId() == R.id.iv_hope_recharge) {
                    ReportUtils.createBuild()
                            .page("/page/live")
                            .event("recharge_button_click")
                            .report();
                } else if (v.getId() == R.id.iv_lucky_recharge) {
                    reportRechargeLuckyPackageClick();
                }
                showRechargeDialog();
                break;
            case R.id.tv_group_send:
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


                // Ignores a second tap that comes too soon after the last one on this view.
                if (ViewUtils.isFastDoubleClick(R.id.tv_group_send)) {
                    return;
                }
                if (!checkUserLevelValidToSendBlackGoldGift()) return;
                // Compares the balance with the price of the whole group. Example: price 100 and
                // groupNum 10 need 1000, so a balance of 999 opens the recharge dialog instead of
                // sending.
                if (QuAccountManager.getInstance().getUbBalance() < mSelectedGift.giftSendCurrency * groupNum) {
                    showRechargeDialog();
                    return;
                }
                // Only gifts with allowHit 1 open the hit dialog; for other gifts this tap does
                // nothing more.
                if (mSelectedGift != null && mSelectedGift.allowHit == 1) {
                    // 更新礼物面板button显示（礼物连击商品）
                    if (mLotteryViewModel != null) {
                        Integer value = mLotteryViewModel.getGiftPanelTipsType().getValue();
                        // Reports the panel tip type unless it is 0 or 3.
                        if (value != null && value != 0 && value != 3) {
                            reportButtonClick(value);
                        }
                    }
                    EventBusUtils.post(new GiftPanelTipsEvent(2, false));
                    // Hides both send controls while the dialog is open. updateBottomButton shows
                    // the right one again when a GiftPanelButtonShowEvent with isShow false
                    // arrives.
                    mCommit.setVisibility(View.GONE);
                    viewDoubleHit.setVisibility(View.GONE);
                    EventBusUtils.post(new GiftPanelTipsEvent(4, false));
                    // The dialog receives the gift, the group count, the target user and the room,
                    // and carries out the sending itself.
                    PandaDialogFragment pandaDialogFragment = PandaDialogFragment.newInstance(mSelectedGift, groupNum, getSendToUserId(), getRoomId());
                    pandaDialogFragment.setOnBalanceListener(new PandaDialogFragment.OnBalanceListener() {
                        @Override
                        public void onBalanceListener(long storeBalance, long lastBalance) {

                        }

                        @Override
                        public void onBagBalanceListener(int bagAmount, int days, int giftId) {

                        }
                    });
                    pandaDialogFragment.show(getFragmentManager(), "pandaFragment");
                }
                break;

            case R.id.tv_group_num:
                if (mSelectedGift == null) return;
                // Anchors the count picker at the group-send area and passes it the gift's own
                // groupNum options.
                GiftGroupNumPopwindow gradeCurrencyPopwindow = new GiftGroupNumPopwindow(getContext(), viewDoubleHit, mSelectedGift.groupNum, 3);
                gradeCurrencyPopwindow.setOnSelectedListener(new GiftGroupNumPopwindow.OnSelectedListener() {
                    @Override
                    public void onSelected(int num) {
                        // Stores the picked count, which the next group send and sendGift use.
                        groupNum = num;
                        tvGroupNum.setText(groupNum + "");
                    }

                    @Override
                    public void onCustom() {
                        // Casts the context to FragmentActivity to reach its fragment manager, so
                        // the host must be a FragmentActivity.
                        GiftInputDialogFragment giftInputDialogFragment = GiftInputDialogFragment.newInstance();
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
                gradeCurrencyPopwindow.show();
                break;
        }
    }

    /**
     * 获取用户余额为黑金等级做准备
     */
    @BusUtils.Bus(tag = "GRADE_UPDATE_GIFT_BLACK_GOLD")
    @Override
    public void queryBalance() {
        // Does nothing while logged out, so neither request is made.
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        //拿用户余额
        GiftApi.requestBalance(response -> {

            if (!ActivityUtils.checkActivityExist(getActivity())) return;

            if (response != null) {
                // Posts the grade currency event before the amount is checked, so listeners get it
                // even when the amount is empty.
                EventBusUtils.post(new GradeCurrencyEvent(response));
                if (TextUtils.isEmpty(response.amount)) return;
                // A non-numeric amount is logged, and the stored balance is left unchanged.
                try {
                    long ub = Long.parseLong(response.amount);
                    updateBalance(ub);
                } catch (Exception e) {
                    QuLogUtils.e("zzh", "GiftTabFragment queryBalance:" + response.amount);
                }
            }
        });
        //拿黑金礼物
        giftViewModel.blackGoldGiftList().subscribe(new HttpObservableSubscriber<BlackGoldGiftListData>() {
            @Override
            public void onNext(BlackGoldGiftListData bean) {
                //初始化黑金等级数据
                if (bean == null || isDetached() || null == blackGoldGiftMap || null == mData)
                    return;
                blackGoldGiftMap.clear();
                if (!DataUtils.isEmpty(bean.gifts)) {
                    for (BlackGoldGiftLevel blackGoldGiftLevel : bean.gifts) {
                        // Copies the response-wide memberGrade onto each entry, so the level check
                        // can compare grades from a single entry.
                        blackGoldGiftLevel.userMemberGrade = bean.memberGrade;
                        blackGoldGiftMap.put(blackGoldGiftLevel.giftSn, blackGoldGiftLevel);
                    }
                }
                //设置黑金礼物配置
                mData.clear();
                List<Gift> temp = GiftHelper.getInstance().getGiftList(12);
                if (!DataUtils.isEmpty(temp)) {
                    mData.addAll(temp);
                    for (int i = 0; i < mData.size(); i++) {
                        Gift gift = mData.get(i);
                        if (blackGoldGiftMap.containsKey(gift.giftSn)) {
                            gift.giftUserMemberLevel = blackGoldGiftMap.get(gift.giftSn).giftMemberGrade;
                            gift.currentUserMemberLevel = blackGoldGiftMap.get(gift.giftSn).userMemberGrade;
                        }
                    }
                }
                // hasLoaded is already true by now, so initField builds the pages even for a
                // logged-in user.
                initField();
                // Fixes the level range before posting it. Example: start 5 and end 0 become 5 and
                // 5; start -2 and end 3 become 0 and 3; start 5 and end 3 are left unchanged.
                if (bean.end < bean.start) {
                    if (bean.end == 0) bean.end = bean.start;
                }
                if (bean.start < 0) bean.start = 0;
                EventBusUtils.post(new BlackGoldLevelEvent(bean.start, bean.end, bean.iconUrl));
            }
        });
    }

    private void updateBalance(long balance) {
        if (tvBalanceUb != null) {
            tvBalanceUb.setText(balance + "");
        }
        // Writes the balance back to the account manager, whose live data refreshes the label
        // through the observer set in initView.
        QuAccountManager.getInstance().setUbBalance(balance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRechargeTypeEvent event) {
        // Re-checks the wallet state whenever a refresh event arrives.
        showOrHideRechargeImg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // After a login, fetches the balance again and then calls init. This is what runs the
        // first queryBalance for a user who was logged out when the panel first loaded.
        GiftApi.requestBalance(response -> {
            if (ActivityUtils.checkActivityExist(getActivity())) {
                if (response != null) {
                    EventBusUtils.post(new GradeCurrencyEvent(response));
                    try {
                        // A null or empty amount makes Long.valueOf throw. The exception is caught
                        // and logged, and init still runs.
                        long ub = Long.valueOf(response.amount);
                        updateBalance(ub);
                    } catch (Exception e) {
                        QuLogUtils.e("zzh", "GiftTabFragment queryBalance:" + response.amount);
                    }
                    init();
                }
            }
        });
    }

    private void showOrHideRechargeImg() {
        // Captures the earlier visibility so the lucky-bag show is reported only when the image
        // goes from hidden to visible.
        boolean isShowLuckyBagBefore = ivLuckyRecharge != null && ivLuckyRecharge.getVisibility() == View.VISIBLE;
        // Only one recharge entry is shown, in this order of priority: lucky bag, then luxury,
        // then the plain tvRecharge text. tvRecharge is looked up through the activity.
        if (LuxuryStatusManager.getInstance().hasLuckyBag()) {
            // 如果有体验价充值（幸运包），移除tvRecharge，显示ivLuckyRecharge
            ViewUtils.setVisible(ivLuckyRecharge);
            ViewUtils.setGone(ivHopeRecharge);
            if (getActivity() != null) {
                ViewUtils.setGone(getActivity().findViewById(R.id.tvRecharge));
            }
            if (!isShowLuckyBagBefore) {
                reportRechargeLuckyPackageShow();
            }
        } else if (LuxuryStatusManager.getInstance().hasLuxury()) {
            // 如果是奢华价充值（希望）明亮显示，显示ivHopeRecharge
            ViewUtils.setVisible(ivHopeRecharge);
            ViewUtils.setGone(ivLuckyRecharge);
            if (getActivity() != null) {
                ViewUtils.setGone(getActivity().findViewById(R.id.tvRecharge));
            }
        } else {
            // 如果灰色充值，移除ivHopeRecharge&ivLuckyRecharge， 显示tvRecharge
            ViewUtils.setGone(ivHopeRecharge);
            ViewUtils.setGone(ivLuckyRecharge);
            if (getActivity() != null) {
                ViewUtils.setVisible(getActivity().findViewById(R.id.tvRecharge));
            }
        }
    }

    /**
     * 赠送礼物
     *
     * @param gift
     */
    public void sendGift(Gift gift) {
        QuLogUtils.k("[Gift] 背包礼物栏赠送按钮点击");
        if (gift == null) return;
        // Compares the balance with the price of one gift only, not with the price multiplied by
        // groupNum.
        if (QuAccountManager.getInstance().getUbBalance() < gift.giftSendCurrency) {
            showRechargeDialog();
            QuLogUtils.k("[Gift] 背包礼物栏赠送按钮点击==余额不足==打开充值面板");
            return;
        }

        // Each call gets a fresh random hit id, and hitNum is fixed at 1, so every tap is sent as
        // a new single hit of groupNum gifts.
        int randomHitId = GiftApi.randomHitId();
        GiftRequestParams giftRequestParams = new GiftRequestParams.Builder()
                .buildGiftSn(gift.giftSn)
                .buildSendId(QuAccountManager.getInstance().getUserId())
                .buildReceiveId(getSendToUserId() + "")
                .buildRoomId(getRoomId())
                .buildGiftNum(groupNum)
                .buildHitNum(1)
                .buildHitId(randomHitId)
                .buildBizType(2)
                .build();
        GiftHelper.reportGiftSendClick(gift.giftSn, 2, groupNum, 1, gift.isGiftBox());
        // The result is handled inside GiftApi; this method does not update the balance.
        GiftApi.sendGift(getContext(), gift, giftRequestParams, null);
    }

    public void showRechargeDialog() {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        // The wallet module may not be registered, and then no dialog opens.
        final IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if (walletApi != null) {
            walletApi.showRechargeDialog(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    getRoomId(), 8, true, -1);
        }
    }

    private void initField() {

        if (!ActivityUtils.checkActivityExist(getActivity())) return;

        // Holds back page building for a logged-in user until queryBalance has marked the data
        // loaded, so pages are not built first without level data.
        if (!isHasLoaded() && QuAccountManager.getInstance().isLogin()) {
            return;
        }

        if (mPageInfos == null || mData == null || mGiftFragments == null) return;

        // Marks the gift that is already selected in mData so the rebuilt page shows it as
        // selected.
        if (null != giftViewModel && null != giftViewModel.getBlackGoldTabSelectedGift().getValue()) {
            Gift selectedGift = giftViewModel.getBlackGoldTabSelectedGift().getValue();
            String giftSN = selectedGift == null ? "" : selectedGift.giftSn;
            for (Gift item : mData) {
                if (TextUtils.equals(item.giftSn, giftSN)) {
                    item.setSelected(true);
                    break;
                }
            }
        }
        mPageInfos.clear();
        // Splits mData into pages of eight. Example: 17 gifts give (17-1)/8+1 = 3 pages of 8, 8
        // and 1; an empty mData gives (-1)/8+1 = 1 empty page, because integer division rounds
        // -1/8 to 0.
        for (int i = 0; i < (mData.size() - 1) / 8 + 1; i++) {
            ArrayList<Gift> pageInfo = new ArrayList<>();
            // The j != size check ends the last, partial page at the end of the list.
            for (int j = i * 8; j < (i + 1) * 8 && j != mData.size(); j++) {
                pageInfo.add(mData.get(j));
            }
            mPageInfos.add(pageInfo);
        }

        mMaxDotNum = mPageInfos.size();
        // Every call replaces all page fragments and the adapter, so the pager starts again from
        // the new page list.
        mGiftFragments.clear();
        for (int i = 0; i < mPageInfos.size(); i++) {
            mGiftFragments.add(GiftFragment.newInstance(mPageInfos.get(i), 2));
        }
        mPageAdapter = new GiftPageAdapter(getChildFragmentManager(), mGiftFragments);
        mViewPager.setAdapter(mPageAdapter);
        // Each call adds one more listener to the same pager; each listener only updates the dots.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setDotViewNumAndSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //首次选中
        if (giftViewModel != null && giftViewModel.getBlackGoldTabSelectedGift().getValue() == null && getActivity() != null && !DataUtils.isEmpty(mData)) {
            Gift selectGift = mData.get(getIndexFromGiftList());
            giftViewModel.selectGift(2,
                    selectGift);
        }
        initDotView();
    }


    /**
     * 黑金礼物赠送前判断用户等级够不够
     */
    private boolean checkUserLevelValidToSendBlackGoldGift() {

        // Fails unless the selected gift has an entry in blackGoldGiftMap and the user's grade is
        // at least the gift's grade. Example: user grade 3 and gift grade 4 give false, while 4
        // and 4 give true. A gift missing from the map also fails and shows the toast.
        boolean result = false;
        if (mSelectedGift != null) {
            BlackGoldGiftLevel giftLevel = blackGoldGiftMap.get(mSelectedGift.giftSn);
            if (giftLevel != null && giftLevel.userMemberGrade >= giftLevel.giftMemberGrade) {
                result = true;
            }
        }
        if (!result) {
            ToastUtils.showCenterToast("您当前黑金等级无法送出该专属礼物!");
        }
        return result;
    }

    @BusUtils.Bus(tag = "UPDATE_GIFT_PANEL_BOTTOM_BUTTON")
    public void updateBottomButton(GiftPanelButtonShowEvent event) {
        // Only a hide event (isShow false) restores the controls; a show event leaves them as they
        // are.
        if (event.isShow()) {
            return;
        }
        // Uses the same rule as the selection observer: the hit controls for allowHit 1, the
        // commit button for anything else, including no selection.
        if (mSelectedGift != null && mSelectedGift.allowHit == 1) {//可连击
            mCommit.setVisibility(View.GONE);
            viewDoubleHit.setVisibility(View.VISIBLE);
        } else {
            mCommit.setVisibility(View.VISIBLE);
            viewDoubleHit.setVisibility(View.GONE);
        }
    }
}
