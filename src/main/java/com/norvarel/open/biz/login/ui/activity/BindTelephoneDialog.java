/*
 * Shows the bind-phone prompt laid out by login_dialog_bind_telephone, with its views filled by
 * ButterKnife. onViewClicked closes the dialog for any view. Only the bind button then goes on to
 * JFBindTelActivity.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.round.RoundRelativeLayout;
import com.norvarel.open.biz.login.ui.widget.round.RoundTextView;

/**
 * Asks the user to bind a phone number; "bind" opens the bind-phone screen.
 */
public class BindTelephoneDialog extends LoginOverlayDialog {

    TextView tvTips;
    RoundTextView btnKnown;
    RoundTextView btnBindTelephone;
    LinearLayout llBind;
    RoundRelativeLayout rlContent;
    ImageView imgTop;

    public BindTelephoneDialog(Context context) {
        super(context, R.style.AlphaDialog);
        // The content is set before binding so the views exist when ButterKnife looks them up.
        setContentView(R.layout.login_dialog_bind_telephone);
        ButterKnife.bind(this);
    }

    public void onViewClicked(android.view.View view) {
        // The dialog is dismissed for every view first. Any id other than the bind button only
        // closes it.
        dismiss();
        if (view.getId() == R.id.btn_bind_telephone) {
            // Uses the dialog's stored context to start the bind screen.
            JFBindTelActivity.start(mContext);
        }
    }
}
