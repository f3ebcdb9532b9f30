package com.valrotor.live.business.real_time_connection.guest.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valrotor.common_ui.dialog.BaseConfirmCancelDialog;
import com.valrotor.live.business.real_time_connection.guest.GuestRtcContract;

/**
 * A guest-only confirm dialog shown while a connection application is pending. Confirm asks the
 * presenter to close the pending request and then dismisses, while cancel only dismisses.
 */
public class ExitWaitingConnectionDialog extends BaseConfirmCancelDialog {

    private GuestRtcContract.Presenter mGuestPresenter;

    public ExitWaitingConnectionDialog(@NonNull Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        this.mGuestPresenter = presenter;
    }

    @Override
    protected void onConfirmBtnClicked() {
        // A null presenter makes confirm behave like cancel.
        if (mGuestPresenter != null) mGuestPresenter.onCloseWaitingConnectingBtnClicked();
        dismiss();
    }

    @Override
    protected void onCancelBtnClicked() {
        dismiss();
    }

    @Override
    protected String getCancelText() {
        return "取消";
    }

    @Override
    protected String getConfirmText() {
        return "确定";
    }

    @Override
    protected String getTitle() {
        return "当前正在申请连线，是否退出直播间？";
    }
}
