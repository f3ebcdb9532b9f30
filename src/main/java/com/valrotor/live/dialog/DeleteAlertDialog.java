/*
 * A two-button confirmation dialog. The confirm button notifies an optional listener and then
 * closes the dialog, while cancel only closes it. Each time the dialog starts, its window gets a
 * transparent background and a fixed width of 288 dp.
 */
package com.valrotor.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.live.R;

public class DeleteAlertDialog extends BaseDialog{
    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public DeleteAlertDialog(Context context) {
        super(context);
    }

    @Override
    public void bindUiEvent() {
        // The listener runs before dismiss, so its work happens while the dialog is still showing.
        // With no listener set, the button only closes the dialog.
        findViewById(R.id.confirmView).setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirmed();
            }
            dismiss();
        });
        findViewById(com.valrotor.live.app.R.id.cancelView).setOnClickListener(v -> dismiss());
    }
    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            // The 288 dp width is converted to pixels using the application context. The height
            // keeps whatever the window attributes already held.
            wlp.width = ScreenUtils.dip2px(ApplicationUtils.getApplication(), 288);
            getWindow().setAttributes(wlp);
        }
    }

    @Override
    public int getContentLayoutId() {
        return com.valrotor.live.app.R.layout.biz_live_dialog_delete_live_time_tip;
    }

    public interface OnConfirmListener {
        void onConfirmed();
    }


}
