/*
 * Full-screen recharge lucky bag promotion built on BaseSoulCustomDialog and created through
 * newInstance with a room id and an anchor user id. convertView binds the close button and a
 * background image taken from LuxuryStatusManager's status bean. Tapping the image posts
 * OpenRechargeEvent, reports a click and closes the dialog. Each close also notifies the
 * passive-dialog module through IPassiveDialogApi.
 */
package com.minoto.biz.wallet.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.event.recharge.OpenRechargeEvent;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.biz.wallet.R;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;

/**
 * 充值福袋弹窗
 */
public class RechargeLuckyBagDialog extends BaseSoulCustomDialog {
    private ImageView ivClose;
    private NetworkImageView ivBg;
    private String roomId;
    private String zhuboUserId;

    public static RechargeLuckyBagDialog newInstance(String roomId, String zhuboUserId) {
        RechargeLuckyBagDialog dialog = new RechargeLuckyBagDialog();
        dialog.roomId = roomId;
        dialog.zhuboUserId = zhuboUserId;
        return dialog;
    }

    @Override
    protected int setUpLayoutId() {
        return R.layout.biz_live_layout_dialog_recharge_lucky_bag;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        ivClose = (ImageView) holder.getView(R.id.iv_close);
        ivBg = (NetworkImageView) holder.getView(R.id.iv_bg);
        ivClose.setOnClickListener(v -> {
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            this.dismiss();
        });
        ivBg.setOnClickListener(v -> {
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            EventBusUtils.post(new OpenRechargeEvent());
            reportEvent(2);
            this.dismiss();
        });
        // The placeholder is set before the status bean is read; if reading the bean or loading
        // the image throws, the exception is printed and the dialog still opens.
        try {
            ivBg.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent)
                    .setImage(LuxuryStatusManager.getInstance().getLuxuryStatusBean().activityImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // With the dim amount set to 0 in initData, this translucent black window background
        // supplies the backdrop. A show report is sent on every onStart.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        reportEvent(1);

    }

    @Override
    protected void initData() {
        // Fills the screen, is anchored at the bottom, has no dim, and is not cancelled by outside
        // taps.
        setSize(MATCH_PARENT, MATCH_PARENT);
        setGravity(BOTTOM);
        setDimAmout(0f);
        setOutCancel(false);
    }

    private void reportEvent(int type) {
        // A type of 1 reports a show; any other value reports a click.
        String eventName = type == 1 ? "recharge_bag_view_show" : "recharge_bag_view_click";
        String action = type == 1 ? "show" : "click";
        ReportUtils.createBuild().page("/page/live").event(eventName).action(action).report();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The module is looked up on every dismiss and skipped if absent; otherwise it is given
        // dismiss(20).
        IPassiveDialogApi api = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (api != null) {
            api.dismiss(20);
        }

    }
}
