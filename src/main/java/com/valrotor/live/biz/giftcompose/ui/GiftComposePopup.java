/*
 * Runs the bottom sheet where a user picks a composable gift and a quantity, then composes it from
 * backpack gifts. configViews wires the views, subscribes two observers to the activity-scoped
 * GiftComposeViewModel and requests the gift list. The list observer fills the choice widget and
 * switches the status layout, while the award observer shows the result popup. The choice and
 * quantity widgets report through listeners into mSelectedComposeGift and mComposeNumber.
 * clickComposeButton reads those to either compose directly or open GiftComposeConfirmationPopup.
 * The rule and record pages are extra views added to and removed from the root layout, tracked by
 * mShowType.
 */
package com.valrotor.live.biz.giftcompose.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.oom.LifecycleObserver;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.multistatus.MultipleStatusLayout;
import com.minoto.lib.ui.multistatus.StatusConfigManager;
import com.minoto.lib.ui.widget.largeimg.LargeImageView;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.impl.BottomPopupView;
import com.valrotor.live.api.giftcompose.event.ShowGiftPanelEvent;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.bean.AwardGift;
import com.valrotor.live.biz.giftcompose.bean.ComposeGift;
import com.valrotor.live.biz.giftcompose.bean.ComposeMaterial;
import com.valrotor.live.biz.giftcompose.config.GiftComposeConfigManager;
import com.valrotor.live.biz.giftcompose.http.GiftComposeViewModel;
import com.valrotor.live.biz.giftcompose.widget.GiftComposeChoiceWidget;
import com.valrotor.live.biz.giftcompose.widget.GiftComposeQuantityWidget;
import com.valrotor.live.biz.giftcompose.widget.GiftComposeRecordWidget;

import java.util.ArrayList;
import java.util.List;

public class GiftComposePopup extends BottomPopupView implements View.OnClickListener {

    /**
     * Values of mShowType. DEFAULT is the gift list; RECORD and RULE mean the matching page has
     * been added to mRootLayout and must be removed on back.
     */
    private static final int DEFAULT = 0;
    private static final int RECORD = 1;
    private static final int RULE = 2;

    private GiftComposeViewModel mComposeViewModel;

    private int mShowType = DEFAULT;

    private LinearLayout mRootLayout;
    private TextView mTitleTextView;
    private GiftComposeChoiceWidget mComposeChoiceView;
    private GiftComposeQuantityWidget mComposeQuantityView;
    private MultipleStatusLayout mMultiStatusLayout;
    private NetworkImageView mMoreImageView;
    private NetworkImageView mComposeImageView;
    private GiftComposeRecordWidget mRecordWidget;
    private View mRuleView;
    private LargeImageView mRuleImageView;

    /**
     * Built on the first showQaPopup call and reused, together with its offsets, for every later
     * call.
     */
    private PopupWindow qaPopup;
    private int qaPopupX;
    private int qaPopupY;

    /**
     * Last value reported by the quantity widget; clickComposeButton multiplies it by the gift
     * price and sends it with the compose request.
     */
    private int mComposeNumber;
    /**
     * Set only by the choice widget's listener; clickComposeButton does nothing while it is null.
     */
    private ComposeGift mSelectedComposeGift;

    /**
     * Owned list from the ViewModel. The observer clears and refills this same instance before
     * passing it to the choice widget.
     */
    private List<ComposeGift> mComposeGiftList = new ArrayList<>();

    private Observer<List<ComposeGift>> mComposeGiftObserver;
    private Observer<List<AwardGift>> mAwardGiftObserver;

    public GiftComposePopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_gift_compose_popup;
    }

    @Override
    public void configViews() {
        super.configViews();

        mRootLayout = findViewById(R.id.llRoot);
        mTitleTextView = findViewById(R.id.tvTitle);
        mComposeChoiceView = findViewById(R.id.composeChoiceView);
        mComposeQuantityView = findViewById(R.id.composeQuantityView);
        mMoreImageView = findViewById(R.id.ivMore);
        mComposeImageView = findViewById(R.id.ivCompose);
        mMultiStatusLayout = findViewById(R.id.multiStatusLayout);
        // 状态 2 为错误页，1 为加载页，0 为内容页
        mMultiStatusLayout.setStatusViewBuilder(2,
                StatusConfigManager.getInstance().getStatusViewBuilder(2)
                        .setTitle("网络异常，请点击重试")
                        .setButtonContent("重试")
                        .setIcon(R.drawable.lib_ui_ic_error)
                        .setAction(v -> postDelayed(() -> {
                            // The retry waits 800 ms, switches to the loading state and
                            // re-requests. The answer arrives through ComposeGiftObserver, which
                            // picks the content or error state again.
                            mMultiStatusLayout.setViewState(1);
                            if (mComposeViewModel != null) {
                                mComposeViewModel.requestComposeGiftList();
                            }
                        }, 800)));
        mMultiStatusLayout.
                setViewForState(R.layout.layout_loading, 1, true);

        findViewById(R.id.ivBack).setOnClickListener(this);
        mMoreImageView.setOnClickListener(this);
        mComposeImageView.setOnClickListener(this);

        // Without a FragmentActivity there is no ViewModel, so no list is requested and composing
        // does nothing.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            mComposeViewModel = ViewModelProviders.of(activity).get(GiftComposeViewModel.class);
            mComposeGiftObserver = new ComposeGiftObserver(this);
            mAwardGiftObserver = new AwardGiftObserver(this);

            // Both observers are tied to the activity lifecycle, which outlives this popup.
            // onDismiss has to remove them, or they keep reacting after the popup is gone.
            mComposeViewModel.getComposeGiftList().observe(activity, mComposeGiftObserver);
            mComposeViewModel.getAwardGiftList().observe(activity, mAwardGiftObserver);

            // Requested after the observers are attached, so the response reaches
            // ComposeGiftObserver.
            mComposeViewModel.requestComposeGiftList();
        }

        mComposeChoiceView.setComposeGiftSelectListener(composeGift -> {
            if (composeGift == null) {
                return;
            }
            mSelectedComposeGift = composeGift;
            // Caps the quantity picker at the selected gift's maximum. A null selection keeps the
            // previous gift and cap.
            mComposeQuantityView.setMaxNum(composeGift.getComposeMaxNum());
        });

        mComposeQuantityView.setComposeGiftNumberChangeListener(number -> {
            mComposeNumber = number;
            // Compose is enabled only for a positive quantity.
            mComposeImageView.setEnabled(number > 0);
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (mComposeViewModel != null) {
            mComposeViewModel.getAwardGiftList().removeObserver(mAwardGiftObserver);
            mComposeViewModel.getComposeGiftList().removeObserver(mComposeGiftObserver);
        }
    }

    @Override
    public boolean onBack() {
        // System back always returns to the backpack, even while the rule or record page is open,
        // unlike the back icon.
        backToBackpack();
        return super.onBack();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            clickBackButton();
        } else if (id == R.id.ivMore) {
            showQaPopup();
        } else if (id == R.id.ivCompose) {
            clickComposeButton();
        }
    }

    private void clickBackButton() {
        switch (mShowType) {
            case RECORD:
                mShowType = DEFAULT;
                // Removing the added page and restoring the list and the more icon undoes what
                // switchToRecord did; the RULE case mirrors switchToRule.
                mRootLayout.removeView(mRecordWidget);
                mTitleTextView.setText("合成礼物");
                mMultiStatusLayout.setVisibility(VISIBLE);
                mMoreImageView.setVisibility(VISIBLE);
                break;
            case RULE:
                mShowType = DEFAULT;
                mRootLayout.removeView(mRuleView);
                mTitleTextView.setText("合成礼物");
                mMultiStatusLayout.setVisibility(VISIBLE);
                mMoreImageView.setVisibility(VISIBLE);
                break;
            default:
                backToBackpack();
                break;
        }
    }

    private void backToBackpack() {
        // Asks the gift panel to show again at position 1, then closes this sheet.
        EventBusUtils.post(new ShowGiftPanelEvent()
                .setPosition(1));
        dismiss();
    }

    private void clickComposeButton() {
        if (mSelectedComposeGift == null) {
            return;
        }
        ReportUtils.createBuild().event("exchange_button_click")
                .action("click")
                .appendExtendInfo("gift_sn", String.valueOf(mSelectedComposeGift.getGiftSn()))
                .appendExtendInfo("num", String.valueOf(mComposeNumber))
                .isDelay(true)
                .report();

        // 按顺序累加背包礼物价值直到满足所需价值；最后一种礼物价值不能整除时会多消耗，需要二次确认
        List<ComposeMaterial> materialList = mSelectedComposeGift.getMaterialList();
        boolean needConfirm = false;
        int costPrice = 0;
        if (!ObjectUtils.isEmpty(materialList)) {
            // Example: a gift priced 100 composed 2 times needs 200. Take material A (total 150,
            // unit 50), then B (total 300, unit 30). After A the running total of 150 falls short,
            // so costPrice becomes 150. After B the total is 450 and remainCostPrice is 200 - 150
            // = 50. Then 50 / 30 gives 1 with remainder 20, so needConfirm is set, 2 pieces are
            // counted and costPrice ends at 210.
            int needCostPrice = mSelectedComposeGift.getGiftPrice() * mComposeNumber;
            int totalCostPrice = 0;
            // If the running total never reaches needCostPrice, the loop ends with needConfirm
            // false and the request is sent directly. A null or empty material list also composes
            // directly.
            for (ComposeMaterial material : materialList) {
                totalCostPrice += material.getGiftTotalPrice();
                if (totalCostPrice >= needCostPrice) {
                    int remainCostPrice = needCostPrice - (totalCostPrice - material.getGiftTotalPrice());
                    int needToCheckGiftNum = remainCostPrice / material.getGiftPrice();
                    if (remainCostPrice % material.getGiftPrice() != 0) {
                        needConfirm = true;
                        ++needToCheckGiftNum;
                    }
                    costPrice += needToCheckGiftNum * material.getGiftPrice();
                    break;
                }
                costPrice += material.getGiftTotalPrice();
            }
        }

        // When confirmed, the confirmation popup sends the same compose request itself; here it
        // only receives the price that would actually be used, for display.
        if (needConfirm) {
            GiftComposeConfirmationPopup confirmationPopup = new GiftComposeConfirmationPopup(getContext());
            confirmationPopup.setConfirmationInfo(mSelectedComposeGift, mComposeNumber, costPrice);
            new UPopup.Builder(getContext())
                    .dismissOnBackPressed(true)
                    .asCustom(confirmationPopup)
                    .showPopup();

        } else {
            if (mComposeViewModel != null && mSelectedComposeGift != null) {
                mComposeViewModel.composeGift(mSelectedComposeGift.getComposeId(), mComposeNumber);
            }
        }
    }

    private void showQaPopup() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (qaPopup == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_gift_compose_more_popup, null);
            TextView ruleView = contentView.findViewById(R.id.tvRule);
            TextView recordView = contentView.findViewById(R.id.tvRecord);
            ruleView.setOnClickListener(v -> switchToRule());
            recordView.setOnClickListener(v -> switchToRecord());

            qaPopup = new PopupWindow(contentView);
            qaPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            qaPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            qaPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            qaPopup.setOutsideTouchable(true);
            qaPopup.setFocusable(true);

            // The position is computed once from the more icon's window location: 12 dp in from
            // the end edge and 32 dp below the icon's top.
            int[] moreViewWindowLocation = new int[2];
            mMoreImageView.getLocationInWindow(moreViewWindowLocation);
            qaPopupX = ScreenUtil.dip2px(12);
            qaPopupY = moreViewWindowLocation[1] + ScreenUtil.dip2px(32);
        }
        qaPopup.showAtLocation(mMoreImageView, Gravity.TOP | Gravity.END, qaPopupX, qaPopupY);
    }

    private void switchToRule() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The more icon is hidden while a page is shown, so the page cannot be added a second time
        // before back removes it.
        mShowType = RULE;
        mTitleTextView.setText("玩法说明");
        mMultiStatusLayout.setVisibility(GONE);
        mMoreImageView.setVisibility(GONE);
        if (mRuleView == null) {
            // Inflated once and reused; only its image URL is set again on each switch.
            mRuleView = LayoutInflater.from(context).inflate(R.layout.layout_gift_compose_rule, null);
            mRuleImageView = mRuleView.findViewById(R.id.ivRule);
        }
        mRuleImageView.setImageUrl(GiftComposeConfigManager.getInstance().getRuleImage());
        mRootLayout.addView(mRuleView);
        // Slides the page in from one screen width to the right to its resting place over 650 ms,
        // overshooting slightly at the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRuleView, "translationX",
                ScreenUtil.getScreenWidth(context), 0);
        animator.setDuration(650);
        animator.setInterpolator(new OvershootInterpolator(1.3f));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // setVisibility here belongs to the popup itself, not to the page.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // do nothing
            }
        });
        animator.start();

        // Choosing an entry does not close the menu by itself, so it is dismissed after the
        // switch.
        if (qaPopup != null && qaPopup.isShowing()) {
            qaPopup.dismiss();
        }
    }

    private void switchToRecord() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        mShowType = RECORD;
        mTitleTextView.setText("合成记录");
        mMultiStatusLayout.setVisibility(GONE);
        mMoreImageView.setVisibility(GONE);
        if (mRecordWidget == null) {
            // Created in code once and kept; it spans the full width, with its height taken from
            // its content.
            mRecordWidget = new GiftComposeRecordWidget(context);
            mRecordWidget.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mRootLayout.addView(mRecordWidget);
        mRecordWidget.setVisibility(VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRecordWidget, "translationX",
                ScreenUtil.getScreenWidth(context), 0);
        animator.setDuration(650);
        animator.setInterpolator(new OvershootInterpolator(1.3f));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // do nothing
            }
        });
        animator.start();

        if (qaPopup != null && qaPopup.isShowing()) {
            qaPopup.dismiss();
        }
    }

    /**
     * Receives the compose gift list. When getParentRef returns null, the update is dropped.
     */
    private static class ComposeGiftObserver extends LifecycleObserver<GiftComposePopup, List<ComposeGift>> {

        public ComposeGiftObserver(GiftComposePopup popup) {
            super(popup);
        }

        @Override
        public void onChanged(List<ComposeGift> composeGifts) {
            GiftComposePopup popup = getParentRef();
            if (popup == null) {
                return;
            }
            if (composeGifts == null || ObjectUtils.isEmpty(composeGifts)) {
                // Both outcomes switch the status layout after the same 800 ms delay the retry
                // uses; the list itself is handed to the widget at once.
                popup.postDelayed(() -> popup.mMultiStatusLayout.setViewState(2), 800);
            } else {
                popup.postDelayed(() -> popup.mMultiStatusLayout.setViewState(0), 800);
                popup.mComposeGiftList.clear();
                popup.mComposeGiftList.addAll(composeGifts);
                popup.mComposeChoiceView.setComposeGiftList(popup.mComposeGiftList);
            }
        }
    }

    /**
     * Shows the composition result popup once per non-empty award list.
     */
    private static class AwardGiftObserver extends LifecycleObserver<GiftComposePopup, List<AwardGift>> {

        public AwardGiftObserver(GiftComposePopup popup) {
            super(popup);
        }

        @Override
        public void onChanged(List<AwardGift> awardGifts) {
            GiftComposePopup popup = getParentRef();
            if (popup == null) {
                return;
            }
            if (ObjectUtils.isEmpty(awardGifts)) {
                return;
            }
            GiftComposeResultPopup resultPopup = new GiftComposeResultPopup(popup.getContext());
            resultPopup.setComposeResult(awardGifts);
            new UPopup.Builder(popup.getContext())
                    .dismissOnBackPressed(true)
                    .asCustom(resultPopup)
                    .showPopup();

            // LiveData hands its last value to any observer that subscribes later. Resetting it to
            // null means such an observer gets null, which the empty check ignores, so the same
            // result is not shown twice.
            popup.mComposeViewModel.getAwardGiftList().postValue(null);
        }
    }
}
