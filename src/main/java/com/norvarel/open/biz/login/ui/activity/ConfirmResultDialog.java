/*
 * Builds a result dialog from login_dialog_confirm_result, whose views ButterKnife binds in the
 * constructor, with chained setters for title, text, icon and button labels. onClick turns any
 * clicked view into one action: confirm for du_btn_confirm and cancel for every other id, such as
 * the close icon. The dialog dismisses itself before the listener runs.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.open.biz.login.ui.R;

/**
 * Result of a failed login with one way out (confirm) and cancel. The listener gets
 * ACTION_CANCEL for cancel or close, ACTION_CONFIRM for confirm.
 */
public class ConfirmResultDialog extends LoginOverlayDialog {

    public static final int ACTION_CANCEL = 1;
    public static final int ACTION_CONFIRM = 2;

    public interface ActionListener {
        void onAction(int action);
    }

    ImageView mDcrImgTitle;
    ImageView mDcrImgClose;
    TextView mDcrTextTitle;
    TextView mDcrTextDesc;
    Button mDuBtnConfirm;
    Button mDuBtnCancel;
    View mDuViewBtnDiving;
    View mDuViewBtnTopDiving;

    private ActionListener actionListener;

    public ConfirmResultDialog(Context context) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.login_dialog_confirm_result);
        ButterKnife.bind(this);
        // Only taps outside are blocked here; cancelability by other means is left as the base
        // dialog sets it.
        setCanceledOnTouchOutside(false);
    }

    public ConfirmResultDialog setTitle(String title) {
        mDcrTextTitle.setText(title);
        // An empty or null title hides the title view, and a non-empty one shows it again.
        mDcrTextTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmResultDialog setDesc(String desc) {
        mDcrTextDesc.setText(desc);
        return this;
    }

    public ConfirmResultDialog setTitleIcon(int resId) {
        mDcrImgTitle.setImageResource(resId);
        return this;
    }

    public ConfirmResultDialog setCancelText(String text) {
        mDuBtnCancel.setText(text);
        return this;
    }

    public ConfirmResultDialog setConfirmText(String text) {
        mDuBtnConfirm.setText(text);
        return this;
    }

    public ConfirmResultDialog setActionListener(ActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    public void onClick(View view) {
        // Any id other than du_btn_confirm counts as cancel.
        int action = view.getId() == R.id.du_btn_confirm ? ACTION_CONFIRM : ACTION_CANCEL;
        dismiss();
        // With no listener set, a click only dismisses.
        if (actionListener != null) {
            actionListener.onAction(action);
        }
    }
}
