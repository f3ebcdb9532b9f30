/*
 * Shows a full-screen first-recharge gold coin dialog whose background image URL comes from
 * ConsumeConfigManager. Tapping the image posts OpenRechargeEvent and closes the dialog. The close
 * button first swaps in a retention image and closes only on a second tap. While started, the
 * dialog is registered on EventBus so that a RechargeSuccessEvent closes it. From onStart until
 * onDismiss it marks itself as shown in DialogShowManager, and each image display and image tap is
 * reported with its own key.
 */
package com.valrotor.biz.firstpay;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.event.recharge.OpenRechargeEvent;
import com.minoto.biz.base.event.recharge.RechargeSuccessEvent;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.wallet.ConsumeConfigManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首充金币弹窗
 */
public class FirstRechargeJbDialog extends BaseSoulCustomDialog {


    private ImageView ivClose;
    private NetworkImageView ivBg;
    private String roomId;
    private String zhuboUserId;
    /**
     * False until the first close tap. Once true, the close button dismisses the dialog and an
     * image tap reports the continue key instead of the initial one.
     */
    private boolean isRefuse;

    private FirstPayViewModel mFirstPayViewModel;

    public static FirstRechargeJbDialog newInstance(String roomId, String zhuboUserId) {
        FirstRechargeJbDialog firstRechargeJbDialog = new FirstRechargeJbDialog();
        firstRechargeJbDialog.roomId = roomId;
        firstRechargeJbDialog.zhuboUserId = zhuboUserId;
        return firstRechargeJbDialog;
    }

    @Override
    protected int setUpLayoutId() {
        return R.layout.biz_live_layout_dialog_first_recharge_jb;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        ivClose = (ImageView) holder.getView(R.id.iv_close);
        ivBg = (NetworkImageView) holder.getView(R.id.iv_bg);
        ivClose.setOnClickListener(v -> {
            // Without this guard, a quick double tap would swap in the retention image and then
            // dismiss at once.
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            // 第一次关闭时切换为挽留图，再次关闭才真正关闭
            if (!isRefuse) {
                isRefuse = true;
                ivBg.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                        .setImage(ConsumeConfigManager.getInstance().getFirstChargeJbDialogRefuseBgUrl());
                reportShow("recharge_first_gold2_show");
            } else {
                dismissAllowingStateLoss();
            }
        });
        ivBg.setOnClickListener(v -> {
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            EventBusUtils.post(new OpenRechargeEvent());
            dismissAllowingStateLoss();
            // The report key depends on isRefuse: before any close tap it is
            // recharge_first_gold_coin_gowin, and after the retention image it is
            // recharge_first_gc_continue.
            reportClick(isRefuse ? "recharge_first_gc_continue" : "recharge_first_gold_coin_gowin");
        });
        ivBg.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                .setImage(ConsumeConfigManager.getInstance().getFirstChargeJbDialogBgUrl());
        reportShow("recharge_first_gold_show");

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
        // The background is black at 0xB3 alpha (about 70%), which does the dimming because
        // initData sets the dim amount to 0.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        // Set true on every start and cleared only in onDismiss.
        DialogShowManager.getInstance().setFirstPayJbDialogShow(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After onStop the dialog is unregistered, so a RechargeSuccessEvent posted while it is
        // stopped is not received.
        EventBusUtils.unRegister(this);
    }

    @Override
    protected void initData() {
        if (getActivity() != null) {
            mFirstPayViewModel = ViewModelProviders.of(getActivity()).get(FirstPayViewModel.class);
        }
        setSize(1, 1);
        setGravity(3);
        setDimAmout(0f);
        // Outside taps do not close the dialog; it is closed by the close flow, an image tap or a
        // recharge success.
        setOutCancel(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeSuccessEvent event) {
        dismissAllowingStateLoss();
        isRefuse = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogShowManager.getInstance().setFirstPayJbDialogShow(false);
        IPassiveDialogApi dialogApi = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (dialogApi != null) {
            // After clearing its own shown flag, asks the passive-dialog module, if one is
            // registered, to dismiss with the value 30.
            dialogApi.dismiss(30);
        }
    }
    
}
