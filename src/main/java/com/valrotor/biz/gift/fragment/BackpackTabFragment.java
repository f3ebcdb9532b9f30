/*
 * Runs the backpack tab of a gift panel. It loads backpack gifts from the GiftHelper cache (lists
 * 4 and 7) and merges in per-gift counts and expiry from a lotteryPackages request. It splits the
 * visible gifts into pages of eight, each shown as a GiftFragment in a ViewPager with a dot
 * indicator. The selected gift lives in the activity-scoped GiftViewModel; each change goes
 * through refreshPanel, which sets mSelectedGift, the bottom buttons and the expiry tip. Sends
 * from the commit button or the PandaDialogFragment write the returned count back into the
 * selection and the page lists.
 */
package com.valrotor.biz.gift.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.SendDanmuOrGiftBackData;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.gift.GiftExpireData;
import com.minoto.biz.base.bean.lottery.LotteryPackage;
import com.minoto.biz.base.bean.lottery.LotteryPackageData;
import com.minoto.biz.base.event.GiftPanelTipsEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.firstpay.FirstPayUtils;
import com.valrotor.biz.gift.adapter.GiftPageAdapter;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.gift.event.GiftPanelButtonShowEvent;
import com.valrotor.biz.gift.vm.GiftViewModel;
import com.valrotor.biz.gift.widget.GiftGroupNumPopwindow;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.newlottery.config.LotteryManager;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.live.R;
import com.valrotor.live.api.giftcompose.IGiftComposeApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 背包TAB
 *
 */
public class BackpackTabFragment extends BaseGiftTabFragment implements View.OnClickListener {

    /**
     * SharedPreferences key holding the date string on which the backpack tab expiry tip was last
     * requested. It is compared with DateUtil.getTodayDate(), so the tip is only requested again
     * once that string changes.
     */
    private static final String GIFT_REMAIN_DAYLY_KEY = "sp_gift_remain_toast_time";
    /**
     * Becomes true the first time the selected-gift observer has run. Until then
     * setUserVisibleHint does not re-apply the selection.
     */
    private boolean hasInited;

    private TextView mCommit;
    private View viewDoubleHit; // 连发布局
    private View tvOpenTreasureBox; // 开启神秘礼盒按钮
    private TextView tvGroupNum; // 组数
    private TextView tvGroupSend; // 组发布局
    /**
     * Group-send dialog opened from tv_group_send. It is kept so initField can dismiss it when the
     * page list is rebuilt.
     */
    private PandaDialogFragment pandaFragment;
    String giftSn;
    //记录面板状态
    Gift lastGift;


    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    /**
     * Presets giftSn before the fragment is attached.
     */
    public static BackpackTabFragment newInstance(String giftSn) {
        BackpackTabFragment mBackpackFragment = new BackpackTabFragment();
        mBackpackFragment.giftSn = giftSn;
        return mBackpackFragment;
    }

    /**
     * Mirrors the last setUserVisibleHint value. queryBalance passes it to
     * updateGiftRemainTipsOnTab after each reload.
     */
    private boolean isFragmentVisible = false;

    /**
     * Set true in queryBalance as soon as any package reports isBackPackTabTipShow. This class
     * never sets it back to false.
     */
    private boolean isRemainGiftExist = false; //有效期礼物存在


    public static BackpackTabFragment newInstance() {
        BackpackTabFragment mBackpackFragment = new BackpackTabFragment();
        return mBackpackFragment;
    }

    /**
     * The handler is held weakly. This returns null when registerHandler was never called, after
     * clear(), or once the handler has been collected.
     */
    public Handler getActivityHandler() {
        if (mRefHandler != null) {
            return mRefHandler.get();
        }
        return null;
    }

    /**
     * Clearing the reference makes getActivityHandler return null, so a later init() posts
     * nothing.
     */
    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
    }

    /**
     * Loads nothing unless a handler was registered. The posted task runs 100 ms later: it reloads
     * cached gifts, posts a null selection, and only on the first run marks the tab loaded and
     * calls queryBalance. The network refresh is therefore done once per instance from here;
     * LoginEvent triggers it again.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with both EventBus (LoginEvent) and BusUtils (the bottom-button tag).
        // onDestroy must unregister both, so keep these calls paired.
        EventBusUtils.register(this);
        BusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_layout_backpack_pannel, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);
    }

    /**
     * Must be called before init(), otherwise init does nothing.
     */
    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }


    //刷新底部按钮显示
    private void refreshBottomBtn() {
        // Picks the bottom control from the selected gift's count. A count of zero or less hides
        // send and double-hit, and shows the open-box button (with a show report) only in app
        // builds. A positive count hides the box button and, unless the group dialog is up, shows
        // double-hit when allowHit is 1, otherwise the commit button. For example, backpackNum 3
        // with allowHit 0 shows commit and resets groupNum to 1.
        if (mSelectedGift == null) return;
        if (mSelectedGift.backpackNum <= 0) {// 可发数量为 0，展示开启神秘礼盒按钮
            if (LiveConfig.get().isInApp()) {
                TreasureBoxReportHelper.getInstance().reportEvent("giftbox_bag_show");
                tvOpenTreasureBox.setVisibility(View.VISIBLE);// 展示开启神秘礼盒按钮
            } else {
                tvOpenTreasureBox.setVisibility(View.GONE);
            }
            mCommit.setVisibility(View.GONE);
            viewDoubleHit.setVisibility(View.GONE);
        } else {// 展示发送按钮
            tvOpenTreasureBox.setVisibility(View.GONE);
            // While the group dialog is shown, onClick has already hidden both buttons. They stay
            // hidden until updateBottomButton reports that the dialog has closed.
            if (!isPandaShow) {
                if (mSelectedGift.allowHit == 1) {
                    mCommit.setVisibility(View.GONE);
                    viewDoubleHit.setVisibility(View.VISIBLE);
                } else {
                    // 发送重置为默认1
                    groupNum = 1;
                    tvGroupNum.setText("" + groupNum);
                    mCommit.setVisibility(View.VISIBLE);
                    viewDoubleHit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Posting null makes the observer call refreshPanel(null). That disables commit and clears
     * mSelectedGift once the post is delivered.
     */
    private void clearGiftSelected() {
        if (giftViewModel != null) {
            giftViewModel.getBackTabSelectedGift().postValue(null);
        }
    }


    /**
     * Free gifts (GiftHelper list 7) are kept apart from mData. This lets queryBalance prepend
     * only those with a positive backpack count.
     */
    private ArrayList<Gift> freeList = new ArrayList<>();
    /**
     * mData is replaced only when list 4 is non-empty; otherwise it keeps its previous contents.
     * initField then rebuilds the pages from it.
     */
    private void initData() {
        List<Gift> data = GiftHelper.getInstance().getGiftList(7);
        freeList.clear();
        if (!DataUtils.isEmpty(data)) {
            freeList.addAll(data);
        }
        List<Gift> cachedData = GiftHelper.getInstance().getGiftList(4);
        if (!DataUtils.isEmpty(cachedData)) {
            mData.clear();
            mData.addAll(cachedData);
        }
        initField();
    }

    /**
     * Quantity per send. It is passed as the gift number in sendBackpack and to
     * PandaDialogFragment, set from the group picker, and reset to 1 when a non-hit gift is shown.
     */
    private int groupNum = 1; // 组数
    private void initView(View view) {
        mViewPager = view.findViewById(R.id.viewpager_backpack);
        mLlDots = view.findViewById(R.id.ll_dots);
        mCommit = view.findViewById(R.id.commit);
        viewDoubleHit = view.findViewById(R.id.ll_double_hit);
        tvOpenTreasureBox = view.findViewById(R.id.tvOpenTreasureBox);
        tvGroupNum = view.findViewById(R.id.tv_group_num);
        tvGroupSend = view.findViewById(R.id.tv_group_send);
        // Commit stays disabled until refreshPanel receives a gift with a non-empty giftSn.
        mCommit.setEnabled(false);
        viewDoubleHit.setEnabled(true);
        mCommit.setOnClickListener(this);
        tvGroupNum.setOnClickListener(this);
        tvGroupSend.setOnClickListener(this);
        tvOpenTreasureBox.setOnClickListener(this);
        tvGroupNum.setText("" + groupNum);

        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.biz_live_gift_item_animate);


        if (getActivity() != null) {
            // ViewModelProviders.of(activity) returns the same instance for every fragment of this
            // activity. The selection and tip LiveData are therefore shared with any other
            // observer in that activity.
            giftViewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);
            // Every selection change, including nulls posted by this class, goes through
            // refreshPanel.
            giftViewModel.getBackTabSelectedGift().observe(this, gift -> {
                refreshPanel(gift);
                hasInited = true;
            });

            giftViewModel.getGiftPannelShow().observe(this, show -> {
                // Each time the panel is shown, cached expiry details are dropped. The next
                // selection then fetches fresh data from the server.
                if (show) {
                    if (!mGiftExpireMap.isEmpty()) {
                        mGiftExpireMap.clear();
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the tab becomes visible it re-applies the current selection, but only after the
        // observer has run once. The tab tip is then updated for both visible and hidden states.
        super.setUserVisibleHint(isVisibleToUser);
        this.isFragmentVisible = isVisibleToUser;

        if (isVisibleToUser && giftViewModel != null && hasInited) {
            refreshPanel(giftViewModel.getBackTabSelectedGift().getValue());
        }

        //有效期礼物提示
        updateGiftRemainTipsOnTab(isRemainGiftExist, isVisibleToUser);
    }

    /**
     * Requests the tab tip only when the tab is hidden, an expiring gift exists and the tip has
     * not been requested today; requesting it stores today's date. For example, hidden, an
     * expiring gift and a stored date of yesterday post TRUE and store today, so a second call
     * that day posts FALSE. A visible tab always posts FALSE.
     */
    private void updateGiftRemainTipsOnTab(boolean isRemainGiftExist, boolean isVisibleToUser) {
        if (giftViewModel == null) return;
        if (!isVisibleToUser && isRemainGiftExist) {//有到期倒计时的礼物
            if (isRemainGiftTipShow()) {
                giftViewModel.getGiftRemainTipOnBackTabVisible().postValue(Boolean.TRUE);
                setGiftRemainTipOnBackTabVisible();
            } else {
                giftViewModel.getGiftRemainTipOnBackTabVisible().postValue(Boolean.FALSE);
            }
        } else {
            giftViewModel.getGiftRemainTipOnBackTabVisible().postValue(Boolean.FALSE);
        }
    }

    //有效期礼物提示隔天提示
    private void setGiftRemainTipOnBackTabVisible() {
        SPUtils.setSharedStringData(GIFT_REMAIN_DAYLY_KEY, DateUtil.getTodayDate());
    }

    /**
     * Returns true on first use (nothing stored) or when the stored date string differs from
     * today's.
     */
    private boolean isRemainGiftTipShow() {
        String lastShowDate = SPUtils.getSharedStringData(GIFT_REMAIN_DAYLY_KEY);
        if (TextUtils.isEmpty(lastShowDate)) {
            return true;
        }
        String toDayDate = DateUtil.getTodayDate();
        return !toDayDate.equals(lastShowDate);
    }

    private void refreshPanel(Gift gift) {
        // A null gift and a gift with an empty giftSn are treated alike. Both reset the panel: no
        // selection, a disabled commit button, hidden double-hit and box buttons, and a hidden
        // expiry tip.
        String giftSn = gift == null ? "" : gift.giftSn;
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
            tvOpenTreasureBox.setVisibility(View.GONE);
            setGiftRemainTipAbovePannelShow(false, null);
        } else {
            //幸运礼物面板提示
            if (LiveConfig.get().isInSdk()) {
                if (LotteryConfigManager.getInstance().isLuckyLotteryGift(giftSn)) {
                    if (lastGift == null || !TextUtils.equals(lastGift.giftSn, giftSn)) {
                        EventBusUtils.post(new GiftPanelTipsEvent(2, true));
                    }
                } else {//普通礼物展示都普通面板
                    EventBusUtils.post(new GiftPanelTipsEvent(0));
                }
            }

            mSelectedGift = gift;
            if (mSelectedGift == null) return;
            //礼物到期倒计时
            setGiftRemainTipAbovePannelShow(true, gift);

            mCommit.setEnabled(true);
            viewDoubleHit.setEnabled(true);
            //周星礼物逻辑
            if (mSelectedGift.isWeekGift || mSelectedGift.isGiftBox()) {
                if (lastGift == null || !TextUtils.equals(lastGift.giftSn, mSelectedGift.giftSn)) {
                    requestGiftSpeaker(1, mSelectedGift);
                }
            }
            // lastGift is updated only after both giftSn comparisons above, so they still see the
            // previous selection.
            lastGift = mSelectedGift;
            refreshBottomBtn();
        }
    }

    /**
     * Always posts a hidden tip first, so a gift outside the window clears any tip from the
     * previous selection. Gifts with remainHour from 1 to 72 then show cached details, or fetch
     * them by giftSn. For example, remainHour 80 only hides the tip, while remainHour 5 with no
     * cache entry sends a request.
     */
    private void setGiftRemainTipAbovePannelShow(boolean show, Gift gift) {
        if (giftViewModel == null) return;
        GiftExpireData expireData = new GiftExpireData();
        expireData.isShow = false;
        giftViewModel.getGiftRemainTipAbovePannelVisible().postValue(expireData);

        if (show && gift != null && !TextUtils.isEmpty(gift.giftSn)) {
            if (gift.remainHour > 0 && gift.remainHour <= 72) {// 小于72小时
                GiftExpireData data = getGiftExpireData(gift.giftSn);
                if (data != null) {
                    data.isShow = true;
                    notifyGiftRemainTipDataChanged(gift.giftSn, data);
                } else {
                    RequestParams.RequestMapInfo map = new RequestParams.RequestMapInfo();
                    map.put("giftSn", gift.giftSn);
                    RequestBody requestBody = RequestParams.getCanSendRequestParams(map);
                    ApiManager.getInstance().getService(ApiService.class)
                            .getGiftExpireDetail(requestBody).compose(QuScheduler.composeThread())
                            .subscribe(new HttpSubscriber<GiftExpireData>() {
                                @Override
                                public void onNext(GiftExpireData response) {
                                    // Fills in a missing giftSn from the requested gift so
                                    // notifyGiftRemainTipDataChanged can match it against the
                                    // selection.
                                    if (response != null) {
                                        if (TextUtils.isEmpty(response.giftSn)) {
                                            response.giftSn = gift.giftSn;
                                        }
                                    }

                                    // A null response, or one whose toString() is empty, posts a
                                    // hidden tip and is not cached, so the next selection retries.
                                    // Any other response is cached and shown.
                                    if (response == null || TextUtils.isEmpty(response.toString())) {
                                        if (response == null) {
                                            response = new GiftExpireData();
                                            response.giftSn = gift.giftSn;
                                        }
                                        response.isShow = false;
                                        notifyGiftRemainTipDataChanged(response.giftSn, response);
                                    } else {
                                        response.isShow = true;
                                        addExpireData(response.giftSn, response);
                                        notifyGiftRemainTipDataChanged(response.giftSn, response);
                                    }
                                }
                            });
                }
            }
        }
    }

    //面板缓存“礼物--有效期”
    private HashMap<String, GiftExpireData> mGiftExpireMap = new HashMap<>();

    /**
     * Called after a send or after the group dialog closes, so the next display of that gift
     * refetches its updated expiry.
     */
    public void removeExpireData(String giftSn) {
        if (!TextUtils.isEmpty(giftSn) && mGiftExpireMap.containsKey(giftSn)) {
            mGiftExpireMap.remove(giftSn);
        }
    }

    /**
     * Caches expiry details per giftSn. getGiftExpireData reads from this cache so
     * setGiftRemainTipAbovePannelShow can skip the request.
     */
    public void addExpireData(String giftSn, GiftExpireData expireData) {
        if (expireData == null && TextUtils.isDigitsOnly(giftSn)) {
            return;
        }
        mGiftExpireMap.put(giftSn, expireData);
    }

    public GiftExpireData getGiftExpireData(String giftSn) {
        return mGiftExpireMap.get(giftSn);
    }

    /**
     * Posts only when giftSn matches the current selection. A response that arrives after the user
     * picked another gift is dropped, and so is one that arrives while nothing is selected.
     */
    public void notifyGiftRemainTipDataChanged(String giftSn, GiftExpireData expireData) {
        if (mSelectedGift == null || TextUtils.isEmpty(giftSn) || !giftSn.equals(mSelectedGift.giftSn)) {
            return;
        }

        if (giftViewModel != null) {
            giftViewModel.getGiftRemainTipAbovePannelVisible().postValue(expireData);
        }
    }

    private Animation mAnimation = null;

    /**
     * Maps giftSn to its package from the latest lotteryPackages response. It is cleared and
     * refilled on every response.
     */
    private Map<String, LotteryPackage> backpackMap = new HashMap<>();

    /**
     * Rebuilds the pager from mData, carrying the previous selection over by giftSn. An open group
     * dialog is dismissed first because its gift may no longer match the new list.
     */
    private void initField() {
        QuLogUtils.d("loody", "BackpackTabFragment initField ");
        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }
        if (pandaFragment != null && pandaFragment.getDialog() != null && pandaFragment.getDialog().isShowing()) {
            pandaFragment.dismiss();
        }
        // A logged-in user before the first load returns here. The pages are then built after
        // queryBalance has merged the counts, because init marks the tab loaded before calling it.
        // A logged-out user gets pages from the cache straight away.
        if (!isHasLoaded() && QuAccountManager.getInstance().isLogin()) {
            return;
        } else {
            if (mPageInfos == null || mData == null || mGiftFragments == null) {
                return;
            }

            Gift lastSelectGift = null;
            String lastSelectGiftId = "";

            if (giftViewModel != null && giftViewModel.getBackTabSelectedGift().getValue() != null) {
                lastSelectGift = giftViewModel.getBackTabSelectedGift().getValue();
            }

            if (lastSelectGift != null) {
                lastSelectGiftId = lastSelectGift.giftSn;
            }

            mPageInfos.clear();
            ArrayList<Gift> sGiftInfoTemp = new ArrayList<>();

            int length = 0;
            boolean hasAddLastGift = false;
            for (int i = 0; i < mData.size(); i++) {
                Gift gift = mData.get(i);
                // Free gifts (category 7) with no count left are skipped, so they disappear from
                // the pages on a rebuild.
                if (gift.categoryId == 7 && gift.backpackNum <= 0) {//不展示数量为0的免费礼物
                    continue;
                }
                // Only the first entry with the previous giftSn is marked selected. Its fresh
                // count and expiry are copied onto the view-model object so the restored selection
                // shows the reloaded numbers.
                if (!hasAddLastGift && TextUtils.equals(lastSelectGiftId, gift.giftSn)) {
                    gift.setSelected(true);
                    if (lastSelectGift != null) {
                        lastSelectGift.backpackNum = gift.backpackNum;
                        lastSelectGift.remainDay = gift.remainDay;
                        lastSelectGift.remainHour = gift.remainHour;
                    }
                    hasAddLastGift = true;
                }
                length++;
                sGiftInfoTemp.add(gift);
                // A page is closed every eight shown gifts, or at the last index of mData. For
                // example, with ten items where the last is a free gift with count 0, the first
                // page closes at the eighth gift. The ninth is still pending when the loop ends,
                // and the flush below adds it as a second page.
                if (length % 8 == 0 || i == mData.size() - 1) {
                    ArrayList<Gift> tempSendInfos = new ArrayList<>(sGiftInfoTemp);
                    mPageInfos.add(tempSendInfos);
                    sGiftInfoTemp.clear();
                }
            }
            if (!sGiftInfoTemp.isEmpty()) {
                mPageInfos.add(new ArrayList<>(sGiftInfoTemp));
                sGiftInfoTemp.clear();
            }

            if (giftViewModel != null) {
                // Reposts the carried-over selection, or null if that gift is gone. The observer
                // turns null into a reset panel.
                giftViewModel.getBackTabSelectedGift().postValue(hasAddLastGift ? lastSelectGift : null);
            }

            // One dot per page.
            mMaxDotNum = mPageInfos.size();

            mGiftFragments.clear();
            for (int i = 0; i < mPageInfos.size(); i++) {
                // Each page list becomes its own GiftFragment, replacing the previous fragments.
                mGiftFragments.add(GiftFragment.newInstance(mPageInfos.get(i), 1));

            }
            mPageAdapter = new GiftPageAdapter(getChildFragmentManager(), mGiftFragments);
            mViewPager.setAdapter(mPageAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    // Keeps the dot indicator on the page the user swiped to.
                    setDotViewNumAndSelect(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            initDotView();
            // When no gift is selected and mData is not empty, the entry at getIndexFromGiftList()
            // becomes the selection.
            if (giftViewModel != null && giftViewModel.getBackTabSelectedGift().getValue() == null && getActivity() != null) {
                if (!DataUtils.isEmpty(mData)) {
                    Gift gift = mData.get(getIndexFromGiftList());
                    giftViewModel.getBackTabSelectedGift().postValue(gift);
                }
            }

        }
    }


    /**
     * Set by the UPDATE_GIFT_PANEL_BOTTOM_BUTTON event. While it is true, refreshBottomBtn leaves
     * the send buttons hidden.
     */
    boolean isPandaShow = false;
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Sending requires, in order, a login, a bound phone and a network connection; each failed
        // check prompts and stops. A tip type that is non-null and neither 0 nor 3 is reported as
        // a click before the send.
        if (viewId == R.id.commit) { // 应该发送的代码
            if (!QuAccountManager.getInstance().isLogin()) {//未登录
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            if (!QuAccountManager.getInstance().hasBindPhone()) {//未绑定手机号
                QuAccountManager.getInstance().toBindPhone(getContext());
                return;
            }
            if (!NetworkUtil.isNetworkConnected(getContext())) {//无网络链接
                ToastUtils.showShort("网络不好，请稍后重试");
                return;
            }

            if (mLotteryViewModel != null) {
                Integer tipType = mLotteryViewModel.getGiftPanelTipsType().getValue();
                if (tipType != null && tipType != 0 && tipType != 3) {
                    reportButtonClick(tipType);
                }
            }
            EventBusUtils.post(new GiftPanelTipsEvent(2, false));

            if (isArGiftTip(mSelectedGift)) {
                // For gifts that need the AR tip, the send only happens from the tip's callback.
                showArGiftTip(v -> sendBackpack(mSelectedGift));
            } else {
                sendBackpack(mSelectedGift);
            }
        } else if (viewId == R.id.tv_group_send) {
            if (!QuAccountManager.getInstance().isLogin()) {//未登录
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            if (!QuAccountManager.getInstance().hasBindPhone()) {//未绑定手机号
                QuAccountManager.getInstance().toBindPhone(getContext());
                return;
            }
            if (!NetworkUtil.isNetworkConnected(getContext())) {//无网络链接
                ToastUtils.showShort("网络不好，请稍后重试");
                return;
            }

            // Group send adds a fast-double-click guard to the same login, phone and network
            // checks. It opens the dialog only for a selected hit-allowed gift with a positive
            // count, after hiding both bottom buttons.
            if (ViewUtils.isFastDoubleClick(R.id.tv_group_send)) {
                return; // 防止连续点击
            }
            if (mSelectedGift != null && mSelectedGift.allowHit == 1) {
                if (mSelectedGift.backpackNum <= 0) {
                    return;
                }
                if (mLotteryViewModel != null) {
                    Integer tipType = mLotteryViewModel.getGiftPanelTipsType().getValue();
                    if (tipType != null && tipType != 0 && tipType != 3) {
                        reportButtonClick(tipType);
                    }
                }
                EventBusUtils.post(new GiftPanelTipsEvent(2, false));
                mCommit.setVisibility(View.GONE);
                viewDoubleHit.setVisibility(View.GONE);
                // The dialog receives the current groupNum, receiver and room. Sends made inside
                // it are reported back through the balance listener below.
                pandaFragment = PandaDialogFragment.newInstance(mSelectedGift, groupNum, getSendToUserId(), getRoomId());
                pandaFragment.setOnDismissListener(new PandaDialogFragment.OnDismissListener() {
                    @Override
                    public void onPandDialogDimiss(Gift gift) {
                        //礼物到期
                        if (gift != null && !TextUtils.isEmpty(gift.giftSn)) {
                            boolean isOldGift = false;
                            if (mGiftExpireMap.containsKey(gift.giftSn)) {
                                removeExpireData(gift.giftSn);
                            }
                            isOldGift = gift.giftSn.equals(mSelectedGift == null ? "" : mSelectedGift.giftSn);
                            setGiftRemainTipAbovePannelShow(isOldGift, gift);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });

                pandaFragment.setOnBalanceListener(new PandaDialogFragment.OnBalanceListener() {
                    @Override
                    public void onBalanceListener(long balance, long backpackBalance) {

                    }

                    /*礼物在弹dialog的时候会送掉*/
                    @Override
                    public void onBagBalanceListener(int num, int remainDay, int remainHour) {
                        // Count and expiry returned from the dialog are written to the selected
                        // gift, reposted so the panel re-renders, and copied into the matching
                        // page entry.
                        if (mSelectedGift != null) {
                            mSelectedGift.backpackNum = num;
                            mSelectedGift.remainDay = remainDay;
                            mSelectedGift.remainHour = remainHour;
                            if (giftViewModel != null) {
                                giftViewModel.getBackTabSelectedGift().postValue(mSelectedGift);
                            }
                            refreshGiftNum(mSelectedGift.giftSn, num, remainDay, remainHour);
                        }
                    }
                });

                pandaFragment.show(getFragmentManager(), "pandaFragment");
            }
        } else if (viewId == R.id.tv_group_num) {
            // The popup is anchored on the double-hit layout and seeded with the selected gift's
            // groupNum. A preset choice and a custom input both overwrite groupNum and its label.
            GiftGroupNumPopwindow windowNum = new GiftGroupNumPopwindow(getContext(), viewDoubleHit, mSelectedGift.groupNum, 1);
            windowNum.setOnSelectedListener(new GiftGroupNumPopwindow.OnSelectedListener() {
                @Override
                public void onSelected(int num) {
                    groupNum = num; // 组数
                    tvGroupNum.setText("" + groupNum);
                }

                @Override
                public void onCustom() {
                    GiftInputDialogFragment dialogFragment = GiftInputDialogFragment.newInstance();
                    dialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "giftInputDialogFragment");
                    dialogFragment.setOnInputGroupNumListener(new GiftInputDialogFragment.OnInputGroupNumListener() {
                        @Override
                        public void onInputGroupNum(int groupNum) {
                            BackpackTabFragment.this.groupNum = groupNum;
                            tvGroupNum.setText("" + BackpackTabFragment.this.groupNum);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                }
            });
            windowNum.show();
        } else if (viewId == R.id.tvOpenTreasureBox) { // 开礼盒不依赖网络
            // 开启神秘礼盒
            TreasureBoxReportHelper.getInstance().reportEvent("giftbox_bag_click");
            if (!ActivityUtils.checkActivityExist(getActivity())) {
                return;
            }
            if (!LotteryManager.getInstance().isLotterySwitch()) {
                QLoveToast.showCenterToast("神秘礼盒正在升级中，请稍后重试");
                return;
            }
            EventBusUtils.post(new LotteryOpenEvent(4));
        }
    }

    public void sendBackpack(Gift gift) {
        // Does nothing for a null gift or one with no count, and shows a toast for gifts whose
        // allowSend() is false. The request sends groupNum gifts in one hit with a random hit id.
        if (gift != null && gift.backpackNum > 0) {
            if (!gift.allowSend()) {
                ToastUtils.showBottomToast(String.format("%s不支持增送", gift.giftName));
                return;
            }
            int hitId = GiftApi.randomHitId();
            GiftRequestParams giftRequestParams = new GiftRequestParams.Builder()
                    .buildGiftSn(gift.giftSn)
                    .buildSendId(QuAccountManager.getInstance().getUserId())
                    .buildReceiveId(String.valueOf(getSendToUserId()))
                    .buildRoomId(getRoomId())
                    .buildGiftNum(groupNum)
                    .buildHitNum(1)
                    .buildHitId(hitId)
                    .buildBizType(1)
                    .build();
            GiftHelper.reportGiftSendClick(gift.giftSn, 1, groupNum, 1, gift.isGiftBox());

            GiftApi.sendGift(getContext(), gift, giftRequestParams, (SendDanmuOrGiftBackData data) -> {
                // No callback data, or a fragment that is already detached, skips all cache and UI
                // updates.
                if (data == null || isDetached()) return;
                //发送礼物如果有过期到期面板的数据，就要移除
                removeExpireData(gift.giftSn);
                FirstPayUtils.firstpayPostConfig(getActivity());
                if (mSelectedGift != null) {
                    // The server-returned count and expiry replace the local values, both on the
                    // selection and in the page lists.
                    mSelectedGift.backpackNum = data.giftNum;
                    mSelectedGift.remainDay = data.remainDay;
                    mSelectedGift.remainHour = data.remainHour;

                    if (giftViewModel != null) {
                        giftViewModel.getBackTabSelectedGift().postValue(mSelectedGift);
                    }

                    refreshGiftNum(gift.giftSn, data.giftNum, data.remainDay, data.remainHour);
                }
            });
        }
    }


    @Override
    public void queryBalance() {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        ApiManager.getInstance()
                .getService(ApiService.class)
                .lotteryPackages()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<LotteryPackageData>() {
                    @Override
                    public void onNext(LotteryPackageData response) {

                        // Responses that arrive after the fragment is detached are ignored.
                        if (response != null && !isDetached()) {
                            if (backpackMap == null || mData == null) return;
                            backpackMap.clear();
                            if (!DataUtils.isEmpty(response.gifts)) {
                                for (LotteryPackage lp : response.gifts) {
                                    backpackMap.put(lp.giftSn, lp);
                                    if (lp.isBackPackTabTipShow()) {
                                        if (!isRemainGiftExist) {
                                            isRemainGiftExist = true;
                                        }
                                    }

                                    //更新背包个数与礼物中的一致
                                    Gift giftListIndex = GiftHelper.getInstance().getGiftByGiftSn(lp.giftSn);
                                    if (giftListIndex != null) {
                                        giftListIndex.backpackNum = lp.num;
                                    }
                                }
                            }
                            // mData is cleared even when list 4 is empty, leaving only the free
                            // gifts and the compose entry.
                            mData.clear();
                            List<Gift> cachedData = GiftHelper.getInstance().getGiftList(4);
                            if (!DataUtils.isEmpty(cachedData)) {
                                // 将背包数量更新到属性里
                                mData.addAll(cachedData);
                                for (int i = 0; i < mData.size(); i++) {
                                    Gift gift = mData.get(i);
                                    // Free gifts are skipped here; their counts are merged in the
                                    // freeList pass below.
                                    if (gift.categoryId != 7) {
                                        if (backpackMap.containsKey(gift.giftSn)) {
                                            gift.backpackNum = backpackMap.get(gift.giftSn).num;
                                            gift.remainDay = backpackMap.get(gift.giftSn).remainDay;
                                            gift.remainHour = backpackMap.get(gift.giftSn).remainHour;
                                        }
                                    }
                                }
                            }
                            if (!DataUtils.isEmpty(freeList)){
                                // 将免费礼物添加在前面，并更新背包数量
                                ArrayList<Gift> freeGift = new ArrayList<>(freeList);
                                // Reversing and then inserting each gift at index 0 restores
                                // freeList order at the front. For example, [A, B, C] becomes [C,
                                // B, A], and inserting C, then B, then A gives [A, B, C, ...].
                                Collections.reverse(freeGift);
                                for (int i = 0; i < freeGift.size(); i++) {
                                    Gift gift = freeGift.get(i);
                                    if (backpackMap.containsKey(gift.giftSn) && backpackMap.get(gift.giftSn).num > 0) {
                                        gift.backpackNum = backpackMap.get(gift.giftSn).num;
                                        gift.remainDay = backpackMap.get(gift.giftSn).remainDay;
                                        gift.remainHour = backpackMap.get(gift.giftSn).remainHour;
                                        mData.add(0,gift);
                                    }
                                }
                            }

                            sortByRemainHour();
                            //礼物合成入口
                            if (LiveConfig.get().isInApp()) {
                                IGiftComposeApi giftComposeApi =
                                        (IGiftComposeApi) UquCompManager.getModule(IGiftComposeApi.class, IRootApi.class);
                                if (giftComposeApi != null && giftComposeApi.isComposeSwitch()) {
                                    Gift giftEntry = new Gift();
                                    giftEntry.setComposeEntry(true);
                                    mData.add(0, giftEntry);
                                }
                            }
                            //背包页签面板提示
                            updateGiftRemainTipsOnTab(isRemainGiftExist, isFragmentVisible);
                            initField();
                        }
                    }
                });
    }

    /**
     * Puts gifts that are about to expire first: remainHour above 0 sorted ascending, then the
     * rest in their existing order. For example, remainHour values [0, 30, 5, 0] become [5, 30, 0,
     * 0]. Collections.sort is stable, so gifts with equal hours keep their relative order.
     */
    private void sortByRemainHour() {
        if (mData == null || mData.size() <= 0) return;
        List<Gift> list_le_0 = new ArrayList<>();
        List<Gift> list_gt_0 = new ArrayList<>();
        for (Gift gift : mData) {
            if (gift.remainHour > 0) {
                list_gt_0.add(gift);
            } else {
                list_le_0.add(gift);
            }
        }
        Collections.sort(list_gt_0, (o1, o2) -> o1.remainHour - o2.remainHour);
        mData.clear();
        mData.addAll(list_gt_0);
        mData.addAll(list_le_0);
    }

    //刷新底部数量
    private void refreshGiftNum(String giftSn, int num, int remainDay, int remainHour) {
        // Only the first page entry with this giftSn is updated, and the search stops there. A
        // free gift whose count reaches 0 is removed from its page and the pages are rebuilt, and
        // initField skips it as well.
        if (DataUtils.isEmpty(mPageInfos)) {
            return;
        }
        int index = 0;
        for (; index < mPageInfos.size(); index++) {
            ArrayList<Gift> infos = mPageInfos.get(index);
            for (Gift gift : infos) {
                if (TextUtils.equals(giftSn, gift.giftSn)) {
                    gift.backpackNum = num;
                    gift.remainDay = remainDay;
                    gift.remainHour = remainHour;
                    if (gift.categoryId == 7 && gift.backpackNum == 0) {
                        //如果免费礼物送完数量，点击在面板上不动，等退出重新进再无展示
                        infos.remove(gift);
                        initField();
                    }
                    return;
                }
            }
        }
    }


    //登录后刷新余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        queryBalance();
    }


    @BusUtils.Bus(tag = "UPDATE_GIFT_PANEL_BOTTOM_BUTTON")
    public void updateBottomButton(GiftPanelButtonShowEvent event) {
        //组赠或者盲赠面板展示
        isPandaShow = event.isShow();
        if (!event.isShow()) {
            refreshBottomBtn();
        }
    }

}
