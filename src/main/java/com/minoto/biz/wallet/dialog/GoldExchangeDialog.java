/*
 * A confirm/cancel dialog built directly on Dialog. Every constructor inflates the layout and sets
 * it as content at once, so callers can fill in the title, content and confirm text and attach
 * listeners before show(). The close view and the cancel button dismiss by default, while the
 * confirm button does nothing until a listener is supplied. onCreate then sets the window width
 * and a transparent background.
 */
package com.minoto.biz.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.wallet.R;

public class GoldExchangeDialog extends Dialog {

    private View mRootView;
    private TextView mTitle;
    private TextView mContentTv;
    private TextView mConfirmTv;
    private TextView mCancelTv;
    private View viewClose;

    public GoldExchangeDialog(Context context) {
        super(context, R.style.BizLiveCustomProgressDialog);
        init(context);
    }

    public GoldExchangeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected GoldExchangeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenUtil.dip2px(288);
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Called from each of the three constructors before any setter can run, so the view fields the
     * setters use are already assigned.
     */
    private void init(final Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.biz_live_dialog_gold_exhchange, null);
        mCancelTv = mRootView.findViewById(R.id.dialog_cancel_id);
        viewClose = mRootView.findViewById(R.id.viewClose);
        mConfirmTv = mRootView.findViewById(R.id.dialog_confirm_id);
        mTitle = mRootView.findViewById(R.id.dialog_title_id);
        mContentTv = mRootView.findViewById(R.id.dialog_content_id);

        // A back press cancels the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(mRootView);
        viewClose.setOnClickListener(v -> dismiss());
        mCancelTv.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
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
        mConfirmTv.setText(confirmText);
    }

    public void setOnConfirmClickListener(View.OnClickListener onClickListerner) {
        mConfirmTv.setOnClickListener(onClickListerner);
    }

    /**
     * Replaces the default dismiss listener, so a caller's listener must dismiss the dialog itself
     * if it should close.
     */
    public void setOnCancelClickListener(View.OnClickListener onClickListerner) {
        mCancelTv.setOnClickListener(onClickListerner);
    }

}
