/*
 * Shows the outcome of a treasure-box lottery, driven by a lottery view model shared across the
 * host activity. Construction inflates the layout, binds the views and, when the host is a
 * FragmentActivity, observes the view model's lottery status and skin. Each status whose result
 * has a non-empty reward list copies the result, its reward list and its top reward serial into
 * fields. refreshView then picks the background, the buttons and a result type (1 default, 2 top,
 * 3 lucky), and updateResult fills either the single-reward block or the list. Button clicks
 * report an event tagged with that result type, hide this view and its enclosing
 * TreasureBoxResultView, then notify the listener.
 */
package com.valrotor.biz.treasurebox.widget;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.oom.LifecycleObserver;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.newlottery.adapter.LotteryResultAdapterV2;
import com.valrotor.biz.newlottery.bean.LotteryResultDataV2;
import com.valrotor.biz.newlottery.bean.LotteryRewardDataV2;
import com.valrotor.biz.newlottery.config.LotteryManager;
import com.valrotor.biz.newlottery.config.LotteryStatus;
import com.valrotor.biz.newlottery.config.LotteryViewModelV2;
import com.valrotor.biz.skin.TreasureBoxSkinBean;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.live.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 宝箱抽奖结果弹窗
 */
public class TreasureBoxResultAwardView extends FrameLayout implements View.OnClickListener {


    /**
     * view
     */
    private NetworkImageView mCloseView;
    /**
     * mSingleView is the lone "again" button; mLeftView ("again") and mRightView ("send") replace
     * it as a pair when the result allows sending a gift.
     */
    private NetworkImageView mSingleView;
    private NetworkImageView mLeftView;
    private NetworkImageView mRightView;
    private TextView mTitleTextView;
    private TextView mTipsTextView;

    /**
     * Exactly one reward uses this block; two or more use mMultiRewardRecyclerView instead.
     */
    private LinearLayout mSingleRewardLayout;
    private NetworkImageView mSingleRewardIconView;
    private TextView mSingleRewardNameTextView;
    private TextView mSingleRewardNumTextView;
    private RecyclerView mMultiRewardRecyclerView;

    /**
     * data
     */
    private List<LotteryRewardDataV2> mLotteryResults;
    /**
     * Taken from the latest non-empty status; mLotteryResults is its getRewardList() reference, so
     * sorting in updateResult reorders that same list object.
     */
    private LotteryResultDataV2 mLotteryResultData;
    /**
     * Top reward serial of the last result; while empty, refreshView shows no send button.
     */
    private String giftSn = "";
    /**
     * 1, 2 or 3 as set by refreshView; it tags every reported event, picks the sort key and is
     * handed to the list adapter.
     */
    private int mResultType = 1;
    private LotteryViewModelV2 mLotteryViewModel;
    /**
     * Stored on every status change, even null; refreshView reads its type for the default title.
     */
    private LotteryStatus mLotteryStatus;
    /**
     * Set only by the skin observer and read only in the top-lottery branch, with built-in
     * drawables used while null.
     */
    private TreasureBoxSkinBean mTreasureBoxSkinBean;

    protected TreasureBoxResultListener mListener;

    public TreasureBoxResultAwardView(Context context) {
        this(context, null);
    }

    public TreasureBoxResultAwardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so init runs once whichever one is used.
     */
    public TreasureBoxResultAwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_layout_treasure_box_result_award_view, this);
        setOnClickListener(this);

        mCloseView = findViewById(R.id.ivClose);
        mSingleView = findViewById(R.id.ivSingleBtn);
        mLeftView = findViewById(R.id.ivLeftBtn);
        mRightView = findViewById(R.id.ivRightBtn);
        mTitleTextView = findViewById(R.id.tvTitle);
        mTipsTextView = findViewById(R.id.tvTips);

        mSingleRewardLayout = findViewById(R.id.llSingleReward);
        mSingleRewardIconView = findViewById(R.id.ivSingleRewardIcon);
        mSingleRewardNameTextView = findViewById(R.id.tvSingleRewardName);
        mSingleRewardNumTextView = findViewById(R.id.tvSingleRewardNum);

        mMultiRewardRecyclerView = findViewById(R.id.rvMultiReward);
        mMultiRewardRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mSingleView.setOnClickListener(this);
        mLeftView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);

        // Without a FragmentActivity host no view model is observed, and the view never fills
        // itself from lottery results.
        if (getActivity() instanceof FragmentActivity) {
            // Scoping to the activity gives this view the same view model instance as other users
            // in that activity, so statuses posted elsewhere reach it.
            mLotteryViewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(LotteryViewModelV2.class);
            // Both observers use the activity as lifecycle owner, so updates stop when the
            // activity is destroyed rather than when this view is detached.
            mLotteryViewModel.getLotteryStatus().observe((FragmentActivity) getActivity(), lotteryStatusObserver);
            mLotteryViewModel.getTreasureBoxSkinModel().observe((FragmentActivity) getActivity(), treasureBoxSkinModelObserver);
        }
    }

    /**
     * Only stores the skin; nothing is redrawn until the next status triggers refreshView.
     */
    private void changeTreasureBoxSkinIfNeed(TreasureBoxSkinBean treasureBoxSkin) {
        mTreasureBoxSkinBean = treasureBoxSkin;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the debounce window are dropped, so one tap
        // sends one report and one callback.
        if (ViewUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        int id = v.getId();
        if (id == R.id.ivSingleBtn || id == R.id.ivLeftBtn) {
            //再来一次
            TreasureBoxReportHelper.getInstance().reportBoxResultEvent("giftbox_award_again", mResultType);
            hide();
            if (mListener != null) {
                // The second argument is true only for a lucky result (getIsLucky() == 1), even
                // though the listener names it isGoldCoin.
                mListener.onContinue(0, (mLotteryResultData != null && mLotteryResultData.getIsLucky() == 1) ? true : false);
            }
        } else if (id == R.id.ivRightBtn) {
            //送出
            TreasureBoxReportHelper.getInstance().reportBoxResultEvent("giftbox_award_reward", mResultType);
            hide();
            if (mListener != null) {
                // Passes the top reward serial and whether that reward's total amount is at least
                // 2.
                mListener.onGiftSend(giftSn, checkIfNeedShowGiftPanel());
            }
        } else if (id == R.id.ivClose) {
            hide();
        }
    }

    /**
     * Every button path goes through here, so the close event is also reported after "again" and
     * "send".
     */
    private void hide() {
        TreasureBoxReportHelper.getInstance().reportEvent("giftbox_award_close");
        setVisibility(GONE);
        View needHideView = this;
        // Walks up the parents and hides the first TreasureBoxResultView found; the walk ends at
        // the first parent that is not a ViewGroup, leaving only this view hidden.
        while (needHideView.getParent() instanceof ViewGroup) {
            if (needHideView.getParent() instanceof TreasureBoxResultView) {
                ((TreasureBoxResultView) needHideView.getParent()).setVisibility(GONE);
                break;
            } else if (needHideView.getParent() instanceof View) {
                needHideView = (View) needHideView.getParent();
            } else {
                break;
            }
        }
    }

    /**
     * 判断是否需要在直播间展示选择礼物的弹窗
     */
    public boolean checkIfNeedShowGiftPanel() {
        // Finds the first reward whose serial equals giftSn and multiplies its count by its times,
        // e.g. 1 × 2 = 2 gives true and 1 × 1 = 1 gives false; no match or no rewards gives false.
        if (!DataUtils.isEmpty(mLotteryResults)) {
            for (int i = 0; i < mLotteryResults.size(); i++) {
                LotteryRewardDataV2 reward = mLotteryResults.get(i);
                if (reward != null && TextUtils.equals(reward.getRewardSn(), giftSn)) {
                    return reward.getRewardNum() * reward.getRewardTimes() >= 2;
                }
            }
        }
        return false;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears, returning null if the chain ends
     * first.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


    /**
     * 根据抽奖结果刷新视图
     */
    private void refreshView() {
        // With no rewards the type falls back to 1 and every view keeps its previous state.
        if (mLotteryResultData == null || DataUtils.isEmpty(mLotteryResultData.getRewardList())) {
            mResultType = 1;
            return;
        }
        //判断是否含有礼物
        boolean hasGift = LotteryManager.getInstance().isGiftSendSwitch() && !TextUtils.isEmpty(giftSn) && getActivity() instanceof LiveActivity;
        mSingleView.setVisibility(hasGift ? GONE : VISIBLE);
        mLeftView.setVisibility(hasGift ? VISIBLE : GONE);
        mRightView.setVisibility(hasGift ? VISIBLE : GONE);
        // A lucky result overrides the choice above and always shows the single button alone.
        if (mLotteryResultData.getIsLucky() == 1) {
            setBackgroundResource(R.drawable.biz_live_bg_treasure_box_result_lucky);

            mSingleView.setVisibility(VISIBLE);
            mLeftView.setVisibility(GONE);
            mRightView.setVisibility(GONE);

            mSingleView.setImage(R.drawable.biz_live_ic_treasure_box_btn_again_lucky);
            mTipsTextView.setTextColor(Color.WHITE);

            mResultType = 3;
            mTitleTextView.setVisibility(GONE);
        } else {
            if (mLotteryResultData.getIsTopLottery() == 1) {
                setBackgroundResource(R.drawable.biz_live_bg_treasure_box_result_top);

                mSingleView.setImage(mTreasureBoxSkinBean == null ? R.drawable.biz_live_ic_treasure_box_btn_buy_top_big : mTreasureBoxSkinBean.getTreasureBoxBtnBuyDefaultResId());
                mLeftView.setImage(mTreasureBoxSkinBean == null ? R.drawable.biz_live_ic_treasure_box_btn_buy_top : mTreasureBoxSkinBean.getTreasureBoxBtnBuyAgainResId());
                mRightView.setImage(mTreasureBoxSkinBean == null ? R.drawable.biz_live_ic_treasure_box_btn_send_top : mTreasureBoxSkinBean.getTreasureBoxBtnSendCoinResId());
                mTipsTextView.setTextColor(0xFF884F21);

                mResultType = 2;
                mTitleTextView.setVisibility(GONE);
            } else {
                setBackgroundResource(R.drawable.biz_live_bg_treasure_box_result_default);

                mSingleView.setImage(R.drawable.biz_live_ic_treasure_box_btn_buy_default_big);
                mLeftView.setImage(R.drawable.biz_live_ic_treasure_box_btn_buy_default);
                mRightView.setImage(R.drawable.biz_live_ic_treasure_box_btn_send_default);
                mTipsTextView.setTextColor(Color.WHITE);

                // Box types 1 to 4 each map to a name; any other value leaves the name empty, so
                // the title is formatted without it.
                int type = mLotteryStatus.getType();
                String name = "";
                switch (type) {
                    case 1: {
                        name = "幸运";
                        break;
                    }
                    case 2: {
                        name = "豪华";
                        break;
                    }
                    case 3: {
                        name = "至尊";
                        break;
                    }
                    case 4: {
                        name = "金币";
                        break;
                    }
                }
                mTitleTextView.setText(String.format(Locale.getDefault(), "成功打开%s礼盒", name));
                mTitleTextView.setVisibility(VISIBLE);

                mResultType = 1;
            }
        }

        // Runs only after mResultType is set, because the sort and the adapter both read it.
        updateResult();
    }

    /**
     * 曝光上报
     */
    public void reportResultShow() {
        // Reports whatever type the last refresh set, so call it after a result has been shown.
        TreasureBoxReportHelper.getInstance().reportBoxResultEvent("giftbox_award_show", mResultType);
    }

    /**
     * 更新界面上的中奖信息
     */
    private void updateResult() {
        // An empty list leaves the previously shown rewards in place.
        if (DataUtils.isEmpty(mLotteryResults)) {
            return;
        }

        if (mLotteryResults.size() == 1) {
            mSingleRewardLayout.setVisibility(VISIBLE);
            mMultiRewardRecyclerView.setVisibility(GONE);

            LotteryRewardDataV2 reward = mLotteryResults.get(0);
            // A null entry stops after the block has already been made visible, leaving its old
            // texts and icon.
            if (reward == null) {
                return;
            }

            // Per the branch comments, 10000 marks coins, 1000 marks gifts and any other type a
            // privilege; only the tips text changes.
            if (reward.getRewardType() == 10000) {
                //如果是金币，直接放入钱包
                mTipsTextView.setText("已直接放入金币钱包");
            } else if (reward.getRewardType() == 1000) {
                //如果是礼物，放入礼物背包
                mTipsTextView.setText("已放入礼物背包 可用于打赏主播");
            } else {
                //如果是特权
                mTipsTextView.setText("获得的权益可在【我的权益】中使用");
            }

            mSingleRewardNameTextView.setText(DataUtils.toString(reward.getRewardName()));
            mSingleRewardNumTextView.setText(String.format(Locale.getDefault(), "中奖次数：%d", reward.getRewardTimes()));
            mSingleRewardIconView.setPlaceHolderAndError(R.drawable.biz_live_img_default).setImage(reward.getRewardImage());

        } else {
            mTipsTextView.setText("礼品在背包或【我的权益】查看");
            mSingleRewardLayout.setVisibility(GONE);
            mMultiRewardRecyclerView.setVisibility(VISIBLE);

            //进行排序
            if (!DataUtils.isEmpty(mLotteryResults)) {
                // Sorts descending by a flag: lucky-reward for type 3, top-lottery for type 2,
                // e.g. flags [0,1,0] become [1,0,0]; type 1 compares all equal, and because
                // Collections.sort is stable the order stays unchanged.
                Collections.sort(mLotteryResults, (val1, val2) -> {
                    int ret = 0;
                    //根据结果类型，进行判断
                    if (mResultType == 3) {
                        ret = val2.getIsLuckReward() - val1.getIsLuckReward();
                    } else if (mResultType == 2) {
                        ret = val2.getIsTopLottery() - val1.getIsTopLottery();
                    }
                    return ret;
                });
            }

            // A new adapter is built on every refresh, so the list always reflects the sorted
            // rewards and current type.
            mMultiRewardRecyclerView.setAdapter(new LotteryResultAdapterV2(R.layout.biz_live_item_lottery_result_in_v2, mLotteryResults, mResultType));
        }
    }


    /**
     * The observers are static nested classes that reach the view only through getParentRef and do
     * nothing when it returns null.
     */
    private Observer lotteryStatusObserver = new LotteryStatusObserver(this);
    private static class LotteryStatusObserver extends LifecycleObserver<TreasureBoxResultAwardView, LotteryStatus> {
        public LotteryStatusObserver(TreasureBoxResultAwardView view) {
            super(view);
        }

        @Override
        public void onChanged(LotteryStatus lotteryStatus) {
            TreasureBoxResultAwardView view = getParentRef();
            if (view != null) {
                view.mLotteryStatus = lotteryStatus;

                if (lotteryStatus == null) {
                    return;
                }

                view.mLotteryResultData = lotteryStatus.getResult();

                // An incomplete result keeps the earlier rewards, giftSn and views, though
                // mLotteryStatus has already changed.
                if (view.mLotteryResultData == null || DataUtils.isEmpty(view.mLotteryResultData.getRewardList())) {
                    return;
                }

                view.mLotteryResults = view.mLotteryResultData.getRewardList();
                view.giftSn = view.mLotteryResultData.getTopRewardSn();

                // Refresh runs only after results and giftSn are both assigned, since refreshView
                // reads both.
                view.refreshView();
            }
        }
    }

    /**
     * Skin updates only store the bean; they affect images at the next refreshView.
     */
    private Observer treasureBoxSkinModelObserver = new TreasureBoxSkinModelObserver(this);

    private static class TreasureBoxSkinModelObserver extends LifecycleObserver<TreasureBoxResultAwardView, TreasureBoxSkinBean> {
        public TreasureBoxSkinModelObserver(TreasureBoxResultAwardView view) {
            super(view);
        }

        @Override
        public void onChanged(TreasureBoxSkinBean treasureBoxSkinBean) {
            TreasureBoxResultAwardView view = getParentRef();
            if (view != null) {
                view.changeTreasureBoxSkinIfNeed(treasureBoxSkinBean);
            }
        }
    }

    public void setResultListener(TreasureBoxResultListener listener) {
        mListener = listener;
    }

    /**
     * onGiftSend and onContinue are called from onClick after the view has already been hidden.
     */
    public interface TreasureBoxResultListener {
        //送出礼物
        void onGiftSend(String giftId, boolean needShowGiftPanel);

        //再试一次
        void onContinue(int num, boolean isGoldCoin);

        //关闭
        void onCloseClick();

        void onDismiss();
    }
}
