/*
 * Confirm and cancel dialog with a title, where the shared layout and style come from here and
 * subclasses give the three texts and handle both button clicks.
 */
package com.valrotor.common_ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.example.lib_common_ui.R;

public abstract class BaseConfirmCancelDialog extends BaseDialog {


    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvTitle;

    public BaseConfirmCancelDialog(@NonNull Context context) {
        super(context, R.style.BaseConfirmCancelDialog);
    }

    @Override
    public void initView() {
        // Runs from BaseDialog's constructor, so getConfirmText, getCancelText and getTitle are
        // called before subclass fields are set; the layout must contain all three ids or setText
        // throws NullPointerException.
        super.initView();
        mTvConfirm = findViewById(R.id.dialog_confirm_id);
        mTvConfirm.setText(getConfirmText());
        mTvCancel = findViewById(R.id.dialog_cancel_id);
        mTvCancel.setText(getCancelText());
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getTitle());
    }

    @Override
    public void bindUiEvent() {
        // Relies on initView having already filled both fields, which the order inside
        // BaseDialog's init guarantees.
        mTvCancel.setOnClickListener(view -> onCancelBtnClicked());
        mTvConfirm.setOnClickListener(view -> onConfirmBtnClicked());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_confirm_cancel_dialog_layout;
    }

    protected abstract String getTitle();

    protected abstract void onCancelBtnClicked();

    protected abstract void onConfirmBtnClicked();

    protected abstract String getCancelText();

    protected abstract String getConfirmText();
}
