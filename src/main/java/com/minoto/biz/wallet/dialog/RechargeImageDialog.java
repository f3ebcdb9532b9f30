/*
 * Shows one recharge promotion image in a dialog and keeps the latest instance in a static field.
 * showImageDialog closes any dialog that is still showing, creates and shows a new one, and then
 * sets its jump url and loads the image. Tapping the image while DialogShowManager's first-charge
 * flag is set clears the flag, reports and closes. With the flag off, the tap opens the jump url
 * in UqBrowserActivity and then closes. The close button also clears the flag, and dismiss empties
 * the static field.
 */
package com.minoto.biz.wallet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.wallet.R;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.utils.ActivityUtils;

public class RechargeImageDialog extends BaseDialog {

    /**
     * Holds the dialog created by the latest showImageDialog call; dismiss sets it back to null.
     */
    private static RechargeImageDialog rechargeImageDialog = null;
    private ImageView imageClose;
    private ImageView imageContent;

    /**
     * 图片跳转Url
     */
    private String jumpUrl;
    /**
     * 背景图的url,
     */
    private String bgImgUrl;

    public static void showImageDialog(Context context, String jumpUrl, String imgUrl) {
        if (context == null) {
            return;
        }

        if (rechargeImageDialog != null && rechargeImageDialog.isShowing()) {
            // The old dialog is dismissed only while its owner activity still exists; the
            // reference is dropped either way.
            if (ActivityUtils.checkActivityExist(rechargeImageDialog.getOwnerActivity())) {
                rechargeImageDialog.dismiss();
            }
            rechargeImageDialog = null;
        }
        rechargeImageDialog = new RechargeImageDialog(context);
        // show() runs before jumpUrl and the image are set; the null check skips the image load if
        // imageContent has not been bound by then.
        rechargeImageDialog.show();
        rechargeImageDialog.setCanceledOnTouchOutside(true);
        rechargeImageDialog.setCancelable(true);
        rechargeImageDialog.jumpUrl = jumpUrl;
        if (rechargeImageDialog.imageContent != null) {
            // Concatenating with "" makes a null imgUrl become the text "null" instead of passing
            // null to the loader.
            ImageLoader.with(context).load(imgUrl + "").into(rechargeImageDialog.imageContent);
        }

        if (DialogShowManager.getInstance().isFirstChargeJb()) {
            ReportUtils.reportEventDelay("/page/live", "recharge_first_gold3_show", "show");
        }
    }


    public RechargeImageDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_recharge_img_dialog;
    }

    /**
     * Each time the dialog starts, the window is resized to wrap its content, and new layout
     * params are created if the window has none.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes == null) {
                attributes = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                );
            }
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void bindUiEvent() {
        imageContent.setOnClickListener(view -> {
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            // While the first-charge flag is set, a tap clears it, closes and reports, and it
            // never opens jumpUrl.
            if (DialogShowManager.getInstance().isFirstChargeJb()) {
                DialogShowManager.getInstance().setFirstChargeJb(false);
                dismiss();
                ReportUtils.createBuild().isDelay(false).event("recharge_first_gc_earn").page("/page/live").action("click").report();
                return;
            }
            DialogShowManager.getInstance().setFirstChargeJb(false);
            if (!TextUtils.isEmpty(jumpUrl)) {
                // Without a context the tap returns here, so the dialog stays open.
                if (getDlgContext() == null) {
                    return;
                }
                ReportUtils.createBuild().page("/page/live").event("recharge_view_click").report();
                Bundle bundle = new Bundle();
                bundle.putString("webview_url", jumpUrl);
                UqBrowserActivity.startActivity(getDlgContext(), bundle);
            }
            dismiss();
        });


        imageClose.setOnClickListener(view -> {
            dismiss();
            DialogShowManager.getInstance().setFirstChargeJb(false);
        });
    }

    @Override
    public void initView() {
        super.initView();
        imageClose = (ImageView) findViewById(R.id.biz_liveImageClose);
        imageContent = (ImageView) findViewById(R.id.biz_liveImageContent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        rechargeImageDialog = null;
    }
}
