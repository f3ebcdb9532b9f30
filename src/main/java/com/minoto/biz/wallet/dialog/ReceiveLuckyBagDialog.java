/*
 * Lets the user pick one of three lucky-bag rewards and claim it: coin, diamond or gift, mapped to
 * list positions 0, 1 and 2. The static show method fetches the package detail for an order and
 * only builds and shows the dialog when at least three entries come back. refreshUI then fills the
 * slots and either preselects one or starts a guide animation. A slot click stores
 * selectedPackageProp, updates the description and stops the guide. The confirm click sends that
 * choice to the receive endpoint and, on success, hands over to the success dialog and dismisses.
 * The guide's RxTimer is cancelled by both clearLottieAnimation and dismiss.
 */
package com.minoto.biz.wallet.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.wallet.R;
import com.minoto.biz.wallet.bean.LuckyPackageDetail;
import com.minoto.biz.wallet.bean.LuckyPackageProp;
import com.minoto.biz.wallet.bean.ReceiveLuckyPackageData;
import com.minoto.biz.wallet.http.WalletApiService;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;

import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

public class ReceiveLuckyBagDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Response from the detail request; refreshUI reads propSelected from it, and
     * getLuckyPackageProp reads orderId and giftPackageId.
     */
    private LuckyPackageDetail luckyPackageDetail;
    private List<LuckyPackageProp> packagePropList;
    private String roomId;
    //ui
    private NetworkImageView ivBg;
    private ImageView ivClose;
    private NetworkImageView goldIconView;
    private NetworkImageView diamondIconView;
    private NetworkImageView giftIconView;
    private NetworkImageView goldIconLayout;
    private NetworkImageView diamondIconLayout;
    private NetworkImageView giftIconLayout;
    private TextView goldNameView;
    private TextView diamondNameView;
    private TextView giftNameView;
    private TextView goldNumView;
    private TextView diamondNumView;
    private TextView giftNumView;
    private TextView confirmView;
    //引导lottie动画，每秒切换位置
    private QuLottieAnimationView guildAnimationView;
    /**
     * Repeating one-second timer that moves the guide animation; it starts null and is set back to
     * null whenever it is cancelled.
     */
    private RxTimer animationTimer;
    private TextView selectBagDescView;

    // 本次用户选择
    private LuckyPackageProp selectedPackageProp;

    /**
     * 本类负责直接调用接口获取页面需要的数据，不需要调用方带数据；数据不足三项时不展示页面
     */
    public static void show(Context context, String roomId, String orderId) {
        if (context == null) return;
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("orderId", orderId);
        // The same activityType 13 is sent in both this request and the receive request.
        params.put("activityType", 13);
        RequestBody body = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(WalletApiService.class)
                .getLuckyPackageDetail(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<LuckyPackageDetail>() {

                    @Override
                    public void onNext(LuckyPackageDetail detail) {
                        // With fewer than three entries the dialog is never created, which lets
                        // onClick and refreshUI index positions 0 to 2 without bounds checks; for
                        // example, a two-entry list shows nothing.
                        if (detail == null || DataUtils.isEmpty(detail.list) || detail.list.size() < 3)
                            return;
                        ReceiveLuckyBagDialog dialog = new ReceiveLuckyBagDialog(context);
                        dialog.luckyPackageDetail = detail;
                        dialog.packagePropList = detail.list;
                        dialog.roomId = roomId;
                        // setCancelable(false) blocks closing by back press; within this class,
                        // the close icon and a successful claim are the paths that dismiss it.
                        dialog.setCancelable(false);
                        dialog.show();
                        // refreshUI comes after show() because it writes to the view fields that
                        // initView assigns, and it may call onClick to preselect a slot.
                        dialog.refreshUI();
                        dialog.reportEventShow();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });

    }

    /**
     * Fields holding the detail, list and roomId stay unset until the static show assigns them.
     */
    public ReceiveLuckyBagDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both dimensions are forced to WRAP_CONTENT each time the dialog starts, and params are
        // created if the window has none.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_layout_dialog_receive_lucky_bag;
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
        confirmView = findViewById(R.id.confirmView);
        guildAnimationView = findViewById(R.id.guildAnimationView);
        selectBagDescView = findViewById(R.id.selectBagDescView);

        ivBg.setImage("http://img.live.example/biz_live_dialog_bg_receive_lucky_bag.png");
        selectBagDescView.setText("点击选择一个福袋吧！");
        guildAnimationView.useHardwareAcceleration();
        // Begins loading the guide composition from the same URL that the timer later plays.
        LottieCompositionFactory.fromUrl(getContext(), "http://img.live.example/biz_live_lottery_guide_ex.zip");


    }

    @Override
    public void bindUiEvent() {
        ivClose.setOnClickListener(this);
        goldIconLayout.setOnClickListener(this);
        diamondIconLayout.setOnClickListener(this);
        giftIconLayout.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Returns early when ViewUtils.isFastDoubleClick reports true for this id, so no branch
        // runs.
        if (ViewUtils.isFastDoubleClick(id)) return;
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.goldIconLayout) {
            // Each slot branch marks only its own layout as selected, stores the matching list
            // entry as the current choice, shows its reward text, highlights confirm, reports the
            // slot index and stops the guide animation.
            goldIconLayout.setSelected(true);
            diamondIconLayout.setSelected(false);
            giftIconLayout.setSelected(false);
            //选择福袋
            if (null != (selectedPackageProp = packagePropList.get(0))) {
                final String gold;
                // With propNum 500, the text announces a reward of 500 coins.
                gold = String.format(Locale.getDefault(), "您将获得%d金币奖励！", selectedPackageProp.propNum);
                selectBagDescView.setText(gold);
            }
            confirmView.setSelected(true);
            reportEventClick("0");
            clearLottieAnimation();
        } else if (id == R.id.diamondIconLayout) {
            goldIconLayout.setSelected(false);
            diamondIconLayout.setSelected(true);
            giftIconLayout.setSelected(false);
            //选择福袋
            if (null != (selectedPackageProp = packagePropList.get(1))) {
                final String gold = String.format(Locale.getDefault(), "您将获得%d钻石奖励！", selectedPackageProp.propNum);
                selectBagDescView.setText(gold);
            }
            confirmView.setSelected(true);
            reportEventClick("1");
            clearLottieAnimation();
        } else if (id == R.id.giftIconLayout) {
            goldIconLayout.setSelected(false);
            diamondIconLayout.setSelected(false);
            giftIconLayout.setSelected(true);
            //选择福袋
            if (null != (selectedPackageProp = packagePropList.get(2))) {
                final String gold;
                // The gift slot looks up its name by propSn in GiftHelper; when that lookup
                // returns null, only the fixed gift word is shown, without the count.
                Gift gift = GiftHelper.getInstance().getGiftByGiftSn(selectedPackageProp.propSn);
                if (null != gift) {
                    gold = String.format(Locale.getDefault(), "您将获得%d个%s奖励！",
                            selectedPackageProp.propNum, gift.giftName);
                } else {
                    gold = "礼物";
                }
                selectBagDescView.setText(gold);
            }
            confirmView.setSelected(true);
            reportEventClick("2");
            clearLottieAnimation();
        } else if (id == R.id.confirmView) {
            // Confirm is ignored until a slot click has set a non-null choice.
            if (null == selectedPackageProp) {
                return;
            }
            getLuckyPackageProp(selectedPackageProp);
        }
    }

    private void refreshUI() {
        // An empty list returns before any view is touched; the static show already rules this
        // out.
        if (DataUtils.isEmpty(packagePropList)) {
            return;
        }
        // propSelected 1, 2 and 3 preselect gold, diamond and gift by routing through onClick,
        // which also reports a click event; 0 and any other value start the guide instead.
        switch (luckyPackageDetail.propSelected) {
            case 0:
                //开启引导动画
                initAnimationTimer();
                break;
            case 1: {
                //清除动画, 并默认选择金币
                clearLottieAnimation();
                onClick(goldIconLayout);
                break;
            }
            case 2: {
                //清除动画, 并默认选择钻石
                clearLottieAnimation();
                onClick(diamondIconLayout);
                break;
            }
            case 3: {
                //清除动画, 并默认选择礼物
                clearLottieAnimation();
                onClick(giftIconLayout);
                break;
            }
            default:
                //未预选, 开启引导动画
                initAnimationTimer();
                break;
        }

        // Slots are filled by position (0 gold, 1 diamond, 2 gift); a null entry leaves its slot
        // as the layout defines it.
        LuckyPackageProp gold = packagePropList.get(0);
        if (null != gold) {
            goldIconView.setImage(gold.propLogo);
            goldNameView.setText("金币福袋");
            goldNumView.setText(String.format(Locale.getDefault(), "x%d", gold.propNum));
        }

        LuckyPackageProp diamond = packagePropList.get(1);
        if (null != diamond) {
            diamondIconView.setImage(diamond.propLogo);
            diamondNameView.setText("钻石福袋");
            diamondNumView.setText(String.format(Locale.getDefault(), "x%d", diamond.propNum));
        }

        LuckyPackageProp gift = packagePropList.get(2);
        if (null != gift) {
            // The gift slot's image comes from GiftHelper's gift record rather than propLogo, and
            // the whole slot stays unfilled when that lookup returns null.
            Gift giftFromServer = GiftHelper.getInstance().getGiftByGiftSn(gift.propSn);
            if (null != giftFromServer) {
                giftIconView.setImage(giftFromServer.giftImgUrl);
                giftNameView.setText("礼物福袋");
                giftNumView.setText(String.format(Locale.getDefault(), "x%d", gift.propNum));
            }
        }

    }

    /**
     * Sends the chosen entry's propType with the order, room and package ids. On a non-null reply
     * it opens the success dialog with this dialog's context before dismissing this one, while a
     * null reply or an error leaves this dialog open.
     */
    private void getLuckyPackageProp(LuckyPackageProp packageProp) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("orderId", luckyPackageDetail.orderId);
        params.put("roomId", roomId);
        params.put("packageId", luckyPackageDetail.giftPackageId);
        // The null guard sends an empty propType, though onClick only calls this with a non-null
        // choice.
        params.put("propType", packageProp != null ? packageProp.propType : "");
        params.put("activityType", 13);
        RequestBody body = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(WalletApiService.class)
                .receiveLuckyPackage(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<ReceiveLuckyPackageData>() {

                    @Override
                    public void onNext(ReceiveLuckyPackageData data) {
                        if (data == null) return;
                        ReceiveLuckyBagSuccessDialog.show(ReceiveLuckyBagDialog.this.getContext(), roomId, packageProp, data);
                        ReceiveLuckyBagDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });

    }

    //领取福袋弹窗曝光埋点
    private void reportEventShow() {
        // Exposure event, sent once per successful static show right after refreshUI.
        ReportUtils.createBuild()
                .page("/page/live")
                .event("recharge_bag_choseview_show")
                .action("show")
                .appendExtendInfo("recharge_bag_view_type", "0")
                .report();
    }

    //领取福袋点击按钮埋点
    private void reportEventClick(String btnType) {
        //0金币1钻石2礼物
        ReportUtils.createBuild()
                .page("/page/live")
                .event("recharge_bagtype_click")
                .action("click")
                .appendExtendInfo("recharge_bagtype", btnType)
                .appendExtendInfo("recharge_bag_view_type", "0")
                .report();
    }

    /**
     * Hides and empties the guide view and cancels the timer; a second call finds a null timer and
     * only hides the view again.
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
        // Stops the timer and clears the guide on every dismissal, including after a successful
        // claim.
        super.dismiss();
        cancelAnimationTimer();
        clearLottieAnimation();
    }

    private void initAnimationTimer() {
        // Every second, the guide view is placed 100 dp from the top, stepped through three left
        // offsets and replayed; for example, tick 4 gives index 1 and a 120 dp left margin.
        animationTimer = RxTimer.interval(1000, aLong -> {
            if (guildAnimationView == null) {
                return;
            }
            int index = (int) (aLong % 3);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) guildAnimationView.getLayoutParams();
            layoutParams.topMargin = ScreenUtils.dip2px(100);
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
            guildAnimationView.setLayoutParams(layoutParams);
            guildAnimationView.playAnimationByUrl("http://img.live.example/biz_live_lottery_guide_ex.zip");
            guildAnimationView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Nulling the field lets clearLottieAnimation and dismiss both call this without cancelling
     * the same timer twice.
     */
    private void cancelAnimationTimer() {
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
    }
}
