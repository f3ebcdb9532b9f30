/*
 * A dialog asking whether to disconnect the audio link, built for either a guest or a host
 * presenter. Confirm forwards onQuitConnectingConfirmBtnClicked to the given presenter and closes;
 * cancel only closes.
 */
package com.valrotor.biz.business.real_time_connection.guest.dialog;

import android.content.Context;

import com.minoto.biz.base.dialog.CustomDialog;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcContract;
import com.valrotor.biz.business.real_time_connection.host.HostRtcContract;
import com.valrotor.live.R;

public class ExitRtcConnectionDialog extends CustomDialog {

    private GuestRtcContract.Presenter mGuestPresenter;

    private HostRtcContract.Presenter mHostPresenter;

    public ExitRtcConnectionDialog(Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        mGuestPresenter = presenter;
        init();
    }

    public ExitRtcConnectionDialog(Context context, HostRtcContract.Presenter presenter) {
        super(context);
        mHostPresenter = presenter;
        init();
    }

    /**
     * Both constructors call this after storing their presenter. The listeners read the fields at
     * click time, so whichever presenter was set receives the confirm.
     */
    private void init() {
        setCancel(R.string.biz_live_cancel);
        setConfirm(R.string.biz_live_confirm);
        setContent("是否断开音频连线");
        setOnConfirmClickListener(v -> {
            if (mGuestPresenter != null) {
                mGuestPresenter.onQuitConnectingConfirmBtnClicked();
            }

            if (mHostPresenter != null) {
                mHostPresenter.onQuitConnectingConfirmBtnClicked();
            }
            dismiss();
        });

        setOnCancelClickListener(v -> dismiss());
    }
}
