/*
 * Shows a centered confirmation dialog before a gift composition that would use more backpack
 * value than the composition needs. setConfirmationInfo stores the gift, the composition count and
 * the total price. configViews then reads them once to fill the image, name, count and a styled
 * sentence, and looks up the activity-scoped GiftComposeViewModel. Confirming sends the compose
 * request through that shared ViewModel, so its result reaches whichever observer the calling
 * popup registered.
 */
package com.valrotor.live.biz.giftcompose.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.uq.uilib.popup.impl.CenterPopupView;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.bean.ComposeGift;
import com.valrotor.live.biz.giftcompose.http.GiftComposeViewModel;

import java.util.Locale;

public class GiftComposeConfirmationPopup extends CenterPopupView implements View.OnClickListener {

    /**
     * Stays null when the context is not a FragmentActivity; onClick then just dismisses without
     * composing.
     */
    private GiftComposeViewModel mComposeViewModel;
    private ComposeGift mComposeGift;
    private int mComposeNum;
    private int mTotalGiftPrice;

    public GiftComposeConfirmationPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_gift_compose_confirmation_popup;
    }

    @Override
    public void configViews() {
        super.configViews();
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        // Reads mComposeGift and the counts only at this point, so setConfirmationInfo has to be
        // called before configViews runs; values set later are not shown.
        initConfirmationView();
        if (getContext() instanceof FragmentActivity) {
            mComposeViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(GiftComposeViewModel.class);
        }
    }

    private void initConfirmationView() {
        if (mComposeGift == null) {
            return;
        }
        NetworkImageView giftImage = findViewById(R.id.ivGift);
        giftImage.setImage(mComposeGift.getImageUrl());

        TextView giftName = findViewById(R.id.tvName);
        giftName.setText(mComposeGift.getGiftName());

        TextView giftNum = findViewById(R.id.tvNum);
        // Shows the total number of gifts produced. For example, 3 compositions of a gift whose
        // getGiftNum is 2 display as "x6".
        giftNum.setText(String.format(Locale.getDefault(), "x%d", mComposeNum * mComposeGift.getGiftNum()));

        TextView content = findViewById(R.id.tvContent);
        content.setText(getContent());
    }

    private SpannableStringBuilder getContent() {
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append("你将使用");

        // Each span start is taken before its text is appended, so start..start+length covers
        // exactly the appended piece. EXCLUSIVE_EXCLUSIVE keeps later appends from inheriting the
        // style.
        int start1 = result.length();
        String costGold = String.format(Locale.getDefault(), "%d钻石", mTotalGiftPrice);
        result.append(costGold);
        result.setSpan(new StyleSpan(Typeface.BOLD), start1, start1 + costGold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(0xFFF98E01), start1, start1 + costGold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        result.append("的背包礼物合成");

        int start2 = result.length();
        // Falls back to an empty name so the sentence still builds when no gift was set; the name
        // spans then cover zero characters.
        String giftName = mComposeGift == null ? "" : mComposeGift.getGiftName();
        result.append(giftName);
        result.setSpan(new StyleSpan(Typeface.BOLD), start2, start2 + giftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(0xFF5C5C5C), start2, start2 + giftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        result.append("，确定要合成吗？");
        return result;
    }

    /**
     * Only stores the values; the views are filled in configViews.
     */
    public void setConfirmationInfo(ComposeGift composeGift, int composeNum, int totalGiftPrice) {
        mComposeGift = composeGift;
        mComposeNum = composeNum;
        mTotalGiftPrice = totalGiftPrice;
    }

    @Override
    protected void onShow() {
        super.onShow();
        ReportUtils.createBuild().event("exchange_dialog_show")
                .action("show")
                .isDelay(true)
                .report();
    }

    @Override
    public void onClick(View v) {
        // Close, cancel and confirm all end in dismiss. Only a rapid repeat tap on confirm returns
        // early and leaves the dialog open.
        int id = v.getId();
        if (id == R.id.tvConfirm) {
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (mComposeViewModel != null && mComposeGift != null) {
                mComposeViewModel.composeGift(mComposeGift.getComposeId(), mComposeNum);
                ReportUtils.createBuild().event("exchange_dialog_click")
                        .action("show")
                        .appendExtendInfo("gift_sn", String.valueOf(mComposeGift.getGiftSn()))
                        .appendExtendInfo("num", String.valueOf(mComposeNum))
                        .isDelay(true)
                        .report();
            }
        }
        dismiss();
    }
}
