/*
 * Wraps a Dialog around an inflated layout with a title, content text, and cancel and confirm
 * buttons separated by a line. The constructors inflate the layout and cache the views through
 * init. The setters then fill in text and make each part visible, and the divider is shown only
 * once both buttons are visible. The window width is fixed at 288dp in onCreate.
 */
package com.minoto.biz.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.R;

public class CustomDialog extends Dialog {

    private TextView mCancelTv;
    private TextView mConfirmTv;
    private TextView mTitle;

    private TextView mContentTv;
    private View mHorizontalLine;
    private View mRootView;

    private Context mContext;
    private int mWidth;

    public CustomDialog(Context context) {
        // The default constructor applies the BizLiveCustomProgressDialog style; the other
        // constructors take the theme or cancel settings from the caller.
        super(context, R.style.BizLiveCustomProgressDialog);
        init(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // The window is sized to the same 288dp width used for the content layout params, and
            // its background is made transparent so only the inflated layout is drawn.
            attributes.width = ScreenUtil.dp2px(288);
            getWindow().setAttributes(attributes);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void init(Context context) {
        mContext = context;
        mWidth = ScreenUtil.dp2px(288);
        mRootView = LayoutInflater.from(context).inflate(R.layout.biz_live_dialog_custom, null);
        mCancelTv = mRootView.findViewById(R.id.dialog_cancel_id);
        mConfirmTv = mRootView.findViewById(R.id.dialog_confirm_id);
        mTitle = mRootView.findViewById(R.id.dialog_title_id);
        mContentTv = mRootView.findViewById(R.id.dialog_content_id);
        mHorizontalLine = mRootView.findViewById(R.id.horizontal_line);
        // Back press cancels the dialog, while touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mRootView, lp);
        // Default cancel action is dismiss; setOnCancelClickListener replaces this listener, so a
        // new one must dismiss the dialog itself if that is wanted.
        mCancelTv.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(@StringRes int resId){
        // Overrides Dialog.setTitle so the title goes into this layout's title view rather than
        // the window title.
        setTitle(mContext.getResources().getString(resId));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(@StringRes int resId) {
        setContent(mContext.getResources().getString(resId));
    }

    public void setContent(String content) {
        mContentTv.setVisibility(View.VISIBLE);
        mContentTv.setText(content);
    }

    public void setContentGravityLeft() {
        mContentTv.setGravity(Gravity.LEFT);
    }

    public void setConfirm(@StringRes int resId) {
        setConfirm(mContext.getResources().getString(resId));
    }
    public void setConfirm(String text) {
        if (mConfirmTv != null) {
            mConfirmTv.setText(text);
            mConfirmTv.setVisibility(View.VISIBLE);
        }
        // The divider check runs in both setConfirm and setCancel, so it appears whichever button
        // is set last; for example, setCancel then setConfirm shows it on the second call.
        if (mCancelTv != null && mCancelTv.getVisibility() == View.VISIBLE) {
            mHorizontalLine.setVisibility(View.VISIBLE);
        }
    }

    public void setCancel(@StringRes int resId) {
        setCancel(mContext.getResources().getString(resId));
    }
    public void setCancel(String text) {
        if (mCancelTv != null) {
            mCancelTv.setText(text);
            mCancelTv.setVisibility(View.VISIBLE);
        }
        if (mConfirmTv != null && mConfirmTv.getVisibility() == View.VISIBLE) {
            mHorizontalLine.setVisibility(View.VISIBLE);
        }
    }

    public void setCancelGone() {
        // Only the cancel text is hidden; the divider's visibility is left unchanged.
        mCancelTv.setVisibility(View.GONE);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        mConfirmTv.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        mCancelTv.setOnClickListener(listener);
    }
}
