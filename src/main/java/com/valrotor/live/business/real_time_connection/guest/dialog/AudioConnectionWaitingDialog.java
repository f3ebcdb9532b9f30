/*
 * Shows the guest a bottom sheet while an audio connection request is pending, with both avatars,
 * a five-minute countdown, a wave animation and a cancel button. initView creates and starts the
 * timer and starts the wave, and release stops both. The cancel click tells the presenter, calls
 * release and then dismisses. When the countdown reaches zero, only the presenter is told about
 * the timeout. The dialog does not close itself, so closing it at that point is up to the
 * presenter.
 */
package com.valrotor.live.business.real_time_connection.guest.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.constants.Constants;
import com.valrotor.common_ui.dialog.BaseBottomSheetDialog;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.common_ui.widget.WaveView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.business.real_time_connection.guest.GuestRtcContract;

import java.util.concurrent.TimeUnit;

public class AudioConnectionWaitingDialog extends BaseBottomSheetDialog {

    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    @BindView(R.id.civ_guest_avatar)
    ImageView civGuestAvatar;

    @BindView(R.id.civ_host_avatar)
    ImageView civHostAvatar;

    @BindView(R.id.tv_cancel_connect)
    TextView tvCancel;

    @BindView(R.id.connecting_wave)
    WaveView waveView;

    private GuestRtcContract.Presenter mPresenter;
    private CountDownTimer mTimer;

    public AudioConnectionWaitingDialog(@NonNull Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        this.mPresenter = presenter;
    }

    @Override
    public void bindClickEvent() {
        addDisposable(
                RxView.clicks(tvCancel)
                        .throttleFirst(Constants.BTN_THROTTLE_DELAY_TIME, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            if (mPresenter != null){
                                mPresenter.onCancelAudioConnectionBtnClicked();
                            }
                            // Stopping the timer before dismissing keeps onFinish from reporting a
                            // timeout after the user has already cancelled.
                            release();
                            dismiss();
                        })
        );
    }

    @Override
    public void initView() {
        super.initView();
        // Cancel any earlier timer first, so that calling initView again leaves only one timer
        // ticking and firing onFinish.
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        // Total 300000 ms with a tick every 1000 ms, so the first tick reports just under 300000,
        // which shows 04:59 or 05:00.
        mTimer = new CountDownTimer(5*60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.D("onTick, millisUntilFinished:" + millisUntilFinished);
                // Example: 125000 ms gives 125 s, which is minutes 2 and seconds 5. Seconds is
                // padded to "05", so the text is "00:02:05". The fixed "0" before minutes fits
                // because minutes never exceeds 5 here.
                int minutes = (int) (millisUntilFinished / 1000 / 60);
                int seconds = (int) (millisUntilFinished / 1000 % 60);
                String secondsStr = "" + seconds;
                if (seconds < 10) secondsStr = "0" + secondsStr;
                tvCountDown.setText("00:0" + minutes + ":" + secondsStr);
            }

            @Override
            public void onFinish() {
                LogUtil.D("onFinish");
                // Only notifies the presenter. The timer is done, but the wave keeps animating
                // until release is called.
                if (mPresenter != null) mPresenter.onConnectionTimeout();
            }
        }.start();

        if(waveView != null){
            waveView.updateWaveViewSize(ScreenUtils.dip2px(getContext(), 185), ScreenUtils.dip2px(getContext(), 52));
            waveView.startAnim();
        }
    }

    public void release(){
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if (waveView != null){
            waveView.stopAnim();
        }
    }

    /**
     * Both users must be non-null. curUser's avatar goes in the guest slot and anotherUser's in
     * the host slot, and an empty or null avatar URL leaves that image view unchanged.
     */
    public void updateUI(UserInfoBase curUser, UserInfoBase anotherUser){
        String guestAvatar = curUser.avatar;
        String hostAvatar = anotherUser.avatar;
        if (!TextUtils.isEmpty(guestAvatar)) ImageLoader.load(guestAvatar, civGuestAvatar);
        if (!TextUtils.isEmpty(hostAvatar)) ImageLoader.load(hostAvatar, civHostAvatar);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_audio_connection_waiting;
    }
}
