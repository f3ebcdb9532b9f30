/*
 * A confirm/cancel dialog that asks whether to leave the live room while a connection is active.
 * It can be built with a host presenter or a guest presenter. Confirm forwards the exit request to
 * whichever presenter was supplied and then dismisses, while cancel only dismisses. The cancel,
 * confirm and title strings are fixed Chinese text.
 */
package com.valrotor.live.business.real_time_connection.guest.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valrotor.common_ui.dialog.BaseConfirmCancelDialog;
import com.valrotor.live.business.real_time_connection.guest.GuestRtcContract;
import com.valrotor.live.business.real_time_connection.host.HostRtcContract;

public class ExitRoomInMicLinkDialog extends BaseConfirmCancelDialog {

    private GuestRtcContract.Presenter mGuestPresenter;
    private HostRtcContract.Presenter mHostPresenter;

    public ExitRoomInMicLinkDialog(@NonNull Context context, HostRtcContract.Presenter presenter) {
        super(context);
        this.mHostPresenter = presenter;
    }

    public ExitRoomInMicLinkDialog(@NonNull Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        this.mGuestPresenter = presenter;
    }

    @Override
    protected void onConfirmBtnClicked() {
        // Each constructor sets only one of the two presenters, so at most one call runs. With a
        // null presenter, confirm simply dismisses.
        if (mGuestPresenter != null) mGuestPresenter.onExitRoomConfirmBtnClicked();
        if (mHostPresenter != null) mHostPresenter.onExitRoomConfirmBtnClicked();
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
        return "当前正在连线，是否退出直播间？";
    }
}
