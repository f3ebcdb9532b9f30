/*
 * Shows a choice of three unclaimed lucky bags (gold, diamond, gift) and lets the user claim one
 * or give them all up. The static show method fetches the pending package and only builds the
 * dialog when the list has at least three entries. It then stores the package, list and room id,
 * shows the dialog, fills the tiles and reports the view. Tapping a tile stores that entry as the
 * selection and stops the guide animation. Confirm sends a claim request and hands off to the
 * success dialog, while quit sends a drop request. The guide animation timer is cancelled on any
 * selection and on dismiss.
 */
package com.minoto.biz.wallet.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.biz.wallet.R;
import com.minoto.biz.wallet.bean.LuckyPackageDetail;
import com.minoto.biz.wallet.bean.LuckyPackageProp;
import com.minoto.biz.wallet.bean.ReceiveLuckyPackageData;
import com.minoto.biz.wallet.http.WalletApiService;
import com.minoto.biz.wallet.utils.WalletUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

/**
 * 未领取福袋退出弹窗
 */
public class ReceiveLuckyBagQuitDialog extends BaseDialog implements View.OnClickListener {
    private ImageView ivClose;
    private NetworkImageView ivBg;
    private NetworkImageView goldIconView;
    private NetworkImageView diamondIconView;
    private NetworkImageView giftIconView;
    /**
     * The *IconLayout views are the tappable bag tiles, and their selected state marks the current
     * choice; the *IconView views only show each prop's logo.
     */
    private NetworkImageView goldIconLayout;
    private NetworkImageView diamondIconLayout;
    private NetworkImageView giftIconLayout;
    private TextView goldNameView;
    private TextView diamondNameView;
    private TextView giftNameView;
    private TextView goldNumView;
    private TextView diamondNumView;
    private TextView giftNumView;
    private TextView confirmButton;
    private TextView quitButton;
    private QuLottieAnimationView guildAnimationView;
    private TextView selectBagDescView;

    /**
     * Set by show before the dialog appears; the claim request reads its order id and package id,
     * and the drop request reads its order id.
     */
    private LuckyPackageDetail luckyPackageDetail;
    /**
     * Positional list: index 0 feeds the gold tile, 1 the diamond tile and 2 the gift tile, and
     * this order is shared by refreshUI, onClick and the reported bag type.
     */
    private List<LuckyPackageProp> packagePropList;
    /**
     * Stays null until a tile is picked, and the confirm button does nothing while it is null.
     */
    private LuckyPackageProp selectedPackageProp;
    private String roomId;

    /**
     * Non-null only while the guide animation cycles over the tiles; cancelAnimationTimer cancels
     * it and resets it to null, so calling that method twice is harmless.
     */
    private RxTimer animationTimer;

    public ReceiveLuckyBagQuitDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_layout_dialog_receive_lucky_bag_quit;
    }

    @Override
    public void initView() {
        super.initView();
        ivClose = findViewById(R.id.iv_close);
        ivBg = findViewById(R.id.iv_bg);
        goldIconView = findViewById(R.id.goldIconView);
        diamondIconView = findViewById(R.id.diamondIconView);
        giftIconView = findViewById(R.id.giftIconView);
        goldIconLayout = findViewById(R.id.goldIconLayout);
        diamondIconLayout = findViewById(R.id.diamondIconLayout);
        giftIconLayout = findViewById(R.id.giftIconLayout);
        goldNameView = findViewById(R.id.goldNameView);
        diamondNameView = findViewById(R.id.diamondNameView);
        giftNameView = findViewById(R.id.giftNameView);
        goldNumView = findViewById(R.id.goldNumView);
        diamondNumView = findViewById(R.id.diamondNumView);
        giftNumView = findViewById(R.id.giftNumView);
        confirmButton = findViewById(R.id.confirmButton);
        quitButton = findViewById(R.id.quitButton);
        guildAnimationView = findViewById(R.id.guildAnimationView);
        selectBagDescView = findViewById(R.id.selectBagDescView);

        ivBg.setImage("http://img.example/biz_live_dialog_bg_receive_lucky_bag_quit.png");
        selectBagDescView.setText("点击选择一个福袋吧！");

        guildAnimationView.useHardwareAcceleration();
        // Starts loading the same guide composition that the view plays here and that each timer
        // tick plays again.
        LottieCompositionFactory.fromUrl(getContext(), "http://img.example/biz_live_lottery_guide_ex.zip");
        guildAnimationView.playAnimationByUrl("http://img.example/biz_live_lottery_guide_ex.zip");
    }

    @Override
    public void bindUiEvent() {
        ivClose.setOnClickListener(this);
        goldIconLayout.setOnClickListener(this);
        diamondIconLayout.setOnClickListener(this);
        giftIconLayout.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Returns quietly on a null context; nothing is shown if the request fails or returns too
     * little data.
     */
    public static void show(Context context, String roomId) {
        if (context == null) {
            return;
        }
        ApiManager.getInstance()
                .getService(WalletApiService.class)
                .getUnreceiveLuckyPackage()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<LuckyPackageDetail>() {
                    @Override
                    public void onNext(LuckyPackageDetail luckyPackageDetail) {
                        // At least three entries are required because refreshUI and onClick read
                        // indices 0, 1 and 2 without bounds checks. For example, a list of two
                        // props never opens the dialog.
                        if (luckyPackageDetail != null && !DataUtils.isEmpty(luckyPackageDetail.list) && luckyPackageDetail.list.size() >= 3) {
                            ReceiveLuckyBagQuitDialog dialog = new ReceiveLuckyBagQuitDialog(context);
                            dialog.luckyPackageDetail = luckyPackageDetail;
                            dialog.packagePropList = luckyPackageDetail.list;
                            dialog.roomId = roomId;
                            dialog.show();
                            // Runs after the fields above are assigned, because refreshUI reads
                            // luckyPackageDetail and packagePropList.
                            dialog.refreshUI();
                            // Back press and outside touches no longer close the dialog, so it can
                            // only close through the close, confirm or quit buttons.
                            dialog.setCancelable(false);
                            dialog.reportEventShow();

                            WalletUtils.showUnreceiveLuckyPackageDialog();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Repeated taps on the same view id in quick succession are dropped, which also stops
        // duplicate claim or drop requests.
        if (ViewUtils.isFastDoubleClick(id)) {
            return;
        }

        if (id == R.id.iv_close) {
            dismiss();
            return;
        }

        // Each tile branch selects only its own tile, turns the confirm button to its selected
        // state, updates the hint text, reports the bag type and stops the guide.
        if (id == R.id.goldIconLayout) {
            goldIconLayout.setSelected(true);
            diamondIconLayout.setSelected(false);
            giftIconLayout.setSelected(false);
            confirmButton.setSelected(true);
            selectedPackageProp = packagePropList.get(0);
            if (selectedPackageProp != null) {
                // For example, a gold prop with propNum 500 makes the hint read that 500 gold
                // coins will be awarded.
                String str = String.format(Locale.getDefault(), "您将获得%d金币奖励！", selectedPackageProp.propNum);
                selectBagDescView.setText(str);
            }

            reportEventClick("0");
            clearLottieAnimation();
            return;
        }
        if (id == R.id.diamondIconLayout) {
            goldIconLayout.setSelected(false);
            diamondIconLayout.setSelected(true);
            giftIconLayout.setSelected(false);
            confirmButton.setSelected(true);

            selectedPackageProp = packagePropList.get(1);
            if (selectedPackageProp != null) {
                String str = String.format(Locale.getDefault(), "您将获得%d钻石奖励！", selectedPackageProp.propNum);
                selectBagDescView.setText(str);
            }

            reportEventClick("1");
            clearLottieAnimation();
            return;
        }
        if (id == R.id.giftIconLayout) {
            goldIconLayout.setSelected(false);
            diamondIconLayout.setSelected(false);
            giftIconLayout.setSelected(true);
            confirmButton.setSelected(true);

            selectedPackageProp = packagePropList.get(2);
            if (selectedPackageProp != null) {
                Gift gift = GiftHelper.getInstance().getGiftByGiftSn(selectedPackageProp.propSn);
                // If the gift cannot be found locally, the hint falls back to the plain gift label
                // without a count.
                String str = "礼物";
                if (gift != null) {
                    str = String.format(Locale.getDefault(), "您将获得%d个%s奖励！", selectedPackageProp.propNum, gift.giftName);
                }
                selectBagDescView.setText(str);
            }

            reportEventClick("2");
            clearLottieAnimation();
            return;
        }
        if (id == R.id.confirmButton) {
            // Guards the case where confirm is tapped before any tile was chosen.
            if (selectedPackageProp == null) {
                return;
            }
            getLuckyPackageProp(selectedPackageProp);
            return;
        }
        if (id == R.id.quitButton) {
            dropLuckyPackage();
            return;
        }
    }

    /**
     * 选中福袋属性后，点击确定领取
     */
    private void getLuckyPackageProp(final LuckyPackageProp packageProp) {
        // Sends order, room, package and the chosen prop type; this dialog closes only after a
        // non-null response, so on error it stays open and the user can tap confirm again.
        if (luckyPackageDetail == null || packageProp == null) {
            return;
        }
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        requestMapInfo.put("orderId", luckyPackageDetail.orderId);
        requestMapInfo.put("roomId", roomId);
        requestMapInfo.put("packageId", luckyPackageDetail.giftPackageId);
        requestMapInfo.put("propType", packageProp != null ? packageProp.propType : "");
        requestMapInfo.put("activityType", 13);
        RequestBody requestBody = RequestParams.getCanSendRequestParams(requestMapInfo);
        ApiManager.getInstance().getService(WalletApiService.class)
                .receiveLuckyPackage(requestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<ReceiveLuckyPackageData>() {
                    @Override
                    public void onNext(ReceiveLuckyPackageData receiveLuckyPackageData) {
                        if (receiveLuckyPackageData == null) {
                            return;
                        }
                        // The success dialog receives the same room id, the chosen prop and the
                        // server result; it is opened before this dialog closes, using this
                        // dialog's context.
                        ReceiveLuckyBagSuccessDialog.show(ReceiveLuckyBagQuitDialog.this.getContext(),
                                ReceiveLuckyBagQuitDialog.this.roomId, packageProp, receiveLuckyPackageData);
                        ReceiveLuckyBagQuitDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 点击放弃领取
     */
    private void dropLuckyPackage() {
        if (luckyPackageDetail == null) {
            return;
        }
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        requestMapInfo.put("orderId", luckyPackageDetail.orderId);
        RequestBody requestBody = RequestParams.getCanSendRequestParams(requestMapInfo);
        // Runs the request on the io scheduler and delivers the result on the Android main thread,
        // so dismiss runs on the UI thread.
        ApiManager.getInstance().getService(WalletApiService.class)
                .dropLuckyPackage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Luxury status is refreshed only when a non-null body comes back, but the
                        // dialog is dismissed either way once onNext fires.
                        if (o != null) {
                            LuxuryStatusManager.getInstance().requestLuxuryStatus(null);
                        }
                        ReceiveLuckyBagQuitDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void refreshUI() {
        if (DataUtils.isEmpty(packagePropList)) {
            return;
        }
        // 设置选中项,选中项需服务端返回
        int propSelected = luckyPackageDetail.propSelected;
        switch (propSelected) {
            case 1:
                clearLottieAnimation();
                // Going through onClick reuses the tile logic, so a preset selection also sends a
                // click report as if the user had tapped.
                onClick(goldIconLayout);
                break;
            case 2:
                clearLottieAnimation();
                onClick(diamondIconLayout);
                break;
            case 3:
                clearLottieAnimation();
                onClick(giftIconLayout);
                break;
            default:
                initAnimationTimer();
                break;
        }

        // 金币福袋
        LuckyPackageProp goldPackageProp = packagePropList.get(0);
        if (goldPackageProp != null) {
            goldIconView.setImage(goldPackageProp.propLogo);
            goldNameView.setText("金币福袋");
            goldNumView.setText(String.format(Locale.getDefault(), "x%d", goldPackageProp.propNum));
        }

        // 钻石福袋
        LuckyPackageProp diamondPackageProp = packagePropList.get(1);
        if (diamondPackageProp != null) {
            diamondIconView.setImage(diamondPackageProp.propLogo);
            diamondNameView.setText("钻石福袋");
            diamondNumView.setText(String.format(Locale.getDefault(), "x%d", diamondPackageProp.propNum));
        }

        // 礼物福袋
        LuckyPackageProp giftPackageProp = packagePropList.get(2);
        // 取不到对应礼物时不展示礼物福袋
        if (giftPackageProp != null) {
            Gift gift = GiftHelper.getInstance().getGiftByGiftSn(giftPackageProp.propSn);
            if (gift != null) {
                giftIconView.setImage(giftPackageProp.propLogo);
                giftNameView.setText("礼物福袋");
                giftNumView.setText(String.format(Locale.getDefault(), "x%d", giftPackageProp.propNum));
            }
        }
    }

    // 未领取福袋内容展示上报
    private void reportEventShow() {
        // Sent once per dialog from show, with view type "1", the same value the click events
        // carry.
        ReportUtils.createBuild()
                .page("/page/live")
                .event("recharge_bag_choseview_show")
                .action("show")
                .appendExtendInfo("recharge_bag_view_type", "1")
                .report();
    }

    // 未领取福袋福袋类型的点击事件
    private void reportEventClick(String rechargeBagType) {
        // The rechargeBagType value is the tile's list index as a string: "0" gold, "1" diamond,
        // "2" gift.
        ReportUtils.createBuild()
                .page("/page/live")
                .event("recharge_bagtype_click")
                .action("click")
                .appendExtendInfo("recharge_bagtype", rechargeBagType)
                .appendExtendInfo("recharge_bag_view_type", "1")
                .report();
    }

    /**
     * Hides the guide view and also stops the timer, so a later tick cannot make the view visible
     * again after a selection.
     */
    public void clearLottieAnimation() {
        if (guildAnimationView != null) {
            guildAnimationView.clearAnimation();
            guildAnimationView.setImageDrawable(null);
            guildAnimationView.setVisibility(View.GONE);
        }

        cancelAnimationTimer();
    }

    @Override
    public void dismiss() {
        // Stops the guide timer and clears the animation after the dialog is closed, so no tick
        // keeps touching the view of a dismissed dialog.
        super.dismiss();
        cancelAnimationTimer();
        clearLottieAnimation();
    }

    private void initAnimationTimer() {
        // 每秒轮流在三个福袋上播放引导动画
        animationTimer = RxTimer.interval(1000L, tick -> {
            if (guildAnimationView == null) {
                return;
            }
            // The tick count picks the tile in rotation. For example, tick 4 gives index 1, so the
            // guide moves 120dp from the left, over the diamond tile.
            int index = (int) (tick % 3);
            // The cast relies on the parent layout giving this view MarginLayoutParams; the top
            // margin of 80dp is the same for all three positions.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)guildAnimationView.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.dip2px(80);
            switch (index) {
                case 0:
                    layoutParams.leftMargin = ScreenUtils.dip2px(30);
                    break;
                case 1:
                    layoutParams.leftMargin = ScreenUtils.dip2px(120);
                    break;
                case 2:
                    layoutParams.leftMargin = ScreenUtils.dip2px(210);
                    break;

            }
            // Applying the changed params moves the view, and the animation is then replayed at
            // the new position and made visible.
            guildAnimationView.setLayoutParams(layoutParams);
            guildAnimationView.playAnimationByUrl("http://img.example/biz_live_lottery_guide_ex.zip");
            guildAnimationView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Null-checked so it can be called from clearLottieAnimation and dismiss in any order without
     * failing.
     */
    private void cancelAnimationTimer() {
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
    }
}
