/*
 * Shows the outcome of opening a lucky bag. The static show entry creates the dialog, displays it
 * and fills it from the prop and result data, then posts an account refresh event and asks
 * LuxuryStatusManager for a new status. refreshUI picks the icon, the texts and whether one button
 * or a pair is visible, based on the prop type string. It also stores both inputs in fields that
 * onClick later reads to decide which event to post. Each shown layout and each button press is
 * reported through ReportUtils, and an empty room id switches the layout to a single button that
 * only closes.
 */
package com.minoto.biz.wallet.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.event.GiftPanelDialogShowEvent;
import com.minoto.biz.base.event.JoinFansEvent;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.event.SendGiftEvent;
import com.minoto.biz.base.event.recharge.RefreshUserAccountEvent;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.biz.wallet.R;
import com.minoto.biz.wallet.bean.LuckyPackageProp;
import com.minoto.biz.wallet.bean.ReceiveLuckyPackageData;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;

import java.util.Locale;

public class ReceiveLuckyBagSuccessDialog extends BaseDialog implements View.OnClickListener {
    private ImageView ivClose;
    private NetworkImageView ivBg;

    private NetworkImageView iconView;
    private TextView numView;
    private TextView subDescView;
    private TextView descView;

    private TextView confirmButton;
    private TextView confirmLeftButton;
    private TextView confirmRightButton;

    /**
     * An empty or null room id means the dialog is shown outside a room; both refreshUI and
     * onClick test for that.
     */
    private String roomId;
    /**
     * Set only by refreshUI; onClick reads both fields when confirmButton is pressed with a
     * non-empty roomId.
     */
    private LuckyPackageProp packageProp;
    private ReceiveLuckyPackageData resultData;

    /**
     * Returns without showing anything if context, the prop or the result is null; roomId alone
     * may be null.
     */
    public static void show(Context context, String roomId, LuckyPackageProp packageProp, ReceiveLuckyPackageData resultData) {
        if (context == null || packageProp == null || resultData == null) {
            return;
        }
        ReceiveLuckyBagSuccessDialog dialog = new ReceiveLuckyBagSuccessDialog(context);
        // roomId must be assigned before refreshUI runs, because refreshUI's last step reads it to
        // choose the acknowledge-only layout.
        dialog.roomId = roomId;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // refreshUI runs after show() and writes into the views that initView looked up.
        dialog.refreshUI(packageProp, resultData);
        // The account refresh and luxury status request are sent for every prop type, including
        // types refreshUI does not handle.
        EventBusUtils.post(new RefreshUserAccountEvent());
        LuxuryStatusManager.getInstance().requestLuxuryStatus(null);
    }

    public ReceiveLuckyBagSuccessDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_layout_dialog_receive_lucky_bag_success;
    }

    @Override
    public void initView() {
        super.initView();
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivBg = (NetworkImageView) findViewById(R.id.iv_bg);
        iconView = (NetworkImageView) findViewById(R.id.iconView);
        numView = (TextView) findViewById(R.id.numView);
        subDescView = (TextView) findViewById(R.id.subDescView);
        descView = (TextView) findViewById(R.id.descView);
        confirmButton = (TextView) findViewById(R.id.confirmButton);
        confirmLeftButton = (TextView) findViewById(R.id.confirmLeftButton);
        confirmRightButton = (TextView) findViewById(R.id.confirmRightButton);

        ivBg.setImage("http://images.example/biz_live_dialog_bg_receive_lucky_bag_success.png");
    }

    @Override
    public void bindUiEvent() {
        ivClose.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmLeftButton.setOnClickListener(this);
        confirmRightButton.setOnClickListener(this);
    }

    /**
     * Fills the views for one of three prop type strings and sends a show report per type; any
     * other type only gets the final roomId check.
     */
    private void refreshUI(LuckyPackageProp packageProp, ReceiveLuckyPackageData resultData) {
        if (packageProp == null || resultData == null) {
            return;
        }

        this.packageProp = packageProp;
        this.resultData = resultData;

        // For "100" the gift is looked up by propSn; if it is not found the views keep their
        // layout defaults, but the show report is still sent.
        if (TextUtils.equals(packageProp.propType, "100")) {
            Gift gift = GiftHelper.getInstance().getGiftByGiftSn(packageProp.propSn);
            if (gift != null) {
                iconView.setImage(gift.giftImgUrl);
                // A propNum of 3 gives "x3"; the same format is used in every branch.
                numView.setText(String.format(Locale.getDefault(), "x%d", packageProp.propNum));
                // The "again tomorrow" clause is appended only when isTomorrowLuck is true.
                subDescView.setText(String.format(Locale.getDefault(), "已获得%d个%s%s", packageProp.propNum, gift.giftName, resultData.isTomorrowLuck ? "，明天还能领" : ""));
                descView.setText("喜欢主播\n就给主播送礼吧");
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(String.format(Locale.getDefault(), "给主播赠送%s", gift.giftName));
                confirmLeftButton.setVisibility(View.GONE);
                confirmRightButton.setVisibility(View.GONE);
            }
            reportEventShow("2");
        } else if (TextUtils.equals(packageProp.propType, "101")) {
            iconView.setImage(packageProp.propLogo);
            numView.setText(String.format(Locale.getDefault(), "x%d", packageProp.propNum));
            subDescView.setText("");
            descView.setText(String.format(Locale.getDefault(), "已获得%d金币%s", packageProp.propNum,
                    resultData.isTomorrowLuck ? "\n明天还能领" : ""));
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText("去赚更多金币");
            confirmLeftButton.setVisibility(View.GONE);
            confirmRightButton.setVisibility(View.GONE);
            reportEventShow("0");
        } else if (TextUtils.equals(packageProp.propType, "102")) {
            iconView.setImage(packageProp.propLogo);
            numView.setText(String.format(Locale.getDefault(), "x%d", packageProp.propNum));
            subDescView.setText(String.format(Locale.getDefault(), "已获得%d钻石%s", packageProp.propNum, resultData.isTomorrowLuck ? "，明天还能领" : ""));
            // The invitation to join the fan group is added only when the user is not yet in it.
            descView.setText(String.format(Locale.getDefault(), "给喜欢的主播送礼%s吧", resultData.isGroupFans ? "" : "\n或者加入主播粉丝团"));
            Gift gift = GiftHelper.getInstance().getGiftByGiftSn(resultData.giftSn);
            if (gift != null) {
                // An existing fan gets a single send-gift button with the gift's price; otherwise
                // the join and send buttons appear side by side.
                if (resultData.isGroupFans) {
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(String.format(Locale.getDefault(), "赠送%s(%d钻石)", gift.giftName, gift.giftSendCurrency));
                    confirmLeftButton.setVisibility(View.GONE);
                    confirmRightButton.setVisibility(View.GONE);
                } else {
                    confirmButton.setVisibility(View.GONE);
                    IAppStartManager appManager = ApplicationUtils.getStartManager();
                    // 加入粉丝团价格
                    String price = "10";
                    if (appManager != null) {
                        String priceGroup = appManager.getJoinAnchorGroup();
                        // "20_30" splits into two parts, so price becomes "20"; "20" alone is one
                        // part, so "10" is kept.
                        String[] prices = priceGroup.split("_");
                        if (prices.length > 1) {
                            price = prices[0];
                        }
                    }
                    confirmLeftButton.setText(String.format(Locale.getDefault(), "加入粉丝团(%s钻石)", price));
                    confirmLeftButton.setVisibility(View.VISIBLE);
                    confirmRightButton.setText(String.format(Locale.getDefault(), "赠送%s(%d钻石)", gift.giftName, gift.giftSendCurrency));
                    confirmRightButton.setVisibility(View.VISIBLE);
                }
            }
            reportEventShow("1");
        }


        // Runs after every branch, including unknown types, so outside a room descView is hidden
        // and only the close-style button remains.
        if (TextUtils.isEmpty(roomId)) {
            descView.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText("我知道了");
            confirmLeftButton.setVisibility(View.GONE);
            confirmRightButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // A second fast click on the same view id is ignored.
        if (ViewUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.confirmButton) {
            // refreshUI has already relabelled this button for the no-room case, so pressing it
            // only closes the dialog.
            if (TextUtils.isEmpty(roomId)) {
                // 没有进房间，直接关闭弹窗
                dismiss();
                return;
            }

            if (TextUtils.equals(packageProp.propType, "101")) {
                // A forwardPath of 1 only reports and closes; any other value also posts
                // LotteryOpenEvent.
                if (resultData.forwardPath == 1) {
                    reportEventClick("0", "0");
                    dismiss();
                } else {
                    reportEventClick("0", "1");
                    EventBusUtils.post(new LotteryOpenEvent());
                    dismiss();
                }
            } else if (TextUtils.equals(packageProp.propType, "102")) {
                // Sends the same report and SendGiftEvent as confirmRightButton, so both routes to
                // sending the gift count as button type "3".
                reportEventClick("1", "3");
                // 直接赠送礼物
                EventBusUtils.post(new SendGiftEvent(resultData.giftSn));
                dismiss();
            } else if (TextUtils.equals(packageProp.propType, "100")) {
                reportEventClick("2", "4");
                //弹出礼物面板
                GiftPanelDialogShowEvent panelDialogShowEvent = new GiftPanelDialogShowEvent();
                panelDialogShowEvent.setPosition(1);
                // Preselects the received gift in the gift panel by its propSn.
                panelDialogShowEvent.setGiftSn(packageProp.propSn);
                //礼物弹窗的内容形式
                panelDialogShowEvent.setGiftTipsType(1);
                EventBusUtils.post(panelDialogShowEvent);
                dismiss();
            }
        } else if (v.getId() == R.id.confirmLeftButton) {
            reportEventClick("1", "2");
            // 加入粉丝团
            EventBusUtils.post(new JoinFansEvent());
            dismiss();
        } else if (v.getId() == R.id.confirmRightButton) {
            reportEventClick("1", "3");
            // 直接赠送礼物
            EventBusUtils.post(new SendGiftEvent(resultData.giftSn));
            dismiss();
        }
    }

    /**
     * The bag type is "2" for prop type "100", "0" for "101" and "1" for "102".
     */
    private void reportEventShow(String bagtype) {
        ReportUtils.createBuild().page("/page/live").event("recharge_bag_success_show").action("show")
                .appendExtendInfo("recharge_bagtype", bagtype)
                .report();
    }

    /**
     * The (bagtype, button) pairs sent are ("0","0") and ("0","1") for coins, ("1","2") and
     * ("1","3") for diamonds, and ("2","4") for gifts.
     */
    private void reportEventClick(String bagtype, String type) {
        ReportUtils.createBuild().page("/page/live").event("recharge_bag_success_click").action("click")
                .appendExtendInfo("recharge_bagtype", bagtype)
                .appendExtendInfo("recharge_bag_success_buttontype", type)
                .report();
    }
}
