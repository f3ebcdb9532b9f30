/*
 * Shows the noble-tier gifts of a gift panel as a paged grid and lets the user send the selected
 * one, open or upgrade a membership, or open recharge. A delayed task on the registered handler
 * loads the local gift list into mData, then initField cuts it into pages of eight, builds one
 * GiftFragment per page for the ViewPager and picks a default gift. queryBalance fetches the noble
 * gift list and copies per-user counts and levels onto the gifts by giftSn, then rebuilds the
 * pages. Selection lives in the activity-scoped GiftViewModel, whose observer switches between the
 * send button and the open or upgrade noble button. The fragment is on the event bus from onCreate
 * to onDestroy, for login and recharge-type events.
 */
package com.valrotor.biz.gift.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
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

import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.bean.GradeCurrencyEvent;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.gift.NobleGiftListData;
import com.minoto.biz.base.bean.lottery.LotteryPackage;
import com.minoto.biz.base.event.HideGiftPanelEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.gift.adapter.GiftPageAdapter;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.gift.event.RefreshRechargeTypeEvent;
import com.valrotor.biz.gift.vm.GiftViewModel;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.biz.lottery.entry.LotteryEntryCallback;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every clickable view in the panel routes to the single onClick below, which branches on the view
 * id.
 */
public class NobleTabFragment extends BaseGiftTabFragment implements View.OnClickListener {

    /**
     * Writes the same giftSn field that the two-argument newInstance fills.
     */
    public void setGiftSn(String id) {
        this.giftSn = id;
    }

    String giftSn;
    RoomItem roomItem;
    /**
     * Last gift seen by the selection observer; it lets the speaker request run once per newly
     * chosen weekly or box gift rather than on every re-post of the same gift.
     */
    Gift lastGift;
    /**
     * Gifts sent per request; it is only assigned here, so every send carries a count of one.
     */
    private int groupNum = 1;

    /**
     * roomItem must be non-null for the open or upgrade noble button to do anything.
     */
    public static NobleTabFragment newInstance(String id, RoomItem roomItem) {
        NobleTabFragment fragment = new NobleTabFragment();
        fragment.giftSn = id;
        fragment.roomItem = roomItem;
        return fragment;
    }

    /**
     * Leaves roomItem null, so a tap on tvOpenNoble returns without opening the membership page.
     */
    public static NobleTabFragment newInstance() {
        return new NobleTabFragment();
    }

    private ImageView ivHopeRecharge;
    private ImageView ivLuckyRecharge;

    private TextView tvOpenNoble;
    private TextView mCommit;
    private TextView tvBalanceUb;

    private Animation mAnimation = null;

    /**
     * Per-user noble gift entries keyed by giftSn, emptied and refilled on each list response; a
     * repeated giftSn keeps the last entry.
     */
    private Map<String, LotteryPackage> backpackMap = new HashMap<>();

    /**
     * Returns null when no handler was registered or the weakly held handler has been collected.
     */
    public Handler getActivityHandler() {
        return null == mRefHandler ? null : mRefHandler.get();
    }

    /**
     * After this, getActivityHandler returns null, so init no longer schedules any loading.
     */
    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_layout_noble_pannel, container, false);
        initView(view);
        return view;
    }

    /**
     * Runs the load 100 ms later on the registered handler and does nothing without one. initData
     * draws the grid first; the first call also runs queryBalance, which rebuilds the grid from
     * the server list.
     */
    @Override
    public void init() {
        if (getActivityHandler() != null) {
            getActivityHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                    clearGiftSelected();
                    if (!isHasLoaded()) {
                        setHasLoaded(true);
                        queryBalance();
                    }
                }
            }, 100);
        }
    }

    /**
     * Held weakly so this fragment does not keep the handler alive.
     */
    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference(handler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must pair with the unregister in onDestroy so the event methods below stop
        // firing once the fragment is gone.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    private void clearGiftSelected() {
        if (giftViewModel != null) {
            // postValue delivers on the main thread later, where the observer then disables the
            // send button and clears the selection fields.
            giftViewModel.getNobleTabSelectedGift().postValue(null);
        }
    }

    /**
     * When the local list is empty, mData keeps its earlier gifts instead of being cleared.
     */
    private void initData() {
        List<Gift> gifts = GiftHelper.getInstance().getGiftList(10);
        if (!DataUtils.isEmpty(gifts)) {
            mData.clear();
            mData.addAll(gifts);
        }
        initField();
    }

    private void initView(View view) {
        mCommit = view.findViewById(R.id.commit);
        tvOpenNoble = view.findViewById(R.id.tvOpenNoble);
        tvBalanceUb = view.findViewById(R.id.tv_balance_ub);
        mViewPager = (GiftViewPager) view.findViewById(R.id.viewpager_noble);
        mLlDots = (LinearLayout) view.findViewById(R.id.ll_dots);
        view.findViewById(R.id.tvRecharge).setOnClickListener(this);
        // Stays disabled until the observer receives a gift whose giftSn is non-empty.
        mCommit.setEnabled(false);
        mCommit.setOnClickListener(this);
        tvOpenNoble.setOnClickListener(this);
        this.mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.biz_live_gift_item_animate);  //动态加载一个动画效果
        tvBalanceUb.setOnClickListener(this);
        ivHopeRecharge = view.findViewById(R.id.iv_hope_recharge);
        ivLuckyRecharge = view.findViewById(R.id.iv_lucky_recharge);
        ivHopeRecharge.setOnClickListener(this);
        ivLuckyRecharge.setOnClickListener(this);

        if (getActivity() != null) {
            // Scoped to the activity, so the selected gift is shared with anything else in that
            // activity that uses GiftViewModel.
            giftViewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);
            // A null gift or empty giftSn resets the selection and shows a disabled send button.
            // Otherwise the button is enabled and the membership levels decide which button shows.
            // Level 0 or -1 means no membership, so "open" is offered. A level below the gift's
            // required level offers "upgrade", for example current 2 against required 3. Any other
            // level shows the send button.
            giftViewModel.getNobleTabSelectedGift().observe(this, selectedGift -> {
                String sn = "";
                if (selectedGift != null) {
                    sn = selectedGift.giftSn;
                }
                if (TextUtils.isEmpty(sn)) {
                    mCommit.setEnabled(false);
                    mCommit.setVisibility(View.VISIBLE);
                    mSelectedGift = null;
                    mCurrentSelectItem = null;
                    mCommit.setEnabled(false);
                    mCommit.setVisibility(View.VISIBLE);
                } else {
                    mSelectedGift = selectedGift;
                    mCommit.setEnabled(true);
                    if (null == mSelectedGift) {
                        return;
                    }
                    if (mSelectedGift.isWeekGift || mSelectedGift.isGiftBox()) {
                        if (null == lastGift || !TextUtils.equals(lastGift.giftSn, mSelectedGift.giftSn)) {
                            requestGiftSpeaker(2, mSelectedGift);
                        }
                    }
                    lastGift = mSelectedGift;
                    if (mSelectedGift.currentUserMemberLevel == 0 || mSelectedGift.currentUserMemberLevel == -1) {
                        tvOpenNoble.setVisibility(View.VISIBLE);
                        tvOpenNoble.setText("开通贵族");
                        mCommit.setVisibility(View.GONE);
                    } else {
                        if (mSelectedGift.currentUserMemberLevel < mSelectedGift.giftUserMemberLevel) {
                            tvOpenNoble.setVisibility(View.VISIBLE);
                            tvOpenNoble.setText("升级贵族");
                            mCommit.setVisibility(View.GONE);
                        } else {
                            tvOpenNoble.setVisibility(View.GONE);
                            mCommit.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        // Keeps the balance text in step with the account's balance LiveData while this fragment's
        // lifecycle is active.
        QuAccountManager.getInstance().getUbLiveData().observe(this,
                ub -> {
                    if (tvBalanceUb != null) {
                        tvBalanceUb.setText("" + ub);
                    }
                });
    }

    /**
     * Chooses one recharge entry by priority: lucky bag image first, then luxury image, otherwise
     * the plain text button, which is found through the activity's view tree. The lucky-bag show
     * report fires only when that image was not already visible, so repeated refreshes do not
     * report again.
     */
    private void showOrHideRechargeImg() {
        boolean luckyIsVisible = ivLuckyRecharge != null && ivLuckyRecharge.getVisibility() == View.VISIBLE;
        if (LuxuryStatusManager.getInstance().hasLuckyBag()) {
            ViewUtils.setVisible(ivLuckyRecharge);
            ViewUtils.setGone(ivHopeRecharge);
            if (getActivity() != null) {
                ViewUtils.setGone(getActivity().findViewById(R.id.tvRecharge));
            }
            if (!luckyIsVisible) {
                reportRechargeLuckyPackageShow();
            }
        } else if (LuxuryStatusManager.getInstance().hasLuxury()) {
            ViewUtils.setVisible(ivHopeRecharge);
            ViewUtils.setGone(ivLuckyRecharge);
            if (getActivity() != null) {
                ViewUtils.setGone(getActivity().findViewById(R.id.tvRecharge));
            }
        } else {
            ViewUtils.setGone(ivHopeRecharge);
            ViewUtils.setGone(ivLuckyRecharge);
            if (getActivity() != null) {
                ViewUtils.setVisible(getActivity().findViewById(R.id.tvRecharge));
            }
        }
    }

    /**
     * Rebuilds the pages from mData; it bails out when the activity is gone or any list is null.
     */
    private void initField() {
        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }
        // Before the first server load, a logged-in user gets no grid here; it is built once
        // queryBalance has merged the per-user data, while a logged-out user sees the local list
        // at once.
        if (!isHasLoaded()) {
            if (QuAccountManager.getInstance().isLogin()) {
                return;
            }
        }
        if (mPageInfos == null || mData == null || mGiftFragments == null) {
            return;
        }
        // Marks the gift that matches the current selection so the new pages show it as selected;
        // only the first match is marked.
        if (giftViewModel != null && giftViewModel.getNobleTabSelectedGift().getValue() != null) {
            Gift gift = giftViewModel.getNobleTabSelectedGift().getValue();
            String sn = "";
            if (gift != null) {
                sn = gift.giftSn;
            }

            for (Gift gf : mData) {
                if (TextUtils.equals(gf.giftSn, sn)) {
                    gf.setSelected(true);
                    break;
                }
            }
        }
        mPageInfos.clear();

        // 8 gifts per page
        for (int i = 0; i < (mData.size() - 1) / 8 + 1; i++) {
            ArrayList<Gift> gifts1 = new ArrayList<>();
            for (int j = i * 8; j < (i + 1) * 8; j++) {
                if (j == mData.size()) {
                    break;
                }
                gifts1.add(mData.get(j));
            }
            mPageInfos.add(gifts1);
        }
        // The dot indicator gets one dot per page.
        this.mMaxDotNum = mPageInfos.size();

        mGiftFragments.clear();
        for (int i = 0; i < mPageInfos.size(); i++) {
            mGiftFragments.add(GiftFragment.newInstance(mPageInfos.get(i), 3));
        }

        // A fresh adapter replaces the old one on every rebuild, and the dot listener keeps the
        // dots in step with the visible page.
        mPageAdapter = new GiftPageAdapter(getChildFragmentManager(), mGiftFragments);
        mViewPager.setAdapter(mPageAdapter);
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
        initDotView();

        // Picks a default only when nothing is selected yet; the index comes from
        // getIndexFromGiftList, and the value reaches the observer asynchronously.
        if (giftViewModel != null
            && giftViewModel.getNobleTabSelectedGift().getValue() == null
            && getActivity() != null) {
            if (!DataUtils.isEmpty(mData)) {
                Gift giftInUse = mData.get(getIndexFromGiftList());
                giftViewModel.getNobleTabSelectedGift().postValue(giftInUse);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sending needs, in order, a login, a bound phone and a network connection; each failure
        // stops the send. An AR gift first shows a tip and sends only from that tip's callback.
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
                return;
            }

            sendGift(mSelectedGift);

        } else if (id == R.id.tvOpenNoble) {
            // Opens the membership web page for the current room and then hides the gift panel.
            if (!ActivityUtils.checkActivityExist(getActivity())) {
                return;
            }
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            if (roomItem == null) {
                return;
            }
            UqBrowserActivity.startActivity(getContext(), WebUtils.getWebUrl(WebUtils.WebType.USER_MEMBER), roomItem);
            EventBusUtils.post(new HideGiftPanelEvent());
        } else if (id == R.id.tv_balance_ub || id == R.id.tvRecharge
                   || id == R.id.iv_hope_recharge || id == R.id.iv_lucky_recharge) {
            // Image-button clicks are reported before the login check, so taps by logged-out users
            // are counted too.
            if (id == R.id.iv_hope_recharge) {
                ReportUtils.createBuild().page("/page/live").event("recharge_button_click").report();
            } else if (id == R.id.iv_lucky_recharge) {
                reportRechargeLuckyPackageClick();
            }
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            if (getChildFragmentManager() != null) {

                // The wallet module is looked up at click time; when it is missing, the tap has no
                // effect.
                IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(
                    IWalletApi.class, IRootApi.class);
                if (walletApi != null) {
                    walletApi.showRechargeDialog(getChildFragmentManager(),
                                                 getRoomId(),
                                                 8,
                                                 false,
                                                 -1);
                }
            }

        }
    }

    /**
     * Builds a request with a random hit id, groupNum gifts, one hit and business type 2, and
     * reports the click before sending. On success the callback shows the returned balance and
     * copies the backpack count and remaining time onto the selected gift. It then re-posts that
     * gift to refresh the observer and updates the matching page entry. A null response or a
     * detached fragment ignores the result.
     */
    public void sendGift(Gift gift) {
        if (gift == null) {
            return;
        }
        int hitId = GiftApi.randomHitId();
        GiftRequestParams params = new GiftRequestParams.Builder()
                .buildGiftSn(gift.giftSn)
                .buildSendId(QuAccountManager.getInstance().getUserId())
                .buildReceiveId("" + getSendToUserId())
                .buildRoomId(getRoomId())
                .buildGiftNum(groupNum).buildHitNum(1)
                .buildHitId(hitId).buildBizType(2).build();

        GiftHelper.reportGiftSendClick(gift.giftSn, 2, groupNum, 1, gift.isGiftBox());
        GiftApi.sendGift(getContext(), gift, params, data -> {
            if (null == data) {
                return;
            }
            if (isDetached()) {
                return;
            }
            if (tvBalanceUb != null) {
                tvBalanceUb.setText("" + data.userCurrency);
            }
            if (mSelectedGift != null) {
                mSelectedGift.backpackNum = data.giftNum;
                mSelectedGift.remainDay = data.remainDay;
                mSelectedGift.remainHour = data.remainHour;
                if (giftViewModel != null) {
                    giftViewModel.getNobleTabSelectedGift().postValue(mSelectedGift);
                }
                refreshGiftNum(gift.giftSn, data.giftNum, data.remainDay, data.remainHour);
            }

        });
    }

    /**
     * The cached balance is shown even when logged out; only logged-in users fetch the noble list.
     */
    @Override
    public void queryBalance() {
        if (tvBalanceUb != null) {
            tvBalanceUb.setText("" + QuAccountManager.getInstance().getUbBalance());
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        giftViewModel
                .nobleGiftList()
                .subscribe(new HttpObservableSubscriber<NobleGiftListData>() {
                    @Override
                    public void onNext(NobleGiftListData data) {
                        // The response is dropped once the fragment is detached, because initField
                        // would touch views and child fragments.
                        if (null == data || isDetached()) {
                            return;
                        }

                        if (null == backpackMap || null == mData) {
                            return;
                        }
                        backpackMap.clear();
                        if (!DataUtils.isEmpty(data.userMemberGiftLevelList)) {
                            for (LotteryPackage lp : data.userMemberGiftLevelList) {
                                backpackMap.put(lp.giftSn, lp);
                            }
                        }
                        // mData is rebuilt from the local list before merging, so a gift with no
                        // server entry keeps its local values. For example, a server entry with
                        // num 3 for a giftSn sets that gift's backpackNum to 3 along with its
                        // remaining time and both member levels.
                        mData.clear();
                        List<Gift> gifts = GiftHelper.getInstance().getGiftList(10);
                        if (!DataUtils.isEmpty(gifts)) {
                            mData.addAll(gifts);

                            for (int i = 0; i < mData.size(); i++) {
                                Gift gift = mData.get(i);
                                if (backpackMap.containsKey(gift.giftSn)) {
                                    gift.backpackNum = backpackMap.get(gift.giftSn).num;
                                    gift.remainDay = backpackMap.get(gift.giftSn).remainDay;
                                    gift.remainHour = backpackMap.get(gift.giftSn).remainHour;
                                    gift.giftUserMemberLevel = backpackMap.get(gift.giftSn).giftUserMemberLevel;
                                    gift.currentUserMemberLevel = backpackMap.get(gift.giftSn).currentUserMemberLevel;
                                }
                            }
                        }
                        // This rebuild runs after hasLoaded is set, so the logged-in early return
                        // in initField no longer applies.
                        initField();
                    }
                });

    }

    /**
     * Updates the first gift on any page whose giftSn matches and stops there; the pages share
     * Gift objects with mData, so the grid sees the new values.
     */
    private void refreshGiftNum(String sn, int num, int remainDay, int remainHour) {
        if (DataUtils.isEmpty(mPageInfos)) {
            return;
        }

        for (int j = 0; j < mPageInfos.size(); j++) {
            List<Gift> gifts = mPageInfos.get(j);
            for (Gift gift : gifts) {
                if (TextUtils.equals(sn, gift.giftSn)) {
                    gift.backpackNum = num;
                    gift.remainDay = remainDay;
                    gift.remainHour = remainHour;
                    return;
                }
            }
        }
    }

    /**
     * After login, reloads the noble list with its per-user data and fetches the grade currency. A
     * non-null result is broadcast and refreshes the balance, provided the activity still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        queryBalance();
        GiftApi.requestBalance(new LotteryEntryCallback<GradeCurrency>() {
            @Override
            public void onCallback(GradeCurrency gc) {
                if (!ActivityUtils.checkActivityExist(getActivity())) {
                    return;
                }
                if (gc != null) {
                    EventBusUtils.post(new GradeCurrencyEvent(gc));
                    updateBalance();
                }
            }
        });
    }

    /**
     * Runs the base refresh, then shows the account's cached balance in this panel's own text.
     */
    @Override
    public void updateBalance() {
        super.updateBalance();
        if (tvBalanceUb != null) {
            tvBalanceUb.setText("" + QuAccountManager.getInstance().getUbBalance());
        }
    }

    /**
     * Re-evaluates which recharge entry to show whenever the recharge type changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRechargeTypeEvent event) {
        showOrHideRechargeImg();
    }
}
