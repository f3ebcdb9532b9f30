/*
 * General confirm/cancel dialog built from one inflated layout holding a title, content text,
 * confirm and cancel labels, and a close icon. Every constructor calls init, which binds the views
 * and sets the content view, so the setters work right after construction. Title and content
 * setters hide their view when given empty text. Cancel and the close icon dismiss the dialog,
 * while confirm does nothing until a listener is set. show and dismiss proceed only while
 * ActivityUtils reports the context's activity as existing.
 */
package com.valrotor.live.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.live.app.R;

public class CustomDialog extends Dialog {
    private Context mContext;
    private View mRootView;
    private int mWidth;
    private TextView mTitle;
    /**
     * These views are package-private so subclasses in this package, such as CancelFollowDialog,
     * can restyle them in an init override.
     */
    TextView mConfirmTv;
    TextView mCancelTv;
    TextView mContentTv;
    ImageView ivClose;

    public CustomDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        // init is called from the constructor, so a subclass override of init runs before that
        // subclass's own field initializers.
        init(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected CustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window itself is set to the same dip280 width. The params given to setContentView
        // size the content inside the window, not the window.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dip280);
        getWindow().setAttributes(layoutParams);
    }

    public void init(Context context) {
        this.mContext = context;
        mWidth = context.getResources().getDimensionPixelOffset(R.dimen.dip280);
        mRootView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
        mCancelTv = mRootView.findViewById(com.valrotor.stream.R.id.dialog_cancel_id);
        ivClose = mRootView.findViewById(com.valrotor.stream.R.id.ivClose);
        mConfirmTv = mRootView.findViewById(com.valrotor.stream.R.id.dialog_confirm_id);
        mTitle = mRootView.findViewById(com.valrotor.stream.R.id.dialog_title_id);
        mContentTv = mRootView.findViewById(com.valrotor.stream.R.id.dialog_content_id);
        setCancelable(true);
        // The back key closes the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(mRootView, params);
        // This default dismiss is replaced by setOnCancelClickListener, because a view keeps only
        // one click listener.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(int resid) {
        // Resource overloads resolve the string through the stored context and then reuse the
        // String version.
        setTitle(mContext.getResources().getString(resid));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        // Null or empty text hides the title. Any other text shows it.
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(int resid) {
        setContent(mContext.getResources().getString(resid));
    }

    public void setContent(String content) {
        // Null or empty text hides the content view.
        mContentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mContentTv.setText(content);
    }

    public void setContentGravityLeft(){
        mContentTv.setGravity(Gravity.LEFT);
    }

    public void setConfirm(int resid) {
        setConfirm(mContext.getResources().getString(resid));
    }

    public void setConfirm(String content) {
        mConfirmTv.setText(content);
        // Confirm becomes visible whenever this is called, even with empty text.
        mConfirmTv.setVisibility(View.VISIBLE);
    }

    public void setCancel(int resid) {
        setCancel(mContext.getResources().getString(resid));
    }

    public void setCancel(String content) {
        mCancelTv.setText(content);
        mCancelTv.setVisibility(View.VISIBLE);
    }

    public void setCloseVisible(){
        ivClose.setVisibility(View.VISIBLE);
        // The close icon gets its dismiss handler only here, when it is made visible.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCancelGone(){
        mCancelTv.setVisibility(View.GONE);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        mConfirmTv.setOnClickListener(listener);
    }

    /**
     * Replaces the default dismiss, so the listener must call dismiss itself if the dialog should
     * close.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        mCancelTv.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        // If the activity is gone, the dismiss is skipped.
        if(ActivityUtils.checkActivityExist(mContext)){
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // If the activity is gone, the show is skipped.
        if(ActivityUtils.checkActivityExist(mContext)){
            super.show();
        }
    }
}
