/*
 * Shows a full-screen overlay inside a given container that displays the gift from a broadcast
 * message and lets the viewer open the gift sending fragment from it. The price is shown in the
 * unit that the current app setting calls for. The static show builds the view, stores the message
 * and room id, and runs init before attaching the view. A tag lookup keeps one copy per container,
 * and the static instance field follows attach and detach, so the static dismiss removes whichever
 * copy is attached at that moment. Show, click and successful send are each reported as events.
 */
package com.valrotor.biz.gift.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.BroadcastGiftConfig;
import com.minoto.biz.base.bean.im.BroadcastQttGift;
import com.minoto.biz.base.bean.im.BroadcastUquGift;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.gift.fragment.PandaDialogFragment;
import com.valrotor.biz.gift.widget.DialogConstraintLayout;
import com.valrotor.live.R;

import java.util.HashMap;

public class HourRankNo1GuestDialog extends DialogConstraintLayout {

    private static final String TAG = "HourRankNo1GuestDialog";

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; null means no copy is on
     * screen, and dismiss then returns false.
     */
    private static HourRankNo1GuestDialog instance;
    private BaseAllStateMessage message;
    private String roomId;

    public static boolean show(ViewGroup container, BaseAllStateMessage message, String roomId) {
        if (container == null) {
            return false;
        }
        // The tag set below marks an existing copy in this container; finding one refuses a second
        // copy and returns false.
        View tagView = container.findViewWithTag(TAG);
        if (tagView != null) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        HourRankNo1GuestDialog hourRankNo1GuestDialog = new HourRankNo1GuestDialog(container.getContext());
        hourRankNo1GuestDialog.setTag(TAG);
        // Must be assigned before init, which reads message.giftConfig at once, so a null message
        // would throw there.
        hourRankNo1GuestDialog.message = message;
        hourRankNo1GuestDialog.roomId = roomId;
        hourRankNo1GuestDialog.init();
        container.addView(hourRankNo1GuestDialog, layoutParams);
        return true;
    }

    /**
     * Returns false when nothing is attached or the attached copy has no parent; both the close
     * button and sendGift call this.
     */
    public static boolean dismiss(){
        if (instance == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) instance.getParent();
        if (parent == null) {
            return false;
        }
        parent.removeView(instance);
        return true;
    }

    public HourRankNo1GuestDialog(@NonNull Context context) {
        this(context, null);
    }

    public HourRankNo1GuestDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourRankNo1GuestDialog(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.biz_live_rank_no1_guest_dialog, this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        instance = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }

    private void init() {
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvSend).setOnClickListener(v -> sendGift());
        ImageView ivBg = findViewById(R.id.ivBg);
        if (ivBg != null) {
            ImageLoader.with(getContext()).load("http://images.example/biz_live_rank_no1_guest_bg.webp").into(ivBg);
        }
        NetworkImageView nivGift = findViewById(R.id.nivGift);
        TextView tvPrice = findViewById(R.id.tvPrice);
        // Without a gift config the price and image stay as inflated and no show event is
        // reported.
        BroadcastGiftConfig giftConfig = message.giftConfig;
        if (giftConfig == null) {
            return;
        }
        if (LiveConfig.get().isInApp()) {
            BroadcastUquGift uquGift = giftConfig.uquGift;
            if (uquGift != null) {
                tvPrice.setText(uquGift.giftSendCurrency + " 钻石");
                nivGift.setImage(uquGift.giftImgUrl);
            }
        } else {
            BroadcastQttGift qttGift = giftConfig.qttGift;
            if (qttGift != null) {
                // Default rate, used when the start manager cannot be obtained.
                float rmbUcoinRate = 100f;
                IAppStartManager mAppStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
                if (mAppStartManager != null) {
                    rmbUcoinRate = mAppStartManager.getRmbUcoinRate();
                }
                // A coin price is the currency amount times the rate, cast to int so any
                // fractional part is dropped; an amount of 3 at the default rate of 100 shows 300
                // coins.
                if (qttGift.isJinbi()) {
                    tvPrice.setText((int) (qttGift.giftSendCurrency * rmbUcoinRate) + " 金币");
                } else {
                    tvPrice.setText(qttGift.giftSendCurrency + " 钻石");
                }
                nivGift.setImage(qttGift.giftImgUrl);
            }
        }
        reportShow();
    }

    private void sendGift() {
        reportClick();
        // The click is already reported; when not logged in, only login starts and the overlay
        // stays open so the user can tap again afterwards.
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }
        BroadcastGiftConfig giftConfig = message.giftConfig;
        if (giftConfig == null) {
            return;
        }
        // The gift is looked up by serial from the config branch that matches isInApp, the same
        // branch init used for the price.
        Gift gift = null;
        if (LiveConfig.get().isInApp()) {
            BroadcastUquGift uquGift = giftConfig.uquGift;
            if (uquGift != null) {
                gift = GiftHelper.getInstance().getGiftByGiftSn(uquGift.giftSn);
            }
        } else {
            BroadcastQttGift qttGift = giftConfig.qttGift;
            if (qttGift != null) {
                gift = GiftHelper.getInstance().getGiftByGiftSn(qttGift.giftSn);
            }
        }
        if (gift != null) {
            PandaDialogFragment fragment = PandaDialogFragment.newInstance(gift, 1, message.toUser.userId, roomId);
            fragment.setOnSendGiftSuccessListener(this::reportSendSuccess);
            // The view's context must be a FragmentActivity for this cast to succeed.
            fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "pandaFragment");
        }
        // Runs whether or not a gift was found, so an unknown serial simply closes the overlay.
        dismiss();
    }

    private void reportShow() {
        ReportUtils.reportEventDelay("/page/app", "hour_guest_window.show", "show");
    }

    private void reportClick() {
        ReportUtils.reportEventDelay("/page/app", "hour_guest_window.click", "click");
    }

    /**
     * Passed to the fragment as its success listener and receives the sent gift's serial, which
     * becomes the gift_sn event parameter.
     */
    private void reportSendSuccess(String giftSn) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("gift_sn", giftSn);
        ReportUtils.reportEventDelay("/page/app", "hour_guest_window.gift_click", "click", params);
    }

}
