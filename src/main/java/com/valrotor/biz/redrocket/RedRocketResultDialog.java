/*
 * Shows the result of a rocket red-packet grab in a dialog that closes when the user touches
 * outside it. The caller passes the server result to setPacketData. That method fills the views
 * bound in initView and then logs a show event; null data dismisses the dialog instead. The title
 * switches between a won message and a missed message with the sender's name highlighted, and
 * either the gift row or the empty text is shown to match. A closing line names the best grabber
 * and their gift. Tapping the lottery image closes the dialog, posts a LotteryOpenEvent on the
 * event bus and logs a click.
 */
package com.valrotor.biz.redrocket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.RedRocketPacketData;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.live.R;

import java.util.Locale;

public class RedRocketResultDialog extends BaseDialog {

    /**
     * Last result passed to setPacketData; when it is null, refreshPacketResult dismisses the
     * dialog.
     */
    private RedRocketPacketData packetData;

    private ImageView ivSendUserAvatar;

    private TextView tvTitle;
    private TextView tvSubtitle;

    private LinearLayout llGiftResult;
    private ImageView ivGiftSelf;
    private TextView tvGiftNameSelf;
    private TextView tvGiftNumSelf;

    private TextView tvPacketEmpty;

    private ImageView ivGoLottery;

    private TextView tvBestName;

    private ImageView ivBestGiftIcon;

    private TextView tvBestGiftNum;

    public RedRocketResultDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_fragment_red_rocket_result;
    }

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }

    @Override
    public void bindUiEvent() {
        // Closes this dialog, then broadcasts LotteryOpenEvent to whatever listens on the event
        // bus, then logs the tap.
        ivGoLottery.setOnClickListener(view -> {
            dismiss();
            EventBusUtils.post(new LotteryOpenEvent());
            reportSuperRocketPacketLotteryClick();
        });
    }

    @Override
    public void initView() {
        ivSendUserAvatar = findViewById(R.id.iv_avatar);
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        llGiftResult = findViewById(R.id.ll_gift);
        ivGiftSelf = findViewById(R.id.iv_gift);
        tvGiftNameSelf = findViewById(R.id.tv_gift_name);
        tvGiftNumSelf = findViewById(R.id.tv_gift_num);
        tvPacketEmpty = findViewById(R.id.tv_content);

        ivGoLottery = findViewById(R.id.iv_lottery);
        tvBestName = findViewById(R.id.tv_best_name);
        ivBestGiftIcon = findViewById(R.id.iv_best_gift);
        tvBestGiftNum = findViewById(R.id.tv_best_num);
    }

    /**
     * Stores the result, redraws and logs a show event; the log is sent even when null data makes
     * the refresh dismiss the dialog.
     */
    public void setPacketData(RedRocketPacketData data) {
        packetData = data;
        refreshPacketResult();
        reportSuperRocketPacketResultShow();
    }

    private void refreshPacketResult() {
        if (packetData == null) {
            dismiss();
            return;
        }

        ImageLoader.with(getContext()).load(packetData.ownerIcon).asCircle().into(ivSendUserAvatar);

        // A name longer than 5 characters keeps its first 5 plus a two-character ellipsis, so
        // "ABCDEFG" becomes "ABCDE……" of length 7; that length drives the span ranges below.
        String shortName;
        if (packetData.ownerName.length() > 5) {
            shortName = packetData.ownerName.substring(0, 5) + "……";
        } else {
            shortName = packetData.ownerName;
        }

        // Both title prefixes are three characters plus a space, so the name starts at offset 4 in
        // either branch.
        String mainName = "";
        // 成功抢到了
        if (packetData.isChoose == 1) {
            mainName = String.format("抢到了 %s 的红包！", shortName);
            // 礼物结果
            tvSubtitle.setVisibility(View.VISIBLE);
            // An isChoose value of 1 is the won case: show the subtitle and the chosen gift row
            // and hide the empty-packet text; any other value does the reverse.
            llGiftResult.setVisibility(View.VISIBLE);
            tvPacketEmpty.setVisibility(View.GONE);

            ImageLoader.with(getContext()).load(packetData.choosedGiftIcon).into(ivGiftSelf);
            tvGiftNameSelf.setText(packetData.choosedGiftName);
            tvGiftNumSelf.setText("x" + packetData.choosedGiftNum);
        } else {
            mainName = String.format("没抢到 %s 的红包！", shortName);
            tvSubtitle.setVisibility(View.GONE);
            llGiftResult.setVisibility(View.GONE);
            tvPacketEmpty.setVisibility(View.VISIBLE);
        }

        // Bold covers the prefix and the name (0 to 4+length), and the yellow colour covers only
        // the name (4 to 4+length); with "ABCDE……" bold spans 0–11 and colour spans 4–11, leaving
        // the trailing text plain.
        SpannableStringBuilder ssb = new SpannableStringBuilder(mainName);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, 4 + shortName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#F8E71C")), 4, 4 + shortName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTitle.setText(ssb);

        // The best-grabber row is filled whether or not this user won.
        ImageLoader.with(getContext()).load(packetData.bestChoosedGiftIcon).into(ivBestGiftIcon);
        tvBestGiftNum.setText("x" + packetData.bestChoosedGiftNum);

        SpannableStringBuilder bestName = new SpannableStringBuilder();
        String bestShortName;
        // Same 5-character truncation as the sender's name.
        if (packetData.bestChoosedName.length() > 5) {
            bestShortName = packetData.bestChoosedName.substring(0, 5) + "……";
        } else {
            bestShortName = packetData.bestChoosedName;
        }

        String newBestName = String.format(Locale.getDefault(), "%s抢到", bestShortName);
        bestName.append(newBestName);
        // The name gets one colour and the trailing two-character verb another: for "ABCDE……" the
        // first span is 0–7 and the second is 7–9.
        bestName.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEC00")), 0, bestShortName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        bestName.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE4BB")), bestShortName.length(), newBestName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvBestName.setText(bestName);
    }

    /**
     * Both analytics events use the live page path; the show event fires from setPacketData and
     * the click event from the lottery button.
     */
    private void reportSuperRocketPacketResultShow() {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("lottery_redrocket_view_show")
                .action("show")
                .report();
    }

    private void reportSuperRocketPacketLotteryClick() {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("lottery_redrocket_view_click")
                .action("click")
                .report();
    }
}
