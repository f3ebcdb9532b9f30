/*
 * A confirm or cancel dialog shown while a guest's link request is pending. Confirm ends the
 * waiting through onCloseWaitingConnectingBtnClicked and closes; cancel only closes.
 */
package com.valrotor.biz.business.real_time_connection.guest.dialog;

import android.content.Context;

import com.minoto.lib.ui.dialog.BaseConfirmCancelDialog;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcContract;

public class ExitWaitingConnectionDialog extends BaseConfirmCancelDialog {

    private GuestRtcContract.Presenter mGuestPresenter;


    public ExitWaitingConnectionDialog(Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        mGuestPresenter = presenter;
    }

    /**
     * The presenter is told before dismiss. A null presenter makes confirm just close the dialog.
     */
    @Override
    protected void onConfirmBtnClicked() {
        if (mGuestPresenter != null) {
            mGuestPresenter.onCloseWaitingConnectingBtnClicked();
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
        return "当前正在申请连线，是否退出直播间？";
    }
}
