/*
 * Plain dialog that shows one formatted broadcast message with a confirm button. The static
 * showDialog dismisses any earlier instance and keeps the new one in a static field. It stores the
 * message before calling show, so onStart can size the window and fill in the text. The confirm
 * button only dismisses the dialog.
 */
package com.valrotor.biz.noble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.gift.widget.broadcast.BroadcastFormatUtils;
import com.valrotor.stream.R;

public class HostOpenNotifyDialog extends BaseDialog {
    private ImageView btnConfirm;
    private TextView tvDes;
    private BaseAllStateMessage baseAllStateMessage;
    /**
     * Single shared instance, replaced on each showDialog call.
     */
    private static HostOpenNotifyDialog hostOpenNotifyDialog;

    public HostOpenNotifyDialog(@NonNull Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    public static void showDialog(Context context, BaseAllStateMessage baseAllStateMessage) {
        if (context == null) {
            return;
        }

        if (hostOpenNotifyDialog != null) {
            try {
                hostOpenNotifyDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The previous dialog's window is already detached.
            }
            // Cleared even when dismiss threw, so the new dialog always replaces it.
            hostOpenNotifyDialog = null;
        }

        hostOpenNotifyDialog = new HostOpenNotifyDialog(context);
        // Set before show so that updateUi, called from onStart, finds the message.
        hostOpenNotifyDialog.baseAllStateMessage = baseAllStateMessage;
        hostOpenNotifyDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Fixed size of 278 by 238 dp.
            layoutParams.width = ScreenUtils.dip2px(278);
            layoutParams.height = ScreenUtils.dip2px(238);
            getWindow().setAttributes(layoutParams);
        }
        updateUi();
    }

    private void updateUi() {
        // If the message or its broadcast config is null, the text view keeps its layout text.
        if (baseAllStateMessage != null && baseAllStateMessage.broadcastConfig != null) {
            SpannableStringBuilder ss = BroadcastFormatUtils.formatText(true, baseAllStateMessage.broadcastConfig);
            ViewUtils.setText(tvDes, ss);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The description and the button are found through different generated R classes.
        tvDes = (TextView) findViewById(com.valrotor.live.R.id.tv_des);
        btnConfirm = (ImageView) findViewById(com.valrotor.live.app.R.id.btn_confirm);
    }

    @Override
    public void bindUiEvent() {
        // Only dismisses; the static field still refers to this dialog until the next showDialog
        // call.
        btnConfirm.setOnClickListener(v -> {
            HostOpenNotifyDialog.this.dismiss();
        });
    }

    @Override
    public int getContentLayoutId() {
        return com.valrotor.live.app.R.layout.biz_live_noble_open_notify_dlg;
    }
}
