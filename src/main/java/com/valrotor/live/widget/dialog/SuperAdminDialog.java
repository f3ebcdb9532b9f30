/*
 * Provides an overlay panel, inflated into this RelativeLayout, with four admin actions and a
 * blank area. Tapping an action opens a shared confirmation dialog whose text depends on the
 * action. Confirming sends one message per action to the activity handler taken from the parent
 * VideoContentView, and tapping the blank area hides the panel. setParentView has to be called
 * before any confirmation is clicked.
 */
package com.valrotor.live.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;
import com.valrotor.live.widget.VideoContentView;

/**
 * 超管Dialog
 *
 */
public class SuperAdminDialog extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TextView mTitleView;
    private TextView mAdminView;
    private TextView mCancelAdminView;
    private TextView mAdminBannerView;
    private TextView mAdminCloseView;
    private View     mEmptyView;

    private View     mRootView;
    private CustomDialog mCustomDialog;


    VideoContentView parentView;


    public SuperAdminDialog(Context context) {
        super(context);
        init(context);
    }


    public SuperAdminDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public SuperAdminDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * All three constructors call this; inflating with this as the root attaches the layout as
     * children and returns this, so mRootView is the panel itself.
     */
    public void init(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.admin_dialog_layout, this);
        mEmptyView = mRootView.findViewById(R.id.user_dialog_empty);
        mTitleView = (TextView) mRootView.findViewById(R.id.dialog_admin_title_id);
        mAdminView = (TextView) mRootView.findViewById(R.id.admin_warnind_id);
        mCancelAdminView = (TextView) mRootView.findViewById(R.id.admin_cancel_warnind_id);
        mAdminCloseView = (TextView) mRootView.findViewById(R.id.admin_close_id);
        mAdminBannerView = (TextView) mRootView.findViewById(R.id.admin_banner_id);

        mEmptyView.setOnClickListener(this);
        mAdminView.setOnClickListener(this);
        mCancelAdminView.setOnClickListener(this);
        mAdminCloseView.setOnClickListener(this);
        mAdminBannerView.setOnClickListener(this);

    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }


    /**
     * The confirmation dialog is built once on first use and then reused; only its content text
     * and confirm listener change per call. A type outside 1 to 4 leaves the previous content text
     * in place but still shows the dialog.
     */
    public void showDialog(final int type) {
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(mContext);
            mCustomDialog.setCancel(R.string.cancel);
            mCustomDialog.setConfirm(R.string.live_lianmai_dialog_confirm);
        }

        if (type == 1) {
            mCustomDialog.setContent(R.string.room_admin_warning_dialog);
        } else if (type == 2) {
            mCustomDialog.setContent(R.string.room_cancel_admin_warning_dialog);
        } else if (type == 3) {
            mCustomDialog.setContent(R.string.room_admin_closeroom_dialog);
        } else if (type == 4){
            mCustomDialog.setContent(R.string.room_admin_banner_live_dialog);
        }

        // A new listener replaces the previous one on each call, so the type it captures is the
        // one last passed to showDialog.
        mCustomDialog.setOnConfirmClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // When no handler is available the click returns before dismiss, so the
                // confirmation dialog stays open.
                if(parentView.getActivityHandler() == null){
                    return;
                }

                // Each type maps to its own what value; the message carries no payload and goes to
                // the handler it was obtained from.
                if (type == 1) {
                    //设置超管
                    parentView.getActivityHandler().obtainMessage(377).sendToTarget();
                } else if (type == 2) {
                    //取消超管
                    parentView.getActivityHandler().obtainMessage(384).sendToTarget();
                } else if (type == 3) {
                    //关闭直播间
                    parentView.getActivityHandler().obtainMessage(385).sendToTarget();
                } else if (type == 4){
                    //禁播
                    parentView.getActivityHandler().obtainMessage(386).sendToTarget();
                }
                mCustomDialog.dismiss();

            }
        });
        mCustomDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by identity against the five views given this listener in init.
        if (view == mAdminView) {// 设置超管
            showDialog(1);
        } else if (view == mCancelAdminView) {// 取消超管
            showDialog(2);
        } else if (view == mAdminCloseView) {// 关闭直播间
           showDialog(3);
        } else if (view == mAdminBannerView) {// 禁播
            showDialog(4);
        } else if (view == mEmptyView) {// 点击空白处隐藏
            setVisibility(View.GONE);
        }
    }


    public void setParentView(VideoContentView parentView) {
        this.parentView = parentView;
    }
}
