/*
 * A dialog with an open button and a close icon. Each control first asks the dialog to dismiss and
 * then reports its click to an optional listener. bindUiEvent uses the views looked up in
 * initView, so it relies on initView having run first. On start, the window gets a transparent
 * background and a fixed size of 296 by 319 dp.
 */
package com.valrotor.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.stream.R;

public class OpenLiveCheckPermissionDialog extends BaseDialog {
    private TextView mTvOpen;
    private ImageView mIvClose;
    private OnClickListener mListener;


    public void setClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    public OpenLiveCheckPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initView() {
        super.initView();
        mIvClose = findViewById(R.id.iv_close);
        mTvOpen = findViewById(com.valrotor.live.app.R.id.tvCheckPermission);
    }

    @Override
    public void bindUiEvent() {
        // Dismissal is requested before the listener is called. With no listener, the click only
        // closes the dialog.
        mTvOpen.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onOpenBtnClicked();
            }
        });

        mIvClose.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCloseBtnClicked();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both dimensions are converted from dp to pixels using the dialog's own context.
            getWindow().setLayout(ScreenUtil.dip2px(getContext(), 296),
                    ScreenUtil.dip2px(getContext(), 319));
        }
    }

    @Override
    public int getContentLayoutId() {
        return com.valrotor.live.app.R.layout.biz_live_open_live_check_permission;
    }

    public interface OnClickListener {
        void onOpenBtnClicked();

        void onCloseBtnClicked();
    }
}
