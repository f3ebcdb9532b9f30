/*
 * A fixed-width confirm dialog with a title, content, cancel and confirm buttons and a checkbox,
 * built from its layout by every constructor through init. The checkbox starts from the
 * SP_PIP_NEVER_REMIND preference and defaults to checked. The dialog does not write the value
 * back, so callers read it through getCheckBox. Title and content become visible when set. Callers
 * attach the confirm action, and can replace the cancel action, through the setters.
 */
package com.valrotor.biz.firstpay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minoto.biz.base.utils.SPUtils;
import com.valrotor.live.R;

public class PipQiongDialog extends Dialog {

    private TextView mCancelTv;
    private TextView mConfirmTv;
    private TextView mTitle;
    private TextView mContentTv;
    private View mRootView;
    private CheckBox checkBox;
    /**
     * Holds the preference value read in init; it is not updated when the box is toggled.
     */
    boolean isChecked;

    public PipQiongDialog(@NonNull Context context) {
        super(context, R.style.BizLiveCustomProgressDialog);
        init(context);
    }

    public PipQiongDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }


    protected PipQiongDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width comes from a dimension resource, and the window background is cleared to
        // transparent.
        if (getWindow() != null) {
            WindowManager.LayoutParams lps = getWindow().getAttributes();
            lps.width = getContext().getResources().getDimensionPixelOffset(R.dimen.biz_live_dip288);
            getWindow().setAttributes(lps);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void init(@NonNull Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.biz_live_dialog_qiong, null);
        mCancelTv = mRootView.findViewById(R.id.dialog_cancel_id);
        mConfirmTv = mRootView.findViewById(R.id.dialog_confirm_id);
        mTitle = mRootView.findViewById(R.id.dialog_title_id);
        mContentTv = mRootView.findViewById(R.id.dialog_content_id);
        checkBox = mRootView.findViewById(R.id.cb);
        isChecked = SPUtils.getSharedBooleanData("SP_PIP_NEVER_REMIND", true);
        checkBox.setChecked(isChecked);
        // Back press cancels the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(mRootView);
        // Default cancel action; setOnCancelClickListener replaces it, so a replacement must
        // dismiss on its own if that is wanted.
        mCancelTv.setOnClickListener((v) -> PipQiongDialog.this.dismiss());

    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string and delegates, so the int form also makes the title visible.
        setTitle(getContext().getResources().getString(titleId));
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        mContentTv.setVisibility(View.VISIBLE);
        mContentTv.setText(content);
    }

    public void setConfirmText(String confirmText) {
        // init sets no confirm listener, so the confirm action comes only from
        // setOnConfirmClickListener.
        mConfirmTv.setText(confirmText);
    }


    public void setOnConfirmClickListener(View.OnClickListener listener) {
        mConfirmTv.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        mCancelTv.setOnClickListener(listener);
    }
}
