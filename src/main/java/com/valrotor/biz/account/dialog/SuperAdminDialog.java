/*
 * A tappable overlay panel with four admin actions, each confirmed through a shared confirmation
 * dialog before a message goes to the room's activity handler. Tapping an action label maps it to
 * a type code from 1 to 4, and showDialog uses that code to pick the dialog text and the message
 * what. Tapping the empty backdrop just hides the panel. The confirm handler reads parentView, so
 * setParentView must be called before any confirmation is made.
 */
package com.valrotor.biz.account.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.dialog.CustomDialog;
import com.valrotor.biz.bar.VideoContentView;
import com.valrotor.live.R;

public class SuperAdminDialog extends RelativeLayout implements View.OnClickListener {
    private TextView mTitleView;
    private TextView mAdminView;
    private TextView mCancelAdminView;
    private TextView mAdminCloseView;

    private View mEmptyView;

    private View mRootView;

    private Context mContext;
    private CustomDialog mCustomDialog;

    private TextView mAdminBannerView;
    VideoContentView parentView;

    public SuperAdminDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SuperAdminDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperAdminDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to the panel itself. The
     * panel is then registered as the click listener for all five tappable views, so onClick must
     * tell them apart by identity.
     */
    public void init(Context context) {
        mContext = context;
        // Because a non-null root is passed, inflate returns that root, so mRootView is this panel
        // and not a separate child.
        mRootView = LayoutInflater.from(context).inflate(R.layout.biz_live_dialog_admin, this);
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

    /**
     * GONE also removes the panel from layout, unlike INVISIBLE.
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * The dialog and its cancel and confirm labels are created only once and then reused. The
     * content and the confirm listener are set again on every call. For example, type 3 shows the
     * close-room text, and confirming it sends MSG_SUPER_CLOSE_ROOM_WHAT. A type outside 1 to 4
     * keeps the previous content, and confirming it only dismisses.
     */
    public void showDialog(final int type) {
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(mContext);
            mCustomDialog.setCancel(R.string.biz_live_cancel);
            mCustomDialog.setConfirm(R.string.biz_live_lianmai_dialog_confirm);
        }
        if (type == 1) {
            mCustomDialog.setContent(R.string.biz_live_room_admin_warning_dialog);
        } else if (type == 2) {
            mCustomDialog.setContent(R.string.biz_live_room_cancel_admin_warning_dialog);
        } else if (type == 3) {
            mCustomDialog.setContent(R.string.biz_live_room_admin_closeroom_dialog);
        } else if (type == 4) {
            mCustomDialog.setContent(R.string.biz_live_room_admin_banner_live_dialog);
        }
        // The listener is replaced on each call so that it captures the current type and not the
        // one from an earlier call.
        mCustomDialog.setOnConfirmClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no handler, this returns before dismiss, so the dialog stays open.
                if (parentView.getActivityHandler() == null) return;
                if (type == 1) {
                    parentView.getActivityHandler().obtainMessage(HandlerWhats.MSG_SUPER_ADMIN_WHAT).sendToTarget();
                } else if (type == 2) {
                    parentView.getActivityHandler().obtainMessage(HandlerWhats.MSG_SUPER_CANCEL_ADMIN_WHAT).sendToTarget();
                } else if (type == 3) {
                    parentView.getActivityHandler().obtainMessage(HandlerWhats.MSG_SUPER_CLOSE_ROOM_WHAT).sendToTarget();
                } else if (type == 4) {
                    parentView.getActivityHandler().obtainMessage(HandlerWhats.MSG_SUPER_BANNER_LIVE_WHAT).sendToTarget();
                }
                mCustomDialog.dismiss();
            }
        });
        mCustomDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == mAdminView) {
            showDialog(1);
        } else if (v == mCancelAdminView) {
            showDialog(2);
        } else if (v == mAdminCloseView) {
            showDialog(3);
        } else if (v == mAdminBannerView) {
            showDialog(4);
        } else if (v == mEmptyView) {
            setVisibility(GONE);
        }
    }

    public void setParentView(VideoContentView parentView) {
        this.parentView = parentView;
    }
}
