/*
 * A bottom sheet offering the guest a button to apply for an audio link. Tapping it forwards
 * onRequestAudioConnectionBtnClicked to the presenter and closes the sheet.
 */
package com.valrotor.biz.business.real_time_connection.guest.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.minoto.lib.ui.dialog.BaseBottomSheetDialog;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcContract;
import com.valrotor.live.R;

public class RequestAudioConnectionDialog extends BaseBottomSheetDialog {

    private TextView tvAudioConnection;
    private GuestRtcContract.Presenter mPresenter;

    public RequestAudioConnectionDialog(Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        mPresenter = presenter;
    }

    /**
     * The base setup must call this before bindClickEvent, since the listener needs
     * tvAudioConnection.
     */
    @Override
    public void initView() {
        super.initView();
        tvAudioConnection = findViewById(R.id.tv_audio_connect);
    }

    @Override
    protected View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.biz_live_dialog_request_audio_connection, null, false);
    }


    @Override
    public void bindClickEvent() {
        // The request is sent before the sheet closes. With a null presenter, the tap only
        // dismisses.
        tvAudioConnection.setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.onRequestAudioConnectionBtnClicked();
            }
            dismiss();
        });
    }
}
