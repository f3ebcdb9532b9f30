/*
 * Shows a full-screen, bottom-aligned dialog that moves through three stages, each drawing its
 * background, tip and button images from ConsumeConfigManager: before recharge, refused and
 * recharge succeeded. convertView binds the views and applies the before-recharge stage. The
 * recharge button opens the wallet's recharge dialog. A RechargeSuccessEvent received through
 * EventBus switches to the success stage, whose button closes the dialog and posts
 * GiftPanelDialogShowEvent. The DialogShowManager flag is true from onStart until onDismiss, and
 * the EventBus subscription lasts from onStart to onStop.
 */
package com.valrotor.biz.firstpay;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.event.GiftPanelDialogShowEvent;
import com.minoto.biz.base.event.recharge.RechargeSuccessEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.wallet.ConsumeConfigManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstPayJbDialog extends BaseSoulCustomDialog {
    /**
     * Both ids are set directly on the new instance rather than through an arguments Bundle.
     * roomId is later handed to the recharge dialog.
     */
    public static FirstPayJbDialog newInstance(String roomId, String zhuboUserId) {
        FirstPayJbDialog fragment = new FirstPayJbDialog();
        fragment.roomId =roomId;
        fragment.zhuboUserId =zhuboUserId;
        return fragment;
    }

    private ImageView ivClose;
    private NetworkImageView ivTips;
    private NetworkImageView ivRecharge;
    private NetworkImageView ivBg;
    private FirstPayViewModel mFirstPayViewModel;
    private String roomId;
    private String zhuboUserId;
    /**
     * Starts false. It becomes true on the first close press or on a recharge success, and from
     * then on the close button dismisses the dialog.
     */
    private boolean isRefuse;

    @Override
    protected int setUpLayoutId() {
        return R.layout.biz_live_layout_dialog_first_pay_lottery;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        ivClose = (ImageView) holder.getView(R.id.iv_close);
        ivTips = (NetworkImageView) holder.getView(R.id.iv_tips);
        ivBg = (NetworkImageView) holder.getView(R.id.iv_bg);
        // This image is replaced by applyConsumeConfig at the end of convertView.
        ivBg.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                .setImage("http://cdn.example/biz_live_ic_first_pay_lottery_bg_test.webp");
        ivRecharge = (NetworkImageView) holder.getView(R.id.iv_recharge);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRefuse) {//第一次关闭按钮不为关闭而是拒绝
                    isRefuse = true;
                    // Swaps all three images to the refused variants and reports that view. The
                    // recharge button gets a new listener that reports a different click event but
                    // still opens the recharge dialog.
                    ivBg.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                            .setImage(ConsumeConfigManager.getInstance().getJbRechargeRefuseBgUrl());
                    ivTips.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                            .setImage(ConsumeConfigManager.getInstance().getJbRechargeRefuseTextUrl());
                    ivRecharge.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                            .setImage(ConsumeConfigManager.getInstance().getJbRechargeRefuseButtonUrl());
                    reportShow("recharge_gift2view_show");
                    ivRecharge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportClick("recharge_gift2button_click");
                            showRecharge();
                        }
                    });

                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        // The first recharge listener. It is replaced when the dialog enters the refused stage or
        // the success stage.
        ivRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportClick("recharge_giftbutton_click");
                showRecharge();
            }
        });
        // The before-recharge images are applied last, so they override the background set at the
        // top of this method.
        applyConsumeConfig();
    }

    private void showRecharge() {
        IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if (walletApi != null) {
            // Shows the recharge dialog through the child fragment manager with the room id and
            // the values 10, false and -1. Nothing happens when the wallet module is not found.
            walletApi.showRechargeDialog(getChildFragmentManager(), roomId, 10, false, -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
        // The window colour is set here, after the window exists. initData sets the dim amount to
        // zero, so this colour alone darkens what lies behind the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        DialogShowManager.getInstance().setFirstPayJbDialogShow(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means recharge events are not delivered while the dialog is stopped.
        EventBusUtils.unRegister(this);
    }

    @Override
    protected void initData() {
        if (getActivity() != null) {
            // The ViewModel is scoped to the activity, so this instance is the same one
            // FirstPayUtils clears for that activity. Without an activity, the field stays null.
            mFirstPayViewModel = ViewModelProviders.of(getActivity()).get(FirstPayViewModel.class);
        }
        setSize(MATCH_PARENT, MATCH_PARENT);
        setGravity(BOTTOM);
        setDimAmout(0f);
        setOutCancel(false);
    }

    private void applyConsumeConfig() {
        ivBg.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                .setImage(ConsumeConfigManager.getInstance().getJbRechargeBeforeBgUrl());
        ivTips.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                .setImage(ConsumeConfigManager.getInstance().getJbRechargeBeforeTextUrl());
        ivRecharge.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                .setImage(ConsumeConfigManager.getInstance().getJbRechargeBeforeButtonUrl());
        reportShow("recharge_giftview_show");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeSuccessEvent event) {
        // Marking the dialog as refused makes the close button dismiss it directly rather than
        // switch to the refused stage.
        isRefuse = true;
        ivBg.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                .setImage(ConsumeConfigManager.getInstance().getJbRechargeSuccessBgUrl());
        ivTips.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                .setImage(ConsumeConfigManager.getInstance().getJbRechargeSuccessTextUrl());
        ivRecharge.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                .setImage(ConsumeConfigManager.getInstance().getJbRechargeSuccessButtonUrl());
        reportShow("recharge_giftsuccessview_show");
        // Replaces any earlier recharge listener. The dialog is dismissed before
        // GiftPanelDialogShowEvent is posted.
        ivRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                EventBusUtils.post(new GiftPanelDialogShowEvent());
                reportClick("recharge_giftsuccessbutton_click");
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resets the flag set in onStart, so it is true only while the dialog is up.
        DialogShowManager.getInstance().setFirstPayJbDialogShow(false);
    }
}
