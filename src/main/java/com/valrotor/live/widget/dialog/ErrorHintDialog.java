/*
 * Single-button notice showing a title, message and confirm label in a fixed-width dialog. The
 * confirm label's click listener, which only dismisses, is attached in onCreate, so it takes
 * effect once the dialog is first shown.
 */
package com.valrotor.live.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public class ErrorHintDialog extends Dialog {
    private Context mContext;
    private View mRootView;
    private int mWidth;
    private TextView mTitle;
    private TextView mConfirmTv;
    private TextView mContentTv;
    Handler  handler;

    public ErrorHintDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        init(context);
    }

    public void setHandler(Handler h) {
       this.handler = h;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window width is set to the dip280 dimension, matching the content width chosen in
        // init.
        layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dip280);
        getWindow().setAttributes(layoutParams);
        // There is no setter for this listener, so confirm always just closes the dialog.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void init(Context context) {
        this.mContext = context;
        mWidth = context.getResources().getDimensionPixelOffset(R.dimen.dip280);
        // Views are bound here, before onCreate, so the setters can be used as soon as the dialog
        // is constructed.
        mRootView = LayoutInflater.from(context).inflate(R.layout.errorhint_dialog_layout, null);
        mConfirmTv = mRootView.findViewById(com.valrotor.stream.R.id.dialog_confirm_id);
        mTitle = mRootView.findViewById(com.valrotor.stream.R.id.dialog_title_id);
        mContentTv = mRootView.findViewById(com.valrotor.stream.R.id.dialog_content_id);
        setCancelable(true);
        // The back key closes the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(mRootView, params);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setConfirm(String content) {
        // Confirm is shown whenever this is called, even with empty text.
        mConfirmTv.setText(content);
        mConfirmTv.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        // The content is shown whenever this is called, even with empty text.
        mContentTv.setVisibility(View.VISIBLE);
        mContentTv.setText(content);
    }
}
