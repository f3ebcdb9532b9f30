/*
 * Shows a confirm/cancel tip dialog at a fixed width and reports analytics events on the
 * /page/live page when it is shown, confirmed or cancelled. initView wires the cancel view to this
 * dialog's own onClick and the confirm view to a lambda that also forwards the click to an
 * optional listener set by the caller.
 */
package com.valrotor.biz.gift.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.live.R;

public class ArGiftTipDialog extends BaseDialog implements View.OnClickListener {

    private View confirm;
    private View cancelView;

    public ArGiftTipDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_dialog_ar_gift_tip;
    }

    @Override
    public void bindUiEvent() {

    }

    @Override
    public void initView() {
        super.initView();
        confirm = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        // Dismisses before forwarding, so the caller's listener runs after the dialog is gone; the
        // listener is read at click time, so it may be set any time before the tap.
        confirm.setOnClickListener((v) -> {
            dismiss();
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(v);
            }
            ReportUtils.createBuild().page("/page/live").event("answer_send_click").report();
        });
    }

    View.OnClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void show() {
        super.show();
        ReportUtils.createBuild().page("/page/live").event("answer_window_show").report();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        ReportUtils.createBuild().page("/page/live").event("answer_undo_click").report();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 296dp converted to pixels for the current display density; the width change is
            // skipped when getWindow() returns null.
            lp.width = ScreenUtils.dip2px(ApplicationUtils.getApplication(), 296.0F);
            getWindow().setAttributes(lp);
        }
    }
}
