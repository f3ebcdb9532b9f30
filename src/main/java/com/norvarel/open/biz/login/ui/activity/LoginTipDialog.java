/*
 * Inflates login_dialog_tip and looks up its five views into final fields, so subclass
 * constructors can set text and icon right after super. Both buttons dismiss first and then call
 * confirm or cancel on baseDialogCallBack from LoginBaseDialog, when one is set. hideCancel gives
 * the one-button form.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.R;

/**
 * Icon, title, text and confirm/cancel buttons; the buttons close it and call
 * baseDialogCallBack. Shown on top of other dialogs.
 */
abstract class LoginTipDialog extends LoginOverlayDialog {

    protected final ImageView ivIcon;
    protected final TextView tvTitle;
    protected final TextView tvContent;
    protected final Button btnConfirm;
    protected final Button btnCancel;

    LoginTipDialog(Context context) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.login_dialog_tip);
        ivIcon = findViewById(R.id.login_tip_icon);
        tvTitle = findViewById(R.id.login_tip_title);
        tvContent = findViewById(R.id.login_tip_content);
        btnConfirm = findViewById(R.id.login_tip_confirm);
        btnCancel = findViewById(R.id.login_tip_cancel);
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            // With no callback set, a tap only dismisses.
            if (baseDialogCallBack != null) {
                baseDialogCallBack.confirm();
            }
        });
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (baseDialogCallBack != null) {
                baseDialogCallBack.cancel();
            }
        });
    }

    protected void hideCancel() {
        // GONE rather than INVISIBLE, so the cancel button takes no space in the layout.
        btnCancel.setVisibility(View.GONE);
    }
}
