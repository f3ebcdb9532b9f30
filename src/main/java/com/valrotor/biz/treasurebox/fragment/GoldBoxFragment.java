/*
 * Shows a gold-priced treasure box purchase panel: a reward preview strip, three price tiers,
 * balance rows, a live notice ticker and a buy button. Data comes from a LotteryViewModelV2 scoped
 * to the host activity. onViewCreated registers observers and then calls requestConfigOld; the
 * config observer stores the config and asks for the awards list, and the awards observer fills
 * the reward lists the adapter shows. A purchase runs from onClick through doChou, which marks
 * this box type busy in a shared SparseBooleanArray; the lottery status observer clears that mark
 * when a result arrives.
 */
package com.valrotor.biz.treasurebox.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.lottery.LotteryBalance;
import com.minoto.biz.base.bean.lottery.LotteryGradeItem;
import com.minoto.biz.base.bean.lottery.LotteryRecordItem;
import com.minoto.biz.base.bean.lottery.LotteryRequest;
import com.minoto.biz.base.event.GiftPanelDialogShowEvent;
import com.minoto.biz.base.event.LotteryDialogDismissEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.newlottery.bean.LotteryDetailV2;
import com.valrotor.biz.newlottery.bean.LotteryFlowRecordItem;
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
import com.valrotor.biz.treasurebox.widget.TreasureBoxChoiceView;
import com.valrotor.biz.treasurebox.widget.TreasureBoxNoticeView;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every fragment instance is keyed by mLotteryType, so several box fragments can share one
 * activity-scoped view model without overwriting each other's per-type entries.
 */
public class GoldBoxFragment extends Fragment implements View.OnClickListener {
    private TextView mTicketNumberTextView;
    private LinearLayout mTicketLayout;
    private LinearLayout mDiamondLayout;
    private LinearLayout mGoldLayout;
    private TextView mDiamondNumberTextView;
    /**
     * Box type from baseParams.boxType, used as the key into the shared sparse arrays and skin
     * content; visibility rules in refreshBalanceView compare it with 1 and 4.
     */
    public int mLotteryType;
    private String roomId;
    /**
     * True while a draw request is pending; onClick ignores every click while it is set, and both
     * updateLotteryState and the lottery state observer assign it.
     */
    public boolean isLotterying = false;
    private TextView mGoldNumberTextView;
    private List<LotteryRewardDataV2> mLotteryResults;
    private LotteryResultDataV2 mLotteryResultData;

    private LotteryViewModelV2 mLotteryViewModel;
    /**
     * Filtered subset of mAllLotteryRecordItemList for the selected tier; this exact list object
     * is handed to the adapter, so it must be cleared and refilled in place, not reassigned.
     */
    private List<LotteryRewardDataV2> mLotteryRecordItemList = new ArrayList<>();
    private List<LotteryRewardDataV2> mAllLotteryRecordItemList = new ArrayList<>();
    /**
     * Selected tier index 0, 1 or 2, matching choiceView1..3 and the price index passed to
     * getGoldBoxPrice; persisted per box type through LotterySpHelper.
     */
    private int mLotteryChouType;
    /**
     * Currency code: a diamond row click sets 1, a ticket row click sets 2, and switchCurrencyType
     * sets 3 for gold.
     */
    private int mLotteryCurrencyType;
    private int mLotteryTimes;
    private RecyclerView mRewardRecyclerView;
    private BoxRewardAdapter mAdapter;
    private LotteryBalance mLotteryBalance;
    private TextView mBigAwardTipsView;
    private ImageButton mBuyButton;
    private boolean mLuckyTriggered = false;
    private boolean mHasRequestBalance;
    private PopupWindow qaPopup;
    private TreasureBoxChoiceView mChoiceView1;
    private TreasureBoxChoiceView mChoiceView2;
    private TreasureBoxChoiceView mChoiceView3;
    private NetworkImageView mTitleImageView;
    private int mLotteryDefaultCurrencyType;
    private LotteryStatus mLotteryStatus;
    private boolean isLotterySuccess = false;

    private boolean hasShow = false;
    private TreasureBoxNoticeView mNoticeView;
    private String anchorId;
    private TextView mBackpackTextView;
    private LotteryDetailV2 mLotteryDetail;
    private String giftSn = "";
    private int qaPopupX;
    private int qaPopupY;

    //背景皮肤相关view
    private NetworkImageView mIvBoxContentBg;  //礼物盒背景
    private View mViewBottom;//底部背景
    private NetworkImageView mIvBoxRewardBg;  //免费福袋背景
    //礼包皮肤
    private TreasureBoxSkinBean mTreasureBoxSkinBean;
    private TreasureBoxContentBean mTreasureBoxSkin;

    /**
     * Copies roomId, anchorId and boxType straight onto fields rather than into an arguments
     * bundle.
     */
    public static GoldBoxFragment newInstance(TreasureBoxBaseParams baseParams) {
        GoldBoxFragment goldBoxFragment = new GoldBoxFragment();
        goldBoxFragment.roomId = baseParams.roomId;
        goldBoxFragment.anchorId = baseParams.anchorId;
        goldBoxFragment.mLotteryType = baseParams.boxType;
        return goldBoxFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_fragment_treasure_box_single, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is taken from the activity, so its LiveData is shared with other
        // fragments there; every observer below is tied to this fragment's lifecycle.
        if (getContext() instanceof FragmentActivity) {
            mLotteryViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(LotteryViewModelV2.class);
            // Reacts only to results for this box type. The busy flag is cleared first, so the
            // button re-enables even when the reward list is empty. With rewards, the balance is
            // synced into QuAccountManager before being posted, because the gold balance observer
            // reads it from there.
            mLotteryViewModel.getLotteryStatus().observe(this, lotteryStatus -> {
                mLotteryStatus = lotteryStatus;
                if (lotteryStatus != null && lotteryStatus.getType() == mLotteryType) {
                    updateLotteryState(false);
                    mLotteryResultData = lotteryStatus.getResult();
                    if ( mLotteryResultData!= null && !DataUtils.isEmpty(mLotteryResultData.getRewardList())) {
                        mLotteryResults = mLotteryResultData.getRewardList();
                        syncAccountBalance(mLotteryResultData.getGoldBalance());
                        mLotteryViewModel.getGoldBalance().postValue(mLotteryResultData.getGoldBalance());
                    }
                }
            });
            // Picks this box type's records from the sparse array; a missing array, a missing key
            // or an empty list all hide the notice view.
            mLotteryViewModel.getLotteryFlowRecordsArray().observe(this, lotteryFlowRecordItemSparseArray -> {
                List<LotteryFlowRecordItem> lotteryFlowRecordItems = null;
                if (lotteryFlowRecordItemSparseArray != null) {
                    lotteryFlowRecordItems = lotteryFlowRecordItemSparseArray.get(mLotteryType);
                }
                if (!DataUtils.isEmpty(lotteryFlowRecordItems)) {
                    mNoticeView.setTipList(lotteryFlowRecordItems);
                    mNoticeView.setVisibility(View.VISIBLE);
                } else {
                    mNoticeView.setVisibility(View.GONE);
                }
            });
            // The posted value is ignored: the text is read from QuAccountManager, which
            // syncAccountBalance updated before the post. switchCurrencyType then forces gold and
            // reprices the tiers.
            mLotteryViewModel.getGoldBalance().observe(this, aLong -> {
                mGoldNumberTextView.setText(String.valueOf(QuAccountManager.getInstance().getJbBalance()));
                switchCurrencyType();
            });
            // A config flagged needReset is skipped, and a null config hides the entry icon.
            // Otherwise the config is stored before requestAwardsList, because the awards observer
            // and isHasBalance look up tiers from the stored config.
            mLotteryViewModel.getLotteryConfig().observe(this, config -> {
                if (config != null && config.isNeedReset()) {
                    return;
                }
                if (config == null) {
                    hideGoldBoxEntryIcon();
                    return;
                }
                LotteryConfigManager.getInstance().setConfig(config);
                mLotteryViewModel.requestAwardsList();
            });
            // Rebuilds the full reward list from luckyAwardsV2; a null or empty list hides the
            // entry icon instead.
            mLotteryViewModel.getLotteryAwardsOld().observe(this, lotteryAwardsV2 -> {
                if (lotteryAwardsV2 != null && !DataUtils.isEmpty(lotteryAwardsV2.luckyAwardsV2)) {
                    mAllLotteryRecordItemList.clear();
                    LotteryGradeItem item2 = LotteryConfigManager.getInstance().getLuckyLotteryGrade(mLotteryChouType);
                    for (LotteryRecordItem lotteryRecordItem : lotteryAwardsV2.luckyAwardsV2) {
                        LotteryRewardDataV2 itemData = new LotteryRewardDataV2();
                        itemData.setRewardId(lotteryRecordItem.id);

                        itemData.setRewardName(lotteryRecordItem.name);
                        itemData.setRewardImage(lotteryRecordItem.imgUrl);
                        itemData.setRewardNum(lotteryRecordItem.num);
                        itemData.setRewardGrade(lotteryRecordItem.awardGrade);
                        mAllLotteryRecordItemList.add(itemData);
                        // First-pass filter by the tier's lotteryGrade: with lotteryGrade 2 only
                        // records with awardGrade 2 are kept, and a null tier keeps all of them.
                        // switchChoice below rebuilds the shown list from awardGradeList.
                        if (item2 == null || item2.lotteryGrade == lotteryRecordItem.awardGrade) {
                            mLotteryRecordItemList.add(itemData);
                        }
                    }
                    Collections.reverse(mLotteryRecordItemList);
                    mAdapter.notifyDataSetChanged();
                    switchChoice();
                    refreshLotteryView();
                    refreshBigAwardTips();
                } else {
                    hideGoldBoxEntryIcon();
                }
            });

            // SparseBooleanArray.get returns false for a missing key, so a box type never marked
            // busy keeps the buy button enabled.
            mLotteryViewModel.getLotteryStateArray().observe(this, sparseBooleanArray -> {
                isLotterying = false;
                if (sparseBooleanArray != null) {
                    isLotterying = sparseBooleanArray.get(mLotteryType);
                }
                mBuyButton.setEnabled(!isLotterying);
            });

            //刷新背景皮肤
            mLotteryViewModel.getTreasureBoxSkinModel().observe(this, skinBean -> {
                changeTreasureBoxSkinIfNeed(skinBean);
            });
            mLotteryViewModel.requestConfigOld();
        }
    }

    //判断皮肤是否需要刷新
    private void changeTreasureBoxSkinIfNeed(TreasureBoxSkinBean skinBean) {
        if (skinBean == null) return;
        if (mTreasureBoxSkin == null || !mTreasureBoxSkinBean.getSkinVersion().equals(skinBean.getSkinVersion())) {
            mTreasureBoxSkinBean = skinBean;
            mTreasureBoxSkin = mTreasureBoxSkinBean.getTreasureBoxContent(mLotteryType);
            mTitleImageView.setImage(mTreasureBoxSkin.getContentTitleImgResId());
            mIvBoxContentBg.setImage(mTreasureBoxSkin.getContentBoxBgResId());
            mIvBoxRewardBg.setImage(mTreasureBoxSkin.getContentBoxRewardResId());
            mViewBottom.setBackgroundColor(getResources().getColor(mTreasureBoxSkin.getContentViewBottomBgResId()));
            mChoiceView1.setGiftAmountBackground(mTreasureBoxSkin.getContentGiftAmountBgResId());
            mChoiceView2.setGiftAmountBackground(mTreasureBoxSkin.getContentGiftAmountBgResId());
            mChoiceView3.setGiftAmountBackground(mTreasureBoxSkin.getContentGiftAmountBgResId());
            mBigAwardTipsView.setTextColor(getResources().getColor(mTreasureBoxSkin.getContentRewardTextColorId()));
        }
    }

    /**
     * Turns off the global gold box switch and, when a view model exists, posts a flag asking
     * observers to hide the entry icons.
     */
    private void hideGoldBoxEntryIcon() {
        //幸运礼物开关（及二级开关）关闭，隐藏入口icon
        LotteryManager.getInstance().setGoldBoxSwitch(false);
        if (mLotteryViewModel != null) {
            // 隐藏礼物ICON（粉钻礼盒、金币礼盒）
            mLotteryViewModel.getGoldEntryIconHidden().postValue(true);
        }
    }

    /**
     * One-shot guard through hasShow: only the first call fetches; later refreshes come from the
     * notice view's change listener.
     */
    public void requestFlowRecords() {
        if (!hasShow && mLotteryViewModel != null) {
            hasShow = true;
            mLotteryViewModel.lotteryFlowRecordsOld();
        }
    }

    /**
     * Runs from onCreateView, before onViewCreated creates the view model, so the initial skin is
     * read directly from TreasureBoxSkinManager instead of from LiveData.
     */
    private void initView(View view) {
        mTitleImageView = view.findViewById(R.id.ivTitle);
        mIvBoxContentBg = view.findViewById(R.id.ivBoxContentBg);
        mNoticeView = view.findViewById(R.id.noticeView);
        mChoiceView1 = view.findViewById(R.id.choiceView1);
        mChoiceView2 = view.findViewById(R.id.choiceView2);
        mChoiceView3 = view.findViewById(R.id.choiceView3);
        mBuyButton = view.findViewById(R.id.ibBuy);
        mRewardRecyclerView = view.findViewById(R.id.rewardRecyclerView);
        mBigAwardTipsView = view.findViewById(R.id.tvBigAwardTips);
        mTicketLayout = view.findViewById(R.id.llTicket);
        mTicketNumberTextView = view.findViewById(R.id.tvTicketNum);
        mGoldLayout = view.findViewById(R.id.llGold);
        mGoldNumberTextView = view.findViewById(R.id.tvGoldBalance);
        mDiamondLayout = view.findViewById(R.id.llDiamond);
        mDiamondNumberTextView = view.findViewById(R.id.tvDiamondBalance);
        mBackpackTextView = view.findViewById(R.id.tv_backpack);
        mViewBottom = view.findViewById(R.id.view_bottom);
        mIvBoxRewardBg = view.findViewById(R.id.ivBoxRewardBg);
        mRewardRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter keeps a reference to mLotteryRecordItemList, so later in-place edits plus
        // notifyDataSetChanged update the strip.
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
        //英雄榜滚动结束后，重新请求
        mNoticeView.setOnChangeListener((pre, next) -> {
            // Refetches records when the ticker advances by exactly five, for example from index 0
            // to 5; any other step does nothing.
            if (next - pre == 5 && mLotteryViewModel != null) {
                mLotteryViewModel.lotteryFlowRecordsOld();
            }

        });
        // The backpack link is shown only when hosted inside LiveActivity.
        if (getActivity() instanceof LiveActivity) {
            mBackpackTextView.setVisibility(View.VISIBLE);
        } else {
            mBackpackTextView.setVisibility(View.GONE);
        }

        //宝箱皮肤切换
        changeTreasureBoxSkinIfNeed(TreasureBoxSkinManager.Companion.getInstance().getTreasureBoxSkin());

        // Restores the tier and currency saved by refreshChoiceView for this box type; the default
        // currency is a separate copy of the same stored value.
        mLotteryChouType = LotterySpHelper.getInstance().getLotteryChouType(mLotteryType);
        mLotteryCurrencyType = LotterySpHelper.getInstance().getLotteryCurrencyType(mLotteryType);
        mLotteryDefaultCurrencyType = LotterySpHelper.getInstance().getLotteryCurrencyType(mLotteryType);
    }

    /**
     * Every tier shows a count of 1 and its config price for indexes 0 to 2. Saving the tier and
     * currency here is what initView restores next time.
     */
    private void refreshChoiceView() {
        mChoiceView1.setBoxNumber(1);
        mChoiceView2.setBoxNumber(1);
        mChoiceView3.setBoxNumber(1);
        mChoiceView1.setBoxPrice(LotteryConfigManager.getInstance().getGoldBoxPrice(0), 0);
        mChoiceView2.setBoxPrice(LotteryConfigManager.getInstance().getGoldBoxPrice(1), 0);
        mChoiceView3.setBoxPrice(LotteryConfigManager.getInstance().getGoldBoxPrice(2), 0);
        LotterySpHelper.getInstance().setLotteryChouType(mLotteryType, mLotteryChouType);
        LotterySpHelper.getInstance().setLotteryCurrencyType(mLotteryType, mLotteryCurrencyType);
    }

    /**
     * Highlights the chosen tier and refreshes balances, which also forces gold currency. The
     * shown list is rebuilt only when the full list is non-empty.
     */
    private void switchChoice() {
        mChoiceView1.setSelected(mLotteryChouType == 0);
        mChoiceView2.setSelected(mLotteryChouType == 1);
        mChoiceView3.setSelected(mLotteryChouType == 2);
        refreshBalanceView(mLotteryBalance);
        if (DataUtils.isEmpty(mAllLotteryRecordItemList)) {
            return;
        }
        mLotteryRecordItemList.clear();
        LotteryGradeItem item2 = LotteryConfigManager.getInstance().getLuckyLotteryGrade(mLotteryChouType);

        for (LotteryRewardDataV2 bean : mAllLotteryRecordItemList) {
            //空的时候直接展示全部
            if (item2 == null || ObjectUtils.isEmpty(item2.awardGradeList)) {
                mLotteryRecordItemList.add(bean);
            } else {
                // A reward is added once per matching entry: with awardGradeList [1, 3], a grade 3
                // reward is added once, and a list holding 3 twice would add it twice. A null
                // grade counts as 0.
                for (Integer lotteryGrade : item2.awardGradeList) {
                    if ((lotteryGrade == null ? 0 : lotteryGrade) == bean.getRewardGrade()) {
                        mLotteryRecordItemList.add(bean);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Pushes the currency to all three tier views, then reprices and persists through
     * refreshChoiceView.
     */
    private void setBoxCurrencyType(int type) {
        mChoiceView1.setCurrencyType(type);
        mChoiceView2.setCurrencyType(type);
        mChoiceView3.setCurrencyType(type);
        refreshChoiceView();
    }

    /**
     * The refreshChoiceView inside setBoxCurrencyType runs before mLotteryCurrencyType is set to
     * 3, so the second call here is the one that persists 3.
     */
    private void switchCurrencyType() {
        mGoldLayout.setSelected(true);
        setBoxCurrencyType(3);
        mLotteryCurrencyType = 3;
        refreshChoiceView();
    }

    /**
     * False when the tier is missing from config; otherwise compares the gold balance with the
     * tier's goldNum. For example, a balance of 500 against a goldNum of 600 returns false.
     */
    private boolean isHasBalance() {
        LotteryConfigManager configManager = LotteryConfigManager.getInstance();
        LotteryGradeItem item = configManager.getLuckyLotteryGrade(mLotteryChouType);

        if (item == null) {
            return false;
        }
        return QuAccountManager.getInstance().getJbBalance() >= configManager.getLuckyLotteryGrade(mLotteryChouType).goldNum;
    }

    /**
     * Checks run in order: login, then balance, then tier. updateLotteryState(true) runs before
     * the request so clicks stay locked until the status observer clears the flag. mLuckyTriggered
     * is reset only when the request is actually sent.
     */
    public void doChou(int num) {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(this.getContext());
            return;
        }
        if (!isHasBalance()) {
            ToastUtils.showCenterToast("金币余额不足");
            return;
        }

        LotteryGradeItem item = LotteryConfigManager.getInstance().getLuckyLotteryGrade(mLotteryChouType);
        if (item == null) {
            ToastUtils.showCenterToast("发生异常，尝试关闭页面重新打开！");
            return;
        }
        LotteryRequest request = new LotteryRequest();
        request.lotteryGrade = item.lotteryGrade;
        request.roomId = roomId;
        request.liveSign = 1;
        request.anchorId = anchorId;
        // The configured tier price is divided by 100 before being sent.
        request.price = LotteryConfigManager.getInstance().getGoldBoxPrice(mLotteryChouType) / 100;


        TreasureBoxReportHelper.getInstance().reportBoxBuyClick(4, mLotteryChouType);
        updateLotteryState(true);
        mLotteryViewModel.lotteryOld(request);
        mLuckyTriggered = false;
    }

    @Override
    public void onClick(View v) {
        //锁定中，无法点击
        if (isLotterying) {
            return;
        }
        if (v.getId() == R.id.ibBuy) {
            // Clicks on the buy button closer together than 400 ms are dropped.
            if (ViewUtils.isFastDoubleClick(v.getId(), 400L)) {
                return;
            }

            if (!NetworkUtil.isNetworkConnected(getContext())) {
                ToastUtils.showShort("网络不好，请稍后重试");
                return;
            }
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(this.getContext());
                return;
            }
            // Buying requires a non-empty filtered reward list, so nothing happens before the
            // awards have loaded.
            if (!DataUtils.isEmpty(mLotteryRecordItemList)) {
                doChou(1);
            }
        } else if (v.getId() == R.id.choiceView1) {
            mLotteryChouType = 0;
            reportChoiceChange(mLotteryChouType);
            switchChoice();
        } else if (v.getId() == R.id.choiceView2) {
            mLotteryChouType = 1;
            reportChoiceChange(mLotteryChouType);
            switchChoice();
        } else if (v.getId() == R.id.choiceView3) {
            mLotteryChouType = 2;
            reportChoiceChange(mLotteryChouType);
            switchChoice();
        } else if (v.getId() == R.id.llTicket) {
            // Re-selecting the current ticket currency is a no-op.
            if (mLotteryCurrencyType == 2) {
                return;
            }
            mLotteryCurrencyType = 2;
            // When mLotteryTimes exceeds the coupon count, tier 0 or fewer than one coupon reverts
            // the currency to 1 and returns without touching the row selection; otherwise the tier
            // falls back to 0.
            if (mLotteryTimes > LotteryConfigManager.getInstance().getUbCouponNum()) {
                if (mLotteryChouType == 0 || LotteryConfigManager.getInstance().getUbCouponNum() < 1L) {
                    mLotteryCurrencyType = 1;
                    return;
                } else {
                    //默认选择单抽
                    mLotteryChouType = 0;
                    switchChoice();

                }
            }
            mTicketLayout.setSelected(true);
            mDiamondLayout.setSelected(false);
            setBoxCurrencyType(2);
        } else if (v.getId() == R.id.llDiamond) {
            // Re-selecting diamonds is a no-op; otherwise the ticket row is deselected and the
            // tiers are repriced.
            if (mLotteryCurrencyType == 1) {
                return;
            }
            mLotteryCurrencyType = 1;
            mTicketLayout.setSelected(false);
            mDiamondLayout.setSelected(true);

            setBoxCurrencyType(1);
        } else if (v.getId() == R.id.tv_backpack) {//福袋引导到背包
            ReportUtils.createBuild()
                    .page("/page/live")
                    .event("turntable_bag_click_617")
                    .report();
            SPUtils.setSharedBooleanData("sp_lottery_to_gift", true);
            //关闭当前弹层并打开礼物弹层
            EventBus.getDefault().post(new LotteryDialogDismissEvent());
            EventBus.getDefault().post(new GiftPanelDialogShowEvent().setPosition(1));
        }
    }

    /**
     * Clears the previous result's reward list in place and empties giftSn.
     */
    public void resetLotteryResult() {
        if (mLotteryResults != null) {
            mLotteryResults.clear();
        }
        giftSn = "";
    }

    /**
     * The ticket count comes from the config coupon number and the diamond count from the account.
     * Type 1 shows the ticket row, type 4 shows gold and hides diamonds, and any other type shows
     * diamonds. Ending in switchCurrencyType means the currency is 3 after every refresh.
     */
    public void refreshBalanceView(LotteryBalance balance) {
        mLotteryBalance = balance;

        mTicketNumberTextView.setText(String.valueOf(LotteryConfigManager.getInstance().getUbCouponNum()));
        mDiamondNumberTextView.setText(String.valueOf(QuAccountManager.getInstance().getUbBalance()));

        // 钻礼盒分粉钻和粉券，金礼盒只用金币，不用区分
        mTicketLayout.setVisibility(mLotteryType == 1
                ? View.VISIBLE : View.GONE);
        mGoldLayout.setVisibility(mLotteryType == 4
                ? View.VISIBLE : View.GONE);
        mDiamondLayout.setVisibility(mLotteryType == 4
                ? View.GONE : View.VISIBLE);
        switchCurrencyType();
    }

    public void refreshBigAwardTips() {
        mBigAwardTipsView.setVisibility(View.VISIBLE);
        mBigAwardTipsView.setText("购买礼盒必得金币，买的越多赚的越多");
    }

    private void refreshLotteryView() {

    }

    /**
     * Reuses the current array, or creates one when it is null, so other box types' flags survive;
     * postValue is asynchronous, so the local field is set right away and the state observer later
     * reassigns it from the array.
     */
    private void updateLotteryState(boolean lottery) {
        isLotterying = lottery;
        if (mLotteryViewModel != null) {
            SparseBooleanArray booleanArray = mLotteryViewModel.getLotteryStateArray().getValue();
            if (booleanArray == null) {
                booleanArray = new SparseBooleanArray();
            }
            booleanArray.put(mLotteryType, lottery);
            mLotteryViewModel.getLotteryStateArray().postValue(booleanArray);
        }
    }

    /**
     * Writes the server-reported gold balance into the shared account manager, where the balance
     * text and isHasBalance read it.
     */
    public void syncAccountBalance(long balance) {
        QuAccountManager.getInstance().setJbBalance(balance);
    }

    public void onGiftSend() {

    }

    public void onCloseClick() {

    }

    /**
     * Clears the last result first. A replay sets mLuckyTriggered, which stays true if doChou
     * returns early and is reset only once the request is sent.
     */
    public void onContinueClick(boolean replayLast) {
        resetLotteryResult();
        if (replayLast) {
            mLuckyTriggered = true;
        }
        doChou(replayLast ? 3 : 2);
    }

    /**
     * box_type is always reported as 4 regardless of mLotteryType; reports are delayed unless
     * LiveConfig.DEBUG is set.
     */
    private void reportChoiceChange(int gradeIndex) {
        ReportUtils.createBuild()
                .event("giftbox_change_click")
                .appendExtendInfo("box_type", String.valueOf(4))
                .appendExtendInfo("grade_index", String.valueOf(gradeIndex))
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }

    /**
     * When shown after onViewCreated has created the view model, passes it to the skin manager and
     * posts false to showSendGiftView; before that point the view model is null and nothing is
     * done.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mLotteryViewModel != null) {
            TreasureBoxSkinManager.Companion.getInstance().notifySkinDataSetChanged(mLotteryViewModel);
            mLotteryViewModel.getShowSendGiftView().postValue(false);
        }
    }
}
