/*
 * A confirm or cancel dialog asking whether to leave the live room during an active link. It is
 * built for either a guest or a host presenter. Confirm forwards the exit to whichever presenter
 * was given and then closes; cancel only closes.
 */
package com.valrotor.biz.business.real_time_connection.guest.dialog;

import android.content.Context;

import com.minoto.lib.ui.dialog.BaseConfirmCancelDialog;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcContract;
import com.valrotor.biz.business.real_time_connection.host.HostRtcContract;

public class ExitRoomInMicLinkDialog extends BaseConfirmCancelDialog {

    private GuestRtcContract.Presenter mGuestPresenter;

    private HostRtcContract.Presenter mHostPresenter;

    public ExitRoomInMicLinkDialog(Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        mGuestPresenter = presenter;
    }

    public ExitRoomInMicLinkDialog(Context context, HostRtcContract.Presenter presenter) {
        super(context);
        mHostPresenter = presenter;
    }

    /**
     * Each constructor fills just one presenter field, so at most one branch runs. With a null
     * presenter, confirm becomes a plain dismiss.
     */
    @Override
    protected void onConfirmBtnClicked() {
        if (mGuestPresenter != null) {
            mGuestPresenter.onExitRoomConfirmBtnClicked();
        }

        if (mHostPresenter != null) {
            mHostPresenter.onExitRoomConfirmBtnClicked();
        }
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
