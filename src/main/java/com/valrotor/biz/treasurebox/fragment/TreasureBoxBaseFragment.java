/*
 * Drives the draw page for one box type (mLotteryType), where the user picks a draw tier and a
 * currency, sends draw requests, and can send a configured gift. State comes from an
 * activity-scoped LotteryViewModelV2 that other box-type fragments may share, so each observer
 * reads or filters its data by mLotteryType. A new lottery detail sets the reward list and tier
 * selection, then flows through switchChoice, refreshBalanceView, switchCurrencyType and
 * refreshChoiceView, and the last of these persists the tier and currency through LotterySpHelper.
 * A buy click runs doChou, which marks this type busy in the shared state array before the request
 * is sent. The result arrives through the status observer, which clears the busy flag and pushes
 * the new balances back into the view model.
 */
package com.valrotor.biz.treasurebox.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.lottery.LotteryBalance;
import com.minoto.biz.base.event.GiftPanelDialogShowEvent;
import com.minoto.biz.base.event.LotteryDialogDismissEvent;
import com.minoto.biz.base.event.LotterySendGiftSuccessEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.newlottery.bean.LotteryDetailV2;
import com.valrotor.biz.newlottery.bean.LotteryFlowRecordItem;
import com.valrotor.biz.newlottery.bean.LotteryParam;
import com.valrotor.biz.newlottery.bean.LotteryResultDataV2;
import com.valrotor.biz.newlottery.bean.LotteryRewardDataV2;
import com.valrotor.biz.newlottery.config.LotteryManager;
import com.valrotor.biz.newlottery.config.LotterySpHelper;
import com.valrotor.biz.newlottery.config.LotteryStatus;
import com.valrotor.biz.newlottery.config.LotteryViewModelV2;
import com.valrotor.biz.skin.TreasureBoxContentBean;
import com.valrotor.biz.skin.TreasureBoxSkinBean;
import com.valrotor.biz.skin.TreasureBoxSkinManager;
import com.valrotor.biz.treasurebox.adapter.BoxRewardAdapter;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.biz.treasurebox.widget.DrawLotteryToastView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxChoiceView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxNoticeView;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 幸运礼盒抽盒fragment
 * <p>
 * mLuckyTriggered如果为true，下一次抽奖的currencyType为0
 */
public class TreasureBoxBaseFragment extends Fragment implements View.OnClickListener {


    /**
     * Upper bound, in days, of remaining coupon validity for which the expiry toast is shown; the
     * lower bound is 1.
     */
    private static final int REMAINING_DAY = 3;

    private FrameLayout mFlContainer;
    private NetworkImageView mTitleImageView;
    private NetworkImageView mIvBoxContentBg;
    private TreasureBoxNoticeView mNoticeView;
    private TreasureBoxChoiceView mChoiceView1;
    private TreasureBoxChoiceView mChoiceView2;
    private TreasureBoxChoiceView mChoiceView3;
    private ImageButton mBuyButton;
    private NetworkImageView mIvBoxRewardBg;
    private RecyclerView mRewardRecyclerView;
    private TextView mBigAwardTipsView;
    private LinearLayout mTicketLayout;
    private TextView mTicketNumberTextView;
    private LinearLayout mGoldLayout;
    private TextView mGoldNumberTextView;
    private LinearLayout mDiamondLayout;
    private TextView mBackpackTextView;
    private RelativeLayout mViewBottom;


    //发战斗礼物
    private TextView mTvBattleOpenerTitle;
    private NetworkImageView mIvBattleOpener;
    private TextView mTvBattleOpenerCount;
    private RelativeLayout rlSendBattleOpener;
    private TextView mTvSendBattleOpener;

    //礼盒类型
    public int mLotteryType;
    private LotteryParam mLotteryParam;           // 抽奖请求参数
    private LotteryBalance mLotteryBalance;
    private LotteryDetailV2 mLotteryDetail;
    private List<LotteryRewardDataV2> mLotteryResults;    // 抽奖结果页面所需数据
    private LotteryResultDataV2 mLotteryResultData;       // 抽奖请求结果数据
    /**
     * Tier index 0..2 chosen by the choice views; currency 1 is checked against the diamond
     * balance, 2 against the per-type ticket count, and the default is the value persisted for
     * this type.
     */
    private int mLotteryChouType, mLotteryCurrencyType, mLotteryDefaultCurrencyType;     // 当前选中的抽数档位 抽奖货币
    /**
     * Draw count for the current tier as returned by getLotteryTimes; it is compared with the
     * ticket count and multiplied by the box price.
     */
    private int mLotteryTimes;
    /**
     * Becomes true on the first ticket-balance emission, which is the only time the currency is
     * reset to the persisted default.
     */
    private boolean mHasRequestBalance;
    private BoxRewardAdapter mAdapter;
    private List<LotteryRewardDataV2> mLotteryRecordItemList = new ArrayList<>();
    private boolean mLuckyTriggered = false;
    public boolean isLotterying = false;      // 正在抽奖
    private boolean isLotterySuccess = false; // 抽奖是否成功
    private LotteryViewModelV2 mLotteryViewModel;
    private LotteryStatus mLotteryStatus;
    private String roomId;
    private String anchorId;
    private DrawLotteryToastView lotteryToastView;
    /**
     * Limits requestFlowRecords to one fetch per fragment instance.
     */
    private boolean hasShow = false;

    private TreasureBoxContentBean mTreasureBoxSkin;
    private TreasureBoxSkinBean mTreasureBoxSkinBean;
    private PopupWindow qaPopup;
    private int qaPopupX;
    private int qaPopupY;
    /**
     * Top reward id from the last result, cleared by resetLotteryResult.
     */
    private String giftSn = "";
    private boolean isCurrentFragmentShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, before onViewCreated, so initView runs while mLotteryViewModel is
        // still null.
        View root = inflater.inflate(R.layout.biz_live_fragment_treasure_box_single_v2, container, false);
        initView(root);
        return root;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the hosting activity, so every fragment in that activity
        // observes the same LiveData objects.
        if (getContext() instanceof FragmentActivity) {
            mLotteryViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(LotteryViewModelV2.class);
            // The emitted value is ignored; the detail for this type is read from LotteryManager,
            // and an empty reward list leaves all views unchanged.
            mLotteryViewModel.getLotteryData().observe(this, v -> {
                LotteryDetailV2 lotteryDetail = LotteryManager.getInstance().getLotteryDetail(mLotteryType);
                if (lotteryDetail == null || DataUtils.isEmpty(lotteryDetail.getRewardList())) {
                    return;
                }
                // Stores the ticket count per type so that switchCurrencyType and the ticket click
                // can compare it with the draw count.
                LotteryConfigManager.getInstance().setUbCouponNum(lotteryDetail.getCouponNum(), mLotteryType);
                mLotteryDetail = lotteryDetail;
                mLotteryRecordItemList.clear();
                mLotteryRecordItemList.addAll(lotteryDetail.getRewardList());
                // The rewards replace the list and are then reversed, so the adapter shows them in
                // reverse order.
                Collections.reverse(mLotteryRecordItemList);
                // Runs after mLotteryDetail is set because the tier counts and currency rules read
                // it; switchChoice also refreshes the balance and currency views.
                switchChoice();
                refreshLotteryView();
                refreshBigAwardTips();
                initSendGiftShortCutView(lotteryDetail);
            });
            mLotteryViewModel.getLotteryStatus().observe(this, mLotteryStatus -> {
                this.mLotteryStatus = mLotteryStatus;
                // Status posts for other box types reach this observer too and are dropped here.
                if (mLotteryStatus == null || mLotteryStatus.getType() != mLotteryType) {
                    return;
                }
                // Clears the busy flag before the result is checked, so an empty result still
                // re-enables the buy button.
                updateLotteryState(false);
                mLotteryResultData = mLotteryStatus.getResult();
                if (mLotteryResultData == null || DataUtils.isEmpty(mLotteryResultData.getRewardList())) {
                    return;
                }
                LotteryConfigManager.getInstance().setUbCouponNum(mLotteryResultData.getCouponBalance(), mLotteryType);
                mLotteryResults = mLotteryResultData.getRewardList();
                giftSn = mLotteryResultData.getTopRewardSn();
                if (mLotteryDetail != null) {
                    // Keeps the pity-counter in the detail in step with the server so
                    // refreshBigAwardTips shows the new count.
                    mLotteryDetail.setMustHitLotteryTimes(mLotteryResultData.getMustHitLotteryTimes());
                }
                refreshBigAwardTips();
                // A local balance object, separate from the mLotteryBalance field; it is only
                // handed to syncAccountBalance.
                LotteryBalance mLotteryBalance = new LotteryBalance();
                mLotteryBalance.gbNum = mLotteryResultData.getGoldBalance();
                mLotteryBalance.ubNum = mLotteryResultData.getDiamondBalance();
                mLotteryBalance.ubCouponNum = mLotteryResultData.getCouponBalance();
                syncAccountBalance(mLotteryBalance);
                // Posting the balances lets the diamond and ticket observers below redraw their
                // numbers and re-run switchCurrencyType.
                mLotteryViewModel.getGoldBalance().postValue(mLotteryResultData.getGoldBalance());
                mLotteryViewModel.getDiamondBalance().postValue(mLotteryResultData.getDiamondBalance());
                mLotteryViewModel.getUbCouponBalance().postValue(mLotteryResultData.getCouponBalance());
            });
            // Records are keyed by box type; a missing array or empty list hides the notice strip.
            mLotteryViewModel.getLotteryFlowRecordsArray().observe(this, array -> {
                List<LotteryFlowRecordItem> records = null;
                if (array != null) {
                    records = array.get(mLotteryType);
                }
                if (DataUtils.isEmpty(records)) {
                    mNoticeView.setVisibility(View.GONE);
                    return;
                }
                mNoticeView.setTipList(records);
                mNoticeView.setVisibility(View.VISIBLE);
            });

            // A diamond balance change can make or break affordability rules, so the currency
            // choice is re-evaluated each time.
            mLotteryViewModel.getDiamondBalance().observe(this, balance -> {
                if (null != mDiamondNumberTextView) {
                    mDiamondNumberTextView.setText(String.valueOf(balance));
                }
                switchCurrencyType();
            });

            mLotteryViewModel.getUbCouponBalance().observe(this, balance -> {
                // Shows the per-type count held by LotteryConfigManager rather than the emitted
                // value.
                mTicketNumberTextView.setText(String.valueOf(LotteryConfigManager.getInstance().getUbCouponNum(mLotteryType)));
                mTicketLayout.setVisibility(isTiketLayoutVisibleIfInNeed()? View.VISIBLE: View.GONE);
                // On the first emission only, the currency reverts to the persisted default; later
                // emissions keep whatever the user picked.
                if (!mHasRequestBalance) {
                    mHasRequestBalance = true;
                    mLotteryCurrencyType = mLotteryDefaultCurrencyType;
                }
                switchCurrencyType();
            });

            // Busy state is shared per type; updateLotteryState writes it and this observer turns
            // it into isLotterying and the button state.
            mLotteryViewModel.getLotteryStateArray().observe(this, array -> {
                isLotterying = false;
                if (array != null) {
                    isLotterying = array.get(mLotteryType, false);
                }
                mBuyButton.setEnabled(!isLotterying);
            });

            mLotteryViewModel.getTreasureBoxSkinModel().observe(this, this::changeTreasureBoxSkinIfNeed);

        }
    }

    private void changeTreasureBoxSkinIfNeed(TreasureBoxSkinBean treasureBoxSkinBean) {
        if (treasureBoxSkinBean == null) {
            return;
        }
        // Reapplies the skin only when none has been applied or the skin version string differs
        // from the one already applied.
        boolean needRefreshError = mTreasureBoxSkin == null || !mTreasureBoxSkinBean.getSkinVersion().equals(treasureBoxSkinBean.getSkinVersion());
        if (!needRefreshError) {
            return;
        }
        mTreasureBoxSkinBean = treasureBoxSkinBean;
        // The skin bean holds content per box type; the entry for mLotteryType drives every image,
        // color and background below.
        mTreasureBoxSkin = mTreasureBoxSkinBean.getTreasureBoxContent(mLotteryType);
        mTitleImageView.setImage(mTreasureBoxSkin.getContentTitleImgResId());
        mIvBoxContentBg.setImage(mTreasureBoxSkin.getContentBoxBgResId());
        mIvBoxRewardBg.setImage(mTreasureBoxSkin.getContentBoxRewardResId());
        mViewBottom.setBackgroundColor(getResources().getColor(mTreasureBoxSkin.getContentViewBottomBgResId()));
        rlSendBattleOpener.setBackgroundResource(mTreasureBoxSkin.getContentSendBattleBgResId());
        mTvSendBattleOpener.setBackgroundResource(mTreasureBoxSkin.getContentSendBattleBtnBgResId());
        mChoiceView1.setGiftAmountBackground(mTreasureBoxSkin.getContentGiftAmountBgResId());
        mChoiceView2.setGiftAmountBackground(mTreasureBoxSkin.getContentGiftAmountBgResId());
        mChoiceView3.setGiftAmountBackground(mTreasureBoxSkin.getContentGiftAmountBgResId());
        mBigAwardTipsView.setTextColor(getResources().getColor(mTreasureBoxSkin.getContentRewardTextColorId()));
    }

    /**
     * An empty gift id hides the gift row; otherwise title, count and icon are filled in, and the
     * icon is loaded only when its URL is non-empty.
     */
    private void initSendGiftShortCutView(LotteryDetailV2 mLotteryDetail) {
        if (mLotteryDetail == null) return;
        if (TextUtils.isEmpty(mLotteryDetail.getSendGiftSn())) {
            //无礼物数据
            setSendGiftViewVisiable(false);
        } else {
            setSendGiftViewVisiable(true);
            mTvBattleOpenerTitle.setText(mLotteryDetail.getSendGiftContent());
            // Count label, e.g. a gift count of 3 is shown as "x3".
            mTvBattleOpenerCount.setText(String.format("x%d", mLotteryDetail.getSendGiftNum()));
            if (!TextUtils.isEmpty(mLotteryDetail.getSendGiftIcon())) {
                mIvBattleOpener.noDefaultLoadImage().setImage(mLotteryDetail.getSendGiftIcon());
            }
        }
        // Re-evaluated here because the ticket row visibility and detail this check reads may have
        // just changed.
        checkTicketLotteryToastShow();
    }

    /**
     * Example: 2 coupons valid for 3 days with the ticket row visible shows the toast with 3; a
     * validity of 0 or 4 days hides it.
     */
    private void showCouponValidToastIfNeed(LotteryDetailV2 mLotteryDetail) {
        //券使用剩余时间提示条件：
        //1.拥有1张以上充值券
        //2.剩余天数在1到3天之间
        //3.券入口可见
        if (mLotteryDetail.getCouponNum() > 0
                && mLotteryDetail.getCouponValid() <= REMAINING_DAY
                && mLotteryDetail.getCouponValid() > 0
                && mTicketLayout.getVisibility() == View.VISIBLE) {
            lotteryToastView.setTitle(mLotteryDetail.getCouponValid());
            ViewUtils.setVisible(lotteryToastView);
        } else {
            ViewUtils.setGone(lotteryToastView);
        }
    }

    /**
     * The type must be set before the view exists, because initView reads persisted tier and
     * currency keyed by mLotteryType.
     */
    public static TreasureBoxBaseFragment newInstance(TreasureBoxBaseParams params) {
        TreasureBoxBaseFragment fragment = new TreasureBoxBaseFragment();
        fragment.roomId = params.roomId;
        fragment.anchorId = params.anchorId;
        fragment.mLotteryType =  params.boxType;
        return fragment;
    }

    /**
     * Called from outside; fetches flow records only once and only after onViewCreated has
     * obtained the view model.
     */
    public void requestFlowRecords() {
        if (mLotteryViewModel != null && !hasShow) {
            hasShow = true;
            mLotteryViewModel.lotteryFlowRecords(mLotteryType);
        }
    }

    private TextView mDiamondNumberTextView;

    /**
     * The coupon toast needs this page to be visible, a loaded detail and a ticket-capable type
     * 1..3; every other case hides it.
     */
    private void checkTicketLotteryToastShow() {
        if (!isCurrentFragmentShow || mLotteryDetail == null) {
            ViewUtils.setGone(lotteryToastView);
            return;
        }
        if (mLotteryType == 1
                || mLotteryType == 2
                || mLotteryType == 3) {
            showCouponValidToastIfNeed(mLotteryDetail);
            return;
        }
        ViewUtils.setGone(lotteryToastView);
    }

    private void initView(View root) {
        mFlContainer = (FrameLayout) root.findViewById(R.id.fl_container);
        mTitleImageView = (NetworkImageView) root.findViewById(R.id.ivTitle);
        mIvBoxContentBg = (NetworkImageView) root.findViewById(R.id.ivBoxContentBg);
        mNoticeView = (TreasureBoxNoticeView) root.findViewById(R.id.noticeView);
        mChoiceView1 = (TreasureBoxChoiceView) root.findViewById(R.id.choiceView1);
        mChoiceView2 = (TreasureBoxChoiceView) root.findViewById(R.id.choiceView2);
        mChoiceView3 = (TreasureBoxChoiceView) root.findViewById(R.id.choiceView3);
        mBuyButton = (ImageButton) root.findViewById(R.id.ibBuy);
        mIvBoxRewardBg = (NetworkImageView) root.findViewById(R.id.ivBoxRewardBg);
        mRewardRecyclerView = (RecyclerView) root.findViewById(R.id.rewardRecyclerView);
        mBigAwardTipsView = (TextView) root.findViewById(R.id.tvBigAwardTips);
        mTicketLayout = (LinearLayout) root.findViewById(R.id.llTicket);
        mTicketNumberTextView = (TextView) root.findViewById(R.id.tvTicketNum);
        mGoldLayout = (LinearLayout) root.findViewById(R.id.llGold);
        mGoldNumberTextView = (TextView) root.findViewById(R.id.tvGoldBalance);
        mDiamondLayout = (LinearLayout) root.findViewById(R.id.llDiamond);
        mDiamondNumberTextView = (TextView) root.findViewById(R.id.tvDiamondBalance);
        mBackpackTextView = (TextView) root.findViewById(R.id.tv_backpack);

        rlSendBattleOpener = (RelativeLayout) root.findViewById(R.id.rl_send_battle_opener);
        // Hidden until a detail with a gift id arrives in initSendGiftShortCutView.
        rlSendBattleOpener.setVisibility(View.GONE);
        mTvSendBattleOpener = (TextView) root.findViewById(R.id.tv_send_battle_opener_gift);
        mTvBattleOpenerCount = (TextView) root.findViewById(R.id.tv_battle_opener_count);
        mTvBattleOpenerTitle = (TextView) root.findViewById(R.id.tv_battle_opener_title);
        mIvBattleOpener = (NetworkImageView) root.findViewById(R.id.iv_battle_opener);

        lotteryToastView = (DrawLotteryToastView) root.findViewById(R.id.draw_lottery_toast_view);
        //默认隐藏，当加载出来数据才展示
        lotteryToastView.setVisibility(View.GONE);

        mViewBottom = (RelativeLayout) root.findViewById(R.id.view_bottom);

        // Horizontal list backed by mLotteryRecordItemList itself, so the data observer refills
        // that same list in place.
        mRewardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new BoxRewardAdapter(mLotteryRecordItemList);
        mRewardRecyclerView.setAdapter(mAdapter);
        mChoiceView1.setOnClickListener(this);
        mChoiceView2.setOnClickListener(this);
        mChoiceView3.setOnClickListener(this);
        mBuyButton.setOnClickListener(this);
        mTicketLayout.setOnClickListener(this);
        mGoldLayout.setOnClickListener(this);
        mDiamondLayout.setOnClickListener(this);
        mBackpackTextView.setOnClickListener(this);
        mTvSendBattleOpener.setOnClickListener(this);

        // Refetches records once the notice has advanced exactly five entries from the last
        // position.
        mNoticeView.setOnChangeListener((oldPos, newPos) -> {
            // 公告滚动5条后重新拉取记录
            if (newPos - oldPos == 5 && mLotteryViewModel != null) {
                mLotteryViewModel.lotteryFlowRecords(mLotteryType);
            }
        });

        // The backpack shortcut is offered only when hosted by LiveActivity.
        if (getActivity() instanceof LiveActivity) {
            mBackpackTextView.setVisibility(View.VISIBLE);
        } else {
            mBackpackTextView.setVisibility(View.GONE);
        }
        changeTreasureBoxSkinIfNeed(TreasureBoxSkinManager.Companion.getInstance().getTreasureBoxSkin());
        // Restores the last tier and currency saved for this type by refreshChoiceView; the
        // currency is read twice so one copy can serve as the first-balance default.
        mLotteryChouType = LotterySpHelper.getInstance().getLotteryChouType(mLotteryType);
        mLotteryCurrencyType = LotterySpHelper.getInstance().getLotteryCurrencyType(mLotteryType);
        mLotteryDefaultCurrencyType = LotterySpHelper.getInstance().getLotteryCurrencyType(mLotteryType);
    }

    private void refreshLotteryView(){
    }


    /**
     * Recomputes mLotteryTimes, labels the three tiers with their draw counts and unit price, and
     * saves the current tier and currency for this type.
     */
    private void refreshChoiceView() {
        mLotteryTimes = getLotteryTimes(mLotteryChouType);
        mChoiceView1.setBoxNumber(getLotteryTimes(0));
        mChoiceView2.setBoxNumber(getLotteryTimes(1));
        mChoiceView3.setBoxNumber(getLotteryTimes(2));
        if (mLotteryDetail != null) {
            int boxPrice = mLotteryDetail.getLotteryAmount();
            // Each view gets the same unit price; the first argument is passed as 0 for all three.
            mChoiceView1.setBoxPrice(0, boxPrice);
            mChoiceView2.setBoxPrice(0, boxPrice);
            mChoiceView3.setBoxPrice(0, boxPrice);
        }
        // Persisted on every refresh, so the next fragment for this type starts on the same tier
        // and currency.
        LotterySpHelper.getInstance().setLotteryChouType(mLotteryType, mLotteryChouType);
        LotterySpHelper.getInstance().setLotteryCurrencyType(mLotteryType, mLotteryCurrencyType);

    }

    /**
     * Highlights exactly one tier, updates the draw count, and then goes through
     * refreshBalanceView so currency rules see the new count.
     */
    private void switchChoice() {
        mChoiceView1.setSelected(mLotteryChouType == 0);
        mChoiceView2.setSelected(mLotteryChouType == 1);
        mChoiceView3.setSelected(mLotteryChouType == 2);
        mLotteryTimes = getLotteryTimes(mLotteryChouType);
        refreshBalanceView(mLotteryBalance);
    }

    /**
     * Maps a tier to a draw count: 0 is a single draw, 1 and 2 read the first and second batch
     * sizes, and no detail or an empty batch list gives 0 for every tier.
     */
    private int getLotteryTimes(int choice) {
        if (mLotteryDetail == null || DataUtils.isEmpty(mLotteryDetail.getBatchLottery())) {
            return 0;
        }
        // Example: batch [10] has size 1, so tier 2 gives 0 while tier 1 gives 10; with [10, 50]
        // tier 2 gives 50.
        if (choice > mLotteryDetail.getBatchLottery().size()) {
            return 0;
        }
        switch (choice) {
            case 0:
                return 1;
            case 1:
                return mLotteryDetail.getBatchLottery().get(0);
            case 2:
                return mLotteryDetail.getBatchLottery().get(1);
        }
        // Reached only for a tier outside 0..2 that passes the size check, which yields one draw.
        return 1;
    }

    /**
     * Applies one currency to all three tiers, then refreshes their labels and persists the
     * choice.
     */
    private void setBoxCurrencyType(int currencyType) {
        mChoiceView1.setCurrencyType(currencyType);
        mChoiceView2.setCurrencyType(currencyType);
        mChoiceView3.setCurrencyType(currencyType);
        refreshChoiceView();
    }

    /**
     * Returns early without a detail, since tier counts are all 0 then.
     */
    private void switchCurrencyType() {
        if (mLotteryDetail == null) {
            return;
        }
        // Only types 1..3 offer tickets; other types skip the currency rules but still refresh the
        // tier views.
        if (mLotteryType == 1
                || mLotteryType == 2
                || mLotteryType == 3) {
            // Tickets stay selected only if they cover the draw count, e.g. 10 draws with 3
            // tickets falls back to diamonds and stores 1.
            if (mLotteryCurrencyType == 2 && mLotteryTimes <= LotteryConfigManager.getInstance().getUbCouponNum(mLotteryType)) {
                setBoxCurrencyType(2);
                mTicketLayout.setSelected(true);
                mDiamondLayout.setSelected(false);
                setBuyButtonBackground(2);
            } else {
                setBoxCurrencyType(1);
                mTicketLayout.setSelected(false);
                mDiamondLayout.setSelected(true);
                mLotteryCurrencyType = 1;
                setBuyButtonBackground(1);
            }
        }
        refreshChoiceView();
    }

    /**
     * Returns when the fragment is detached; without a skin it uses the built-in drawables,
     * otherwise the skin's ticket or normal buy button.
     */
    private void setBuyButtonBackground(int currencyType) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (mTreasureBoxSkin == null) {
            mBuyButton.setBackgroundResource(currencyType == 2 ? R.drawable.biz_live_selector_battle_opener_buy : R.drawable.biz_live_selector_treasure_box_buy);
            return;
        }
        mBuyButton.setBackgroundResource(currencyType == 2 ? mTreasureBoxSkin.getContentBuyBtnByTicketResId() : mTreasureBoxSkin.getContentBuyBtnResId());
    }

    /**
     * prizeWay is stored as the request's way field; see the comment on setWay below for its
     * values.
     */
    public void doChou(int prizeWay) {
        if (mLotteryDetail == null) {
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        // The balance check covers diamond draws only, e.g. 10 draws at 20 each need 200, so a
        // balance of 150 opens recharge; lucky draws and ticket draws skip it.
        if (!mLuckyTriggered && mLotteryCurrencyType == 1 && QuAccountManager.getInstance().getUbBalance() < mLotteryTimes * mLotteryDetail.getLotteryAmount()) {
            showRecharge();
            return;
        }
        mLotteryParam = new LotteryParam();
        mLotteryParam.setType(mLotteryType);
        mLotteryParam.setLotteryNum(mLotteryTimes);
        // A lucky continue sends pay method 0 instead of the selected currency.
        mLotteryParam.setPayMethod(mLuckyTriggered ? 0 : mLotteryCurrencyType);
        mLotteryParam.setMustHit(mLotteryDetail.getMustHit());
        mLotteryParam.setRoomId(roomId);
        mLotteryParam.setAnchorId(anchorId);
        // Recomputed from the tier rather than read from mLotteryTimes; both come from
        // getLotteryTimes for the same tier.
        int price = getLotteryTimes(mLotteryChouType) * mLotteryDetail.getLotteryAmount();
        mLotteryParam.setPrice(price);
        //抽奖方式 1 大按钮 2 continuing 3 luckyContinuing
        mLotteryParam.setWay(prizeWay);
        // Marks this type busy before the request so further clicks are ignored until the status
        // observer clears it.
        updateLotteryState(true);
        TreasureBoxReportHelper.getInstance().reportBoxBuyClick(mLotteryType, mLotteryChouType);
        mLotteryViewModel.lottery(mLotteryParam);
        // The lucky flag covers a single request; it is cleared right after sending.
        mLuckyTriggered = false;
    }

    /**
     * Needs login, a live activity and the wallet module; a missing module returns without any
     * message.
     */
    private void showRecharge() {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        if (!ActivityUtils.checkActivityExist(getActivity())){
            return;
        }
        ReportUtils.createBuild().page("/page/live").event("turntable_to_recharge_617").report();
        IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if (walletApi == null) {
            return;
        }
        walletApi.showRechargeDialog(getChildFragmentManager(), roomId, 8, true, -1);
    }

    @Override
    public void onClick(View view) {
        // While a draw is pending for this type, every click on this fragment is ignored.
        if (isLotterying) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibBuy:
                // Clicks on the buy button within 400 ms of the last one are dropped.
                if (ViewUtils.isFastDoubleClick(view.getId(), 400)) {
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(getContext())) {
                    ToastUtils.showShort("网络不好，请稍后重试");
                    return;
                }
                if (!QuAccountManager.getInstance().isLogin()) {
                    QuAccountManager.getInstance().login(getContext());
                    return;
                }
                // An empty reward list means no detail has loaded yet, so the click does nothing.
                if (!DataUtils.isEmpty(mLotteryRecordItemList)) {
                    doChou(1);
                }
                break;
            case R.id.choiceView1:
                // Each tier click sets the index, reports it and re-runs switchChoice, which also
                // re-checks the currency.
                mLotteryChouType = 0;
                reportChoiceChange(0);
                switchChoice();
                break;
            case R.id.choiceView2:
                mLotteryChouType = 1;
                reportChoiceChange(1);
                switchChoice();
                break;
            case R.id.choiceView3:
                mLotteryChouType = 2;
                reportChoiceChange(2);
                switchChoice();
                break;
            // A ticket click when tickets are already selected does nothing.
            case R.id.llTicket:
                if (mLotteryCurrencyType == 2) {
                    return;
                }
                mLotteryCurrencyType = 2;
                // When tickets do not cover the current draws, a single-draw tier or zero tickets
                // reverts to diamonds with no UI change.
                if (mLotteryTimes > LotteryConfigManager.getInstance().getUbCouponNum(mLotteryType)) {
                    if (mLotteryChouType == 0 || LotteryConfigManager.getInstance().getUbCouponNum(mLotteryType) < 1) {
                        mLotteryCurrencyType = 1;
                        return;
                    } else {
                        // Otherwise the tier drops to a single draw, e.g. tier 1 with 10 draws and
                        // 3 tickets switches to one ticket draw.
                        mLotteryChouType = 0;
                        switchChoice();
                    }
                }
                mTicketLayout.setSelected(true);
                mDiamondLayout.setSelected(false);
                setBoxCurrencyType(2);
                setBuyButtonBackground(2);
                break;
            // Diamonds need no balance check here; doChou checks affordability at draw time.
            case R.id.llDiamond:
                if (mLotteryCurrencyType == 1) {
                    return;
                }
                mLotteryCurrencyType = 1;
                mTicketLayout.setSelected(false);
                mDiamondLayout.setSelected(true);
                setBoxCurrencyType(1);
                setBuyButtonBackground(1);
                break;
            case R.id.tv_backpack:
                ReportUtils.createBuild().page("/page/live").event("turntable_bag_click_617").report();
                // Sets a shared flag, closes the draw dialog and opens the gift panel at position
                // 1 through EventBus.
                SPUtils.setSharedBooleanData("sp_lottery_to_gift", true);
                EventBus.getDefault().post(new LotteryDialogDismissEvent());
                EventBus.getDefault().post(new GiftPanelDialogShowEvent().setPosition(1));
                break;
            case R.id.tv_send_battle_opener_gift:
                sendGift(view.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Runs the gates in order: double-click, report, login, phone binding, network, gift id and
     * local gift lookup, then balance.
     */
    private void sendGift(int viewId) {
        if (ViewUtils.isFastDoubleClick(viewId, 400)) {
            return;
        }
        ReportUtils.createBuild().page("/page/live").event("coupon_send_click").action("click").report();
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
        if (mLotteryDetail == null || TextUtils.isEmpty(mLotteryDetail.getSendGiftSn())) {
            ToastUtils.showShort("礼物不存在");
            return;
        }
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(mLotteryDetail.getSendGiftSn());
        if (gift == null) {
            ToastUtils.showShort("礼物不存在");
            return;
        }
        // Total cost is count times unit price, e.g. 5 gifts at 100 each need 500, and a lower
        // diamond balance opens recharge.
        int needTotalUbTicket = mLotteryDetail.getSendGiftNum() * gift.getGiftCurrency();
        if (QuAccountManager.getInstance().getUbBalance() < needTotalUbTicket) {
            showRecharge();
            return;
        }
        // Sends a non-combo gift to the anchor in this room with a hit count of 1 and a random hit
        // id from GiftApi.
        GiftRequestParams sendGiftRequestParam = new GiftRequestParams.Builder().
                buildGiftSn(gift.giftSn).buildSendId(QuAccountManager.getInstance().getUserId()).
                buildReceiveId(anchorId).buildRoomId(roomId).buildCombo(false).
                buildGiftNum(mLotteryDetail.getSendGiftNum()).buildHitNum(1).buildHitId(GiftApi.randomHitId()).build();
        if (getActivity() != null) {
            // On a non-null response the returned currency becomes the account balance and the
            // diamond observer, and other listeners are told the gift was sent.
            GiftApi.sendGift(getActivity(), gift, sendGiftRequestParam, (data) -> {
                if (data != null) {
                    QuAccountManager.getInstance().setUbBalance(data.userCurrency);
                    mLotteryViewModel.getDiamondBalance().postValue(data.userCurrency);
                    EventBus.getDefault().post(new LotterySendGiftSuccessEvent());
                }
            });
        }
    }

    /**
     * Clears the last result list in place and the top reward id before a continue draw.
     */
    public void resetLotteryResult() {
        if (mLotteryResults != null) {
            mLotteryResults.clear();
        }
        giftSn = "";
    }

    /**
     * Stores the balance object, redraws the ticket and diamond numbers, shows tickets only for
     * types 1..3 and gold only for type 4, then re-applies currency rules.
     */
    public void refreshBalanceView(LotteryBalance lotteryBalance) {
        mLotteryBalance = lotteryBalance;
        mTicketNumberTextView.setText(String.valueOf(LotteryConfigManager.getInstance().getUbCouponNum(mLotteryType)));
        mDiamondNumberTextView.setText(String.valueOf(QuAccountManager.getInstance().getUbBalance()));
        mTicketLayout.setVisibility(isTiketLayoutVisibleIfInNeed() ? View.VISIBLE : View.GONE);
        mGoldLayout.setVisibility(mLotteryType == 4 ? View.VISIBLE : View.GONE);
        switchCurrencyType();
    }

    public boolean isTiketLayoutVisibleIfInNeed(){
        return 1 == mLotteryType
                || 2 == mLotteryType
                || 3 == mLotteryType;
    }

    /**
     * With no pity rule (no detail, mustHit 0, or a count of -1) a generic line is shown;
     * otherwise the pity rule text is shown, and the current count only when logged in.
     */
    public void refreshBigAwardTips() {
        mBigAwardTipsView.setVisibility(View.VISIBLE);
        if (mLotteryDetail == null || mLotteryDetail.getMustHit() == 0
                || mLotteryDetail.getMustHitLotteryTimes() == -1) {
            mBigAwardTipsView.setText("购买礼盒必得礼品，买的越多礼品越丰富");
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Example: a pity threshold of 50 reads "buy 50 without the reward, the 51st is
            // guaranteed".
            String tips = String.format(Locale.getDefault(), "买%d个礼盒未获得%s，第%d次必得。", mLotteryDetail.getMustHitTimes(), mLotteryDetail.getMustHitRewardName(), mLotteryDetail.getMustHitTimes() + 1);
            ssb.append(tips);
            if (QuAccountManager.getInstance().isLogin()) {
                ssb.append("当前已买 ");
                ssb.append(String.valueOf(mLotteryDetail.getMustHitLotteryTimes()));
                ssb.append(" 次");
                // The prefix appended after tips is 5 chars, so the yellow span starts right after
                // it and covers the count digits, e.g. 37 spans two chars.
                ssb.setSpan(new ForegroundColorSpan(Color.YELLOW), tips.length() + 5, tips.length() + 5 + String.valueOf(mLotteryDetail.getMustHitLotteryTimes()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mBigAwardTipsView.setText(ssb);
        }
    }

    /**
     * Writes this type's busy flag into the shared array, creating it if absent, and posts it so
     * the state observer updates the button.
     */
    private void updateLotteryState(boolean isLotterying) {
        this.isLotterying = isLotterying;
        if (mLotteryViewModel != null) {
            SparseBooleanArray lotteryArray = mLotteryViewModel.getLotteryStateArray().getValue();
            if (lotteryArray == null) {
                lotteryArray = new SparseBooleanArray();
            }
            lotteryArray.put(mLotteryType, isLotterying);
            mLotteryViewModel.getLotteryStateArray().postValue(lotteryArray);
        }
    }

    public void syncAccountBalance(LotteryBalance lotteryBalance) {
        LotteryConfigManager.getInstance().setLotteryBalanceData(lotteryBalance);
    }

    /**
     * Needs a result and the last request; draw_type is sent as the tier index plus one.
     */
    public void reportResultDialogEvent(String event) {
        if (mLotteryResultData == null || mLotteryParam == null) {
            return;
        }
        int design = 1;
        //约定 design 3：luckylottery，2：toplottery 1：lottery
        if (mLotteryResultData.getIsLucky() == 1) {
            design = 3;
        } else if (mLotteryResultData.getIsTopLottery() == 1) {
            design = 2;
        }
        ReportUtils.createBuild()
                .page("/page/live")
                .event(event)
                .appendExtendInfo("turntable_type", "" + mLotteryType)
                .appendExtendInfo("draw_type", "" + (mLotteryChouType + 1))
                .appendExtendInfo("draw_currency", "" + mLotteryParam.getPayMethod())
                .appendExtendInfo("draw_way", "" + mLotteryParam.getWay())
                .appendExtendInfo("design", "" + design)
                .isDelay(false)
                .report();
    }

    /**
     * 再来一个点击
     *
     * @param isLucky 是否幸运抽
     */
    public void onContinueClick(boolean isLucky) {
        // Old results are cleared first; a lucky continue sets the flag that makes doChou send pay
        // method 0 and skip the balance check.
        resetLotteryResult();
        if (isLucky) {
            mLuckyTriggered = true;
        }
        doChou(isLucky ? 3 : 2);
    }

    private void reportChoiceChange(int index) {
        // Reports are delayed except in debug builds.
        ReportUtils.createBuild().event("giftbox_change_click").appendExtendInfo("box_type", String.valueOf(mLotteryType)).appendExtendInfo("grade_index", String.valueOf(index)).isDelay(!LiveConfig.DEBUG).report();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        QuLogUtils.d("TreasureBoxBaseFragment setUserVisibleHint isVisibleToUser=>" + isVisibleToUser+ " , TreasureBoxContentBean treasureBoxSkin ="+ mTreasureBoxSkin + "  ------- obj => "+ this);
        // Visibility drives the coupon toast; when shown with a detail it also re-sends skin data
        // and the gift row state to the shared view model.
        this.isCurrentFragmentShow = isVisibleToUser;
        checkTicketLotteryToastShow();
        if (isCurrentFragmentShow && mLotteryDetail != null) {
            TreasureBoxSkinManager.Companion.getInstance().notifySkinDataSetChanged(mLotteryViewModel);
            notifySendGiftViewChanged(!TextUtils.isEmpty(mLotteryDetail.getSendGiftSn()));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lotteryToastView.onDetch();
    }

    //-------------start 发战斗礼物--------------//

    private void setSendGiftViewVisiable(boolean show) {
        // The row visibility and the value posted to the view model are kept in step by changing
        // them together.
        rlSendBattleOpener.setVisibility(show ? View.VISIBLE : View.GONE);
        notifySendGiftViewChanged(show);
    }

    private void notifySendGiftViewChanged(boolean show) {
        if (mLotteryViewModel != null) {
            // Posts only after onViewCreated has obtained the view model; before that the change
            // is dropped.
            mLotteryViewModel.getShowSendGiftView().postValue(show);
        }
    }

    /**
     * 礼物发送成功
     */
    public void onGiftSend() {
    }
    /**
     * 关闭点击
     */
    public void onCloseClick(){
    }
    //-------------end  发战斗礼物--------------//

}
