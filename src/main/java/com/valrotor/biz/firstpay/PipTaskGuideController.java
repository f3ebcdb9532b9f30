/*
 * Shows a timed "send gift" guide in a ViewStub: it appears for 5000 ms, hides, then comes back
 * after a configured number of seconds, and repeats until hide() runs. A progress bar counts down
 * while the guide is visible. A tap on the send button checks login and balance. It may ask for
 * confirmation, then either opens the wallet's recharge dialog or sends one gift and hides the
 * guide. The main-thread Handler drives the show/hide cycle, and RxTimer drives the progress bar.
 * show() must run before forceShow(), because it inflates the view and finds its children.
 */
package com.valrotor.biz.firstpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.wallet.pip.PipConfigManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.live.R;

public class PipTaskGuideController implements Handler.Callback {
    /**
     * What values the Handler uses: MSG_POP_SHOW restarts the visible phase, and MSG_POP_HIDE ends
     * it and schedules the next MSG_POP_SHOW. MSG_POP_PROGRESS is never sent here.
     */
    private static final int MSG_POP_SHOW = 1;
    private static final int MSG_POP_HIDE = 2;
    private static final int MSG_POP_PROGRESS = 3;

    private Context context;
    private View view;
    private ViewStub viewStub;

    private TextView tvSend;
    private TextView tvPipName;
    private ProgressBar pbStayTime;
    private NetworkImageView ivGift;
    private RxTimer rxTimer;
    private Handler handler;

    /**
     * Countdown value for pbStayTime. showInal resets it to 100, and each timer tick takes one off
     * it.
     */
    private int currentProgress = 100;

    public PipTaskGuideController(Context context, ViewStub viewStub) {
        this.context = context;
        this.viewStub = viewStub;
        // The handler is bound to the main looper, so the show/hide messages run on the UI thread
        // whatever thread schedules them.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public void show(long toUserId, String roomId) {
        if (LiveConfig.get().isInApp()) {
            return;
        }

        if (viewStub == null) {
            return;
        }

        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // calls.
        if (view == null) {
            view = viewStub.inflate();
        }

        if (view == null) {
            return;
        }

        // The gift comes from the exclusive gift sn in PipConfigManager. When it is null, no image
        // is set, and send() returns after its login check.
        final Gift gift = GiftHelper.getInstance().getGiftByGiftSn(PipConfigManager.getInstance().getExclusiveGiftSn());

        // The child views are looked up again on every show() call, so the fields always match the
        // cached view.
        tvSend = view.findViewById(R.id.tvSend);
        tvPipName = view.findViewById(R.id.tvPipName);
        pbStayTime = view.findViewById(R.id.pbStayTime);
        ivGift = view.findViewById(R.id.ivGift);

        if (gift != null) {
            ivGift.setPlaceHolderAndError(R.drawable.biz_live_img_default).setImage(gift.giftImgUrl);
        }

        // The listener is replaced on each show(), so a tap uses the gift, room and user from the
        // latest call.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PipReportUtils.sendGiftFastClick("3");
                send(gift, roomId, toUserId);
            }
        });
        showInal();
    }

    /**
     * If the guide is already visible, its current countdown keeps running. Otherwise a fresh
     * visible phase starts.
     */
    public void forceShow() {
        if (!ViewUtils.isVisibility(view)) {
            showInal();
        }
    }

    public void send(final Gift gift, final String roomId, final long toUserId) {
        // Login comes first. A logged-out user gets the login flow, and the tap goes no further.
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(context);
            return;
        }

        if (gift == null) {
            return;
        }

        long balance = QuAccountManager.getInstance().getUbBalance();

        final boolean isJbGift = GiftHelper.getInstance().isJbGift(gift.categoryId);
        // A gift whose category is jb is never treated as unaffordable. Any other gift is
        // unaffordable when the balance is below giftSendCurrency. For example, a balance of 3
        // against a price of 5 gives isQiong true.
        final boolean isQiong = isJbGift ? false : balance < gift.giftSendCurrency;

        // Once the user has ticked the never-remind box, the confirmation dialog is skipped and
        // the action runs at once.
        if (SPUtils.getSharedBooleanData("SP_PIP_NEVER_REMIND")) {
            handleConfirm(isQiong, roomId, gift, toUserId);
        } else {
            // When the remind flag is unset and the context is not a FragmentActivity, no dialog
            // is shown and nothing is sent.
            if (context instanceof FragmentActivity) {
                final PipQiongDialog qiongDialog = new PipQiongDialog(context);
                // Prices in jb gifts are shown as giftSendCurrency times 100 coins, so a price of
                // 5 reads as 500. The other texts show the raw amount in diamonds.
                String content = isQiong ? String.format("将消耗%d钻石送礼给主播，当前账户余额不足，充值后才能赠送", gift.giftSendCurrency)
                        : (isJbGift ? String.format("将消耗%d金币送礼给主播，当前账户余额充足，是否赠送礼物？", gift.giftSendCurrency * 100) : String.format("将消耗%d钻石送礼给主播，当前账户余额充足，是否赠送礼物？", gift.giftSendCurrency));
                qiongDialog.setContent(content);
                qiongDialog.setConfirmText(isQiong ? "立即充值" : "马上赠送");
                qiongDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        qiongDialog.cancel();

                        // Only a ticked box is saved, so once the flag is true it is never reset
                        // to false from here.
                        if (qiongDialog.getCheckBox() != null && qiongDialog.getCheckBox().isChecked()) {
                            SPUtils.setSharedBooleanData("SP_PIP_NEVER_REMIND", qiongDialog.getCheckBox().isChecked());
                        }

                        handleConfirm(isQiong, roomId, gift, toUserId);

                        PipReportUtils.sendGiftFastDialogClick(isQiong, isJbGift);
                    }
                });
                qiongDialog.show();

                PipReportUtils.sendGiftFastDialogShow(isQiong, isJbGift);
            }
        }
    }

    private void handleConfirm(boolean isQiong, String roomId, Gift gift, long toUserId) {
        // Not enough balance opens the wallet's recharge dialog, passing the gift price. This
        // needs a FragmentActivity for its fragment manager. Enough balance sends the gift
        // straight away.
        if (isQiong) {
            if (context instanceof FragmentActivity) {
                if (gift == null) {
                    return;
                }

                IWalletApi walletApi = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
                if (walletApi != null) {
                    walletApi.showRechargeDialog(((FragmentActivity) context).getSupportFragmentManager(),
                            roomId, 8, false, gift.giftSendCurrency);
                }
            }
        } else {
            sendGift(gift, toUserId, roomId);
        }
    }

    private void sendGift(final Gift gift, final long toUserId, String roomId) {
        if (gift == null) return;
        // Each send is one gift with one hit, tagged with a fresh random hit id.
        int hitId = GiftApi.randomHitId();
        GiftRequestParams requestParams = new GiftRequestParams.Builder()
                .buildGiftSn(gift.giftSn)
                .buildSendId(QuAccountManager.getInstance().getUserId())
                .buildReceiveId("" + toUserId)
                .buildRoomId(roomId)
                .buildGiftNum(1)
                .buildHitNum(1)
                .buildHitId(hitId)
                .build();
        // The guide hides only when the callback gets non-null data. A null result leaves it on
        // screen.
        GiftApi.sendGift(context, gift, requestParams, data -> {
            if (data != null) {
                hide();
            }
        });
    }

    private void showInal() {
        // Resets the bar to full, so each visible phase counts down from 100.
        currentProgress = 100;
        PipReportUtils.userPipFastGuideShow();

        view.setVisibility(View.VISIBLE);
        // Removes pending show/hide messages first, so that repeated calls leave exactly one hide
        // message scheduled.
        handler.removeMessages(MSG_POP_SHOW);
        handler.removeMessages(MSG_POP_HIDE);

        handler.sendEmptyMessageDelayed(MSG_POP_HIDE, 5000L);
        cancelTimer();
        // Any earlier timer is cancelled first, so only one timer lowers currentProgress. The bar
        // value is clamped so it never drops below 0.
        rxTimer = RxTimer.interval(50, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                currentProgress--;
                pbStayTime.setProgress(currentProgress < 0 ? 0 : currentProgress);
                if (currentProgress == 100) {
                    cancelTimer();
                }
            }
        });
    }

    /**
     * Clears every pending message as well, which stops the automatic re-show cycle until show()
     * or forceShow() runs again.
     */
    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelTimer();
    }

    /**
     * Nulling the field after cancel lets it serve as the "no timer running" check.
     */
    private void cancelTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_POP_SHOW:
                showInal();
                break;

            case MSG_POP_HIDE:
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                if (handler != null) {
                    handler.removeMessages(MSG_POP_SHOW);
                    // The stay time is in seconds and turned into milliseconds. A value of 10
                    // brings the guide back after 10000 ms.
                    handler.sendEmptyMessageDelayed(MSG_POP_SHOW, PipConfigManager.getInstance().getFastGiftStayTime() * 1000);
                }

                break;
        }

        // Returning false lets the Handler go on to its own handleMessage as well.
        return false;
    }
}
