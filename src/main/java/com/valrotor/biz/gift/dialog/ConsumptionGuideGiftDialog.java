/*
 * Shows an inline prompt, not a window dialog, that urges the signed-in user to send one gift
 * before a per-second countdown ends. showPK and showHit each store the room, gift and recipient,
 * set up their own text mode, display the gift, make the view visible, restart the countdown and
 * report a show event; viewType records which mode was used and goes into every report. Tapping
 * the give button reports a click and runs sendGift, which checks the gift, login, phone binding
 * and network, then sends the gift directly or opens PandaDialogFragment for gifts that allow
 * hits. The countdown timer is cancelled whenever the view hides or leaves the window.
 */
package com.valrotor.biz.gift.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.gift.fragment.PandaDialogFragment;
import com.valrotor.biz.gift.widget.SolidConstraintLayout;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.live.R;

import java.util.HashMap;
import java.util.Map;

public class ConsumptionGuideGiftDialog extends SolidConstraintLayout implements View.OnClickListener {


    private TextView tvTick;
    private TextView tvDesc;
    private RichTextView tvDescB;
    private TextView tvLabel;
    private TextView tvGiftPrice;
    private NetworkImageView ivGiftIcon;
    private NetworkImageView nivAvatar;

    /**
     * Seconds shown at the start of each countdown; the timer lambda reads this field on every
     * tick, so calling setCountDown during a running countdown shifts the remaining count too.
     */
    private long countDown = 8;
    private String roomId;

    private RxTimer timer;
    private Gift gift;
    private long toUserId;
    /**
     * "0" after showPK, "1" after showHit; sent as giftview_type with each show, click and success
     * report.
     */
    private String viewType = "0";

    public ConsumptionGuideGiftDialog(Context context) {
        this(context, null);
    }

    public ConsumptionGuideGiftDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsumptionGuideGiftDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_consumption_guide_dialog, this);
        findViewById(R.id.viewEmpty).setOnClickListener(this);
        findViewById(R.id.tvGiveNow).setOnClickListener(this);
        tvTick = (TextView) findViewById(R.id.tvTick);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        tvDescB = (RichTextView) findViewById(R.id.tvDescB);
        tvGiftPrice = (TextView) findViewById(R.id.tvGiftPrice);
        ivGiftIcon = (NetworkImageView) findViewById(R.id.ivGiftIcon);
        nivAvatar = (NetworkImageView) findViewById(R.id.nivAvatar);
        tvLabel = (TextView) findViewById(R.id.tvLabel);
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void showPK(String roomId, Gift gift, String url, long toUserId) {
        viewType = "0";
        this.gift = gift;
        this.roomId = roomId;
        this.toUserId = toUserId;

        nivAvatar.setVisibility(VISIBLE);
        tvLabel.setVisibility(VISIBLE);
        tvDesc.setVisibility(VISIBLE);
        tvDescB.setVisibility(GONE);
        nivAvatar.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
                .setImage(url);
        // The text uses the signed-in account's own nickname from QuAccountManager, not the
        // recipient's.
        String nickName = QuAccountManager.getInstance().getUserInfo().nickname;
        tvDesc.setText(getContext().getResources().getString(R.string.biz_live_consumption_guide_give_gift_a, nickName));
        displayGift(gift);
        setVisibility(VISIBLE);
        displayTick();
        reportConsumptionGuideShow();
    }

    public void showHit(String roomId, Gift gift, long toUserId) {
        viewType = "1";
        this.gift = gift;
        this.roomId = roomId;
        this.toUserId = toUserId;

        nivAvatar.setVisibility(GONE);
        tvLabel.setVisibility(GONE);
        tvDesc.setVisibility(GONE);
        tvDescB.setVisibility(VISIBLE);

        // Builds the line as the gift name, then the entry appendGift adds for the gift's giftSn,
        // then a fixed string; the rich text is bound to tvDescB after being set on it.
        RichTextSpannableBuilder builder = new RichTextSpannableBuilder(new IMRichTextManager(getContext()));
        builder.append(gift.giftName);
        builder.appendGift(gift.giftSn);
        builder.append(getContext().getResources().getString(R.string.biz_live_consumption_guide_give_gift_b));
        RichText richText = builder.build();
        tvDescB.setRichText(richText);
        richText.bindTextView(tvDescB);
        displayGift(gift);
        setVisibility(VISIBLE);
        displayTick();
        reportConsumptionGuideShow();
    }

    /**
     * Shows the full count at once, cancels any earlier timer so two never run together, then
     * ticks every 1000 ms. For each emitted index i the label shows countDown - i; with countDown
     * 8 that runs down to 0, and the first index above 8 gives a negative count and hides the
     * view.
     */
    private void displayTick() {
        updateTick(countDown);
        cancelTimer();
        timer = RxTimer.interval(1000, (i) -> {
            long count = countDown - i;
            if (count < 0) {
                hide();
            } else {
                updateTick(count);
            }
        });
    }


    private void displayGift(Gift gift) {
        ivGiftIcon.setImage(gift.giftImgUrl);
        tvGiftPrice.setText(GiftHelper.getDisplayGiftPrice(gift));
    }

    /**
     * Hiding also stops the timer, so a hidden prompt never keeps ticking.
     */
    public void hide() {
        setVisibility(GONE);
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void updateTick(long count) {
        tvTick.setText(count+"");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.viewEmpty) {
            hide();
        } else if (id == R.id.tvGiveNow) {
            reportConsumptionGuideClick();
            sendGift(gift);
        }
    }

    private void reportClick(String page, String event) {
        Map<String, String> rvModel = new HashMap<>(1);
        rvModel.put("type", event);
        ReportUtils.reportEventDelay("/page/live", page, "click", rvModel);
    }

    private void reportConsumptionGuideShow() {
        Map<String, String> rvModel = new HashMap<>(1);
        rvModel.put("giftview_type", viewType);
        ReportUtils.reportEventDelay("/page/live", "gift_sendview_show", "show",
                rvModel);
    }

    private void reportConsumptionGuideClick() {
        Map<String, String> rvModel = new HashMap<>(1);
        rvModel.put("giftview_type", viewType);
        ReportUtils.reportEventDelay("/page/live", "gift_sendbutton_click", "click",
                rvModel);
    }

    private void reportConsumptionGuideSuccessClick() {
        Map<String, String> rvModel = new HashMap<>(2);
        rvModel.put("giftview_type", viewType);
        rvModel.put("gift_sn", gift.giftSn);
        ReportUtils.reportEventDelay("/page/live", "gift_send_success_click",
                "click", rvModel);
    }


    /**
     * Each failed check returns before hide(), leaving the prompt visible with its countdown
     * running; once the checks pass the prompt hides even if the send itself stops on a low
     * balance.
     */
    private void sendGift(Gift gift) {
        if(gift == null) {
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        if (!QuAccountManager.getInstance().hasBindPhone()) {
            QuAccountManager.getInstance().toBindPhone(getContext());
            return;
        }

        if(!NetworkUtil.isNetworkConnected(getContext())) {
            ToastUtils.showCenterToast("网络不好，请稍后重试");
            return;
        }

        // allowHit decides the path: hit-capable gifts go through PandaDialogFragment, the rest
        // are sent once from this view.
        if(gift.allowHit()) {
            sendHitGift(gift);
        } else {
            sendOneShotGift(gift);
        }
        hide();
    }

    private void sendOneShotGift(Gift gift) {
        if(gift.categoryId == 8) {
            //金币礼物
            IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
            // Falls back to a rate of 100 when the start manager is missing. Example:
            // giftSendCurrency 2 with rate 100 needs a getJbBalance value of at least 200.
            float rate = appStartManager != null ? appStartManager.getRmbUcoinRate() : 100f;
            if (QuAccountManager.getInstance().getJbBalance() < gift.giftSendCurrency * rate) {
                ToastUtils.showCenterToast("金币余额不足");
                return;
            }
        } else {
            // Other categories compare the getUbBalance value with the price as is, with no rate,
            // and open the recharge dialog when it is short.
            if (QuAccountManager.getInstance().getUbBalance() < gift.giftSendCurrency) {
                showRechargeDialog();
                return;
            }
        }

        // One gift, hit number 1 and a random hit id; sendId is the signed-in user and receiveId
        // is toUserId as text.
        int randomHitId = GiftApi.randomHitId();
        GiftRequestParams params = new GiftRequestParams.Builder()
                .buildGiftSn(gift.giftSn)
                .buildSendId(QuAccountManager.getInstance().getUserId())
                .buildReceiveId("" + toUserId)
                .buildRoomId(roomId)
                .buildGiftNum(1)
                .buildHitNum(1)
                .buildHitId(randomHitId)
                .build();
        // A success report goes out only when the callback receives non-null data.
        GiftApi.sendGift(getContext(), gift, params, giftBackData -> {
            if(giftBackData != null) {
                reportConsumptionGuideSuccessClick();
            }
        });
    }

    private void sendHitGift(Gift gift) {
        PandaDialogFragment pandaFragment =
                PandaDialogFragment.newInstance(gift, 1, toUserId, roomId);
        pandaFragment.setOnSendGiftSuccessListener((backData) -> {
            reportConsumptionGuideSuccessClick();
        });
        // getContext() must be a FragmentActivity, otherwise this cast throws ClassCastException;
        // the same holds in showRechargeDialog.
        pandaFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "pandaFragment");
    }

    private void showRechargeDialog() {
        // Login is checked again here; when the wallet module is absent nothing is shown.
        if(!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        IWalletApi walletApi = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if(walletApi != null) {
            walletApi.showRechargeDialog(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    roomId,8, true, -1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer and hides when the view is removed, so no tick runs against a detached
        // view.
        cancelTimer();
        hide();
        super.onDetachedFromWindow();
    }
}
