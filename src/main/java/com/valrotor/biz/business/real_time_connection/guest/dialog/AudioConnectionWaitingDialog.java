/*
 * A bottom sheet shown while a guest waits for an audio link, with both avatars, a wave animation
 * and a five-minute countdown. Cancel informs the presenter, stops the timer and animation, and
 * then closes. Reaching zero calls onConnectionTimeout instead and leaves closing to the
 * presenter. The timer runs independently of the dialog, so release is what stops it.
 */
package com.valrotor.biz.business.real_time_connection.guest.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.widget.WaveView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseBottomSheetDialog;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcContract;
import com.valrotor.live.R;

public class AudioConnectionWaitingDialog extends BaseBottomSheetDialog {

    private TextView tvCancel;
    private TextView tvCountDown;
    private NetworkImageView civGuestAvatar, civHostAvatar;
    /**
     * Created in initView and cancelled in release. While it is not null, ticks keep writing to
     * tvCountDown.
     */
    private CountDownTimer mTimer;
    private WaveView waveView;
    private GuestRtcContract.Presenter mPresenter;

    public AudioConnectionWaitingDialog(Context context, GuestRtcContract.Presenter presenter) {
        super(context);
        mPresenter = presenter;
    }

    @Override
    protected View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.biz_live_dialog_audio_connection_waiting, null, false);
    }

    @Override
    public void bindClickEvent() {
        // The presenter hears of the cancel before release and dismiss. A null presenter still
        // lets the dialog stop and close.
        tvCancel.setOnClickListener(v -> {
            if (mPresenter!= null) {
                mPresenter.onCancelAudioConnectionBtnClicked();
            }
            release();
            dismiss();
        });
    }

    @Override
    public void initView() {
        super.initView();
        tvCountDown = findViewById(R.id.tv_count_down);
        civGuestAvatar = findViewById(R.id.civ_guest_avatar);
        civHostAvatar = findViewById(R.id.civ_host_avatar);
        tvCancel = findViewById(R.id.tv_cancel_connect);
        waveView = findViewById(R.id.connecting_wave);
        // A previous timer is cancelled first, so running initView again never leaves two
        // countdowns updating the same text.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // 开启倒计时
        mTimer = new CountDownTimer(300000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                // For example, 272400 ms left is 272 s, so min is 4 and sec is 32, giving
                // "00:04:32". A sec of 7 is padded to "07".
                int min = (int) (millisUntilFinished / 1000 / 60);
                int sec = (int) (millisUntilFinished / 1000 % 60);
                String second = sec + "";
                if (sec < 10) {
                    second = "0" + sec;
                }
                // The fixed "00:0" prefix works because minutes never exceed 5 within this
                // five-minute total.
                tvCountDown.setText("00:0" + min + ":" + second);
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                if (mPresenter != null) {
                    mPresenter.onConnectionTimeout();
                }
            }
        };
        mTimer.start();
        if (waveView != null) {
            // The wave is sized at 185 by 52 dp, converted to pixels for this screen.
            waveView.updateWaveViewSize(ScreenUtil.dip2px(getContext(), 185), ScreenUtil.dip2px(getContext(), 52));
            waveView.startAnim();
        }
    }

    /**
     * Safe to call repeatedly: the timer is cancelled and nulled once, and stopping the animation
     * again is harmless to this code.
     */
    public void release() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (waveView != null) {
            waveView.stopAnim();
        }
    }

    /**
     * Expects non-null guest and host, and must run after initView has bound the avatar views. An
     * empty avatar URL leaves that image unchanged.
     */
    public void updateUI(UserInfoBase guest, UserInfoBase host) {
        if (!TextUtils.isEmpty(guest.avatar)) {
            civGuestAvatar.asCircle().setPlaceHolderAndError(R.drawable.biz_live_default_avatar)
                    .setImage(guest.avatar);
            ImageLoader.with(civGuestAvatar.getContext()).asCircle()
                    .placeholderAndError(R.drawable.biz_live_default_avatar).load(guest.avatar).into(civGuestAvatar);
        }

        if (!TextUtils.isEmpty(host.avatar)) {
            civHostAvatar.asCircle().setPlaceHolderAndError(R.drawable.biz_live_default_avatar)
                    .setImage(host.avatar);
        }
    }
}
