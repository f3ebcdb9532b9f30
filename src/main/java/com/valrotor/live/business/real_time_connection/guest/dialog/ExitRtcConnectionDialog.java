package com.valrotor.live.business.real_time_connection.guest.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valrotor.common_ui.dialog.BaseConfirmCancelDialog;
import com.valrotor.live.business.real_time_connection.guest.GuestRtcContract;
import com.valrotor.live.business.real_time_connection.host.HostRtcContract;

/**
 * A confirm/cancel dialog that asks whether to end an active connection, built with either a guest
 * presenter or a host presenter. Confirm tells the supplied presenter to quit connecting and then
 * dismisses, while cancel only dismisses. The confirm button's label reads "end connection"
 * instead of a generic OK.
 */
public class ExitRtcConnectionDialog extends BaseConfirmCancelDialog {

    private GuestRtcContract.Presenter mGuestPresenter;
    private HostRtcContract.Presenter mHostPresenter;

    public ExitRtcConnectionDialog(@NonNull Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        this.mGuestPresenter = presenter;
    }

    public ExitRtcConnectionDialog(@NonNull Context context, HostRtcContract.Presenter presenter) {
        super(context);
        this.mHostPresenter = presenter;
    }

    @Override
    protected void onConfirmBtnClicked() {
        // Only the presenter given to the constructor is non-null, so exactly one side is
        // notified, or none if null was passed.
        if (mGuestPresenter != null) mGuestPresenter.onQuitConnectingConfirmBtnClicked();
        if (mHostPresenter != null) mHostPresenter.onQuitConnectingConfirmBtnClicked();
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
        return "结束连线";
    }

    @Override
    protected String getTitle() {
        return "确认结束连线？";
    }
}
