package com.valrotor.live.business.real_time_connection.guest.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.valrotor.common_define.constants.Constants;
import com.valrotor.common_ui.dialog.BaseBottomSheetDialog;
import com.valrotor.live.R;
import com.valrotor.live.business.real_time_connection.guest.GuestRtcContract;

import java.util.concurrent.TimeUnit;

/**
 * A bottom sheet with a single button that asks to start an audio connection. A click forwards the
 * request to the guest presenter and then closes the sheet, so the request can be made once per
 * showing of the dialog. The layout must provide the tv_audio_connect view that the binding fills
 * in.
 */
public class RequestAudioConnectionDialog extends BaseBottomSheetDialog {

    @BindView(R.id.tv_audio_connect)
    TextView tvAudioConnection;

    private GuestRtcContract.Presenter mPresenter;

    public RequestAudioConnectionDialog(@NonNull Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        this.mPresenter = presenter;
    }

    @Override
    public void bindClickEvent() {
        // Registering the subscription with addDisposable hands its disposal to the base dialog.
        addDisposable(
                RxView.clicks(tvAudioConnection)
                        .throttleFirst(Constants.BTN_THROTTLE_DELAY_TIME, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            if (mPresenter != null){
                                mPresenter.onRequestAudioConnectionBtnClicked();
                            }
                            dismiss();
                        })
        );
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_request_audio_connection;
    }
}
