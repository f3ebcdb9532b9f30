/*
 * Shows one promotional image dialog at a time, built from a PropagateConfigBean's member config,
 * and replaces any copy already on screen. showImageDialog keeps the live instance in a static
 * field. It copies the jump URL, link type and id onto that instance, loads the image and reports
 * an exposure event. onDetachedFromWindow clears the field again. Tapping the image runs an action
 * chosen by linkType, reports a click with the same id and dismisses the dialog, while the close
 * icon only dismisses.
 */
package com.valrotor.biz.liveroom.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.minoto.biz.base.bean.PropagateConfigBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.event.LotteryDialogShowEvent;
import com.minoto.biz.base.event.OpenNobleGuessDialogEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间充值引导卡片
 */
public class CommonImageDialog extends BaseDialog {
    /**
     * Shared handle to the dialog currently shown, so that a later showImageDialog call can
     * dismiss the earlier one; it is reset to null on detach.
     */
    private static CommonImageDialog rechargeImageDialog;


    private ImageView imageClose;
    private ImageView imageContent;

    private String jumpUrl;
    private int linkType;
    private int dialogId;

    private DialogClickListener dialogClickListener;

    private CommonImageDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }


    /**
     * Returns null and shows nothing when the context, the bean or its member config is null, or
     * when isDataFlag() is false.
     */
    public static CommonImageDialog showImageDialog(Context context, PropagateConfigBean propagateConfigBean) {
        if (context == null) {
            return null;
        }
        if (propagateConfigBean == null || !propagateConfigBean.isDataFlag()) {
            return null;
        }
        PropagateConfigBean.UserMemberPropagateConfigBean userMemberPropagateConfig = propagateConfigBean.getUserMemberPropagateConfig();
        if (userMemberPropagateConfig == null) {
            return null;
        }

        // The old dialog is dismissed only while its owner activity still exists, but the
        // reference is dropped in both cases.
        if (rechargeImageDialog != null && rechargeImageDialog.isShowing()) {
            if (ActivityUtils.checkActivityExist(rechargeImageDialog.getOwnerActivity())) {
                rechargeImageDialog.dismiss();
            }

            rechargeImageDialog = null;
        }

        rechargeImageDialog = new CommonImageDialog(context);
        // show() runs before the fields are filled; those fields are read only later, when the
        // image is tapped.
        rechargeImageDialog.show();
        rechargeImageDialog.setCanceledOnTouchOutside(true);
        rechargeImageDialog.setCancelable(true);
        rechargeImageDialog.jumpUrl = userMemberPropagateConfig.getWebUrl();
        rechargeImageDialog.linkType = userMemberPropagateConfig.getLinkType();
        rechargeImageDialog.dialogId = userMemberPropagateConfig.getId();

        // Image loading is skipped if initView has not yet set imageContent. The "" + prefix turns
        // a null URL into the string "null" instead of passing null.
        if (rechargeImageDialog.imageContent != null) {
            ImageLoader.with(context).load("" + userMemberPropagateConfig.getImgUrl())
                    .into(rechargeImageDialog.imageContent);
        }
        // Exposure is reported once per showImageDialog call, with the config id as text; for
        // example, id 12 is sent as "12".
        ReportUtils.createBuild().event("projectile_window_exposure").appendExtendInfo("projectile_window_id", "" + userMemberPropagateConfig.getId()).report();
        return rechargeImageDialog;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_recharge_img_dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forces the window to wrap its content in both directions, and builds fresh params if the
        // window has none.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            if (attr == null) {
                attr = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);
        }
    }

    @Override
    public void bindUiEvent() {
        imageContent.setOnClickListener((v) -> {
            // Case 0 hands the tap to the external listener, 1 opens jumpUrl in the in-app
            // browser, and 2 and 4 post EventBus events. Any other value does nothing, but the
            // click is still reported and the dialog still closes.
            switch (linkType) {
                case 0:
                    if (dialogClickListener != null) {
                        dialogClickListener.onDialogClick();
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        RoomItem roomItem = null;
                        // The current room is passed only when the dialog's context is a
                        // LiveActivity; otherwise the browser receives null.
                        if (getDlgContext() instanceof LiveActivity) {
                            roomItem = ((LiveActivity) getDlgContext()).getCurrentRoomItem();
                        }
                        UqBrowserActivity.startActivity(getDlgContext(), jumpUrl, roomItem);
                    }
                    break;
                case 2:
                    EventBus.getDefault().post(new LotteryDialogShowEvent().setLotteryFrom(1003));
                    break;
                case 4:
                    EventBus.getDefault().post(new OpenNobleGuessDialogEvent());
                    break;
            }
            ReportUtils.createBuild().event("projectile_window_click").appendExtendInfo("projectile_window_id", "" + dialogId).report();
            dismiss();
        });
        imageClose.setOnClickListener((v) -> dismiss());
    }

    @Override
    public void initView() {
        super.initView();
        imageClose = findViewById(R.id.biz_liveImageClose);
        imageContent = findViewById(R.id.biz_liveImageContent);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the static reference after detach stops it from holding the dialog and its
        // context.
        if (rechargeImageDialog != null) {
            rechargeImageDialog = null;
        }
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public interface DialogClickListener {
        void onDialogClick();
    }
}
