/*
 * Shows a waiting panel for a pending PK invite. On view creation it attaches a presenter, runs a
 * 15-second countdown and starts a wave animation. The presenter sends avatar URLs and a label
 * back through updateUI. The fragment ends the invite through cancelInvite, passing false from the
 * cancel tap and true when the countdown runs out. onViewDestroyed stops the timer and animation,
 * then unsubscribes and drops the presenter.
 */
package com.galvilin.widget.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilin.interfaces.PKWaitingDlgContrace;
import com.galvilin.presenter.PKWaitingDlgPresenter;
import com.galvilin.widget.R;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.common_ui.fragment.BaseFragment;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.common_ui.utils.ViewUtils;
import com.valrotor.common_ui.widget.WaveView;
import com.valrotor.lib.imageloader.ImageLoader;

public class PKWaitingDlgFragment extends BaseFragment implements PKWaitingDlgContrace.View {


    /**
     * Optional; it is told false once the view is set up, so it must be set before onViewCreated
     * to receive that call.
     */
    private CancelEnableListener cancelEnableListener;
    public interface CancelEnableListener {
        void cancelEnable(boolean enable);
    }
    private PKWaitingDlgContrace.Presenter presenter;
    private CountDownTimer mTimer;

    private TextView tvCountDown;
    private ImageView civHostAvatar;
    private ImageView civGuestAvatar;
    private TextView tvName;
    private TextView tvCancel;
    private WaveView waveView;

    private void initView(View view) {
        tvCountDown = view.findViewById(R.id.tv_count_down);
        civGuestAvatar = view.findViewById(R.id.civ_guest_avatar);
        civHostAvatar = view.findViewById(R.id.civ_host_avatar);
        tvName = view.findViewById(R.id.pk_tv_waiting_des);
        tvCancel = view.findViewById(R.id.tv_cancel_connect);
        waveView = view.findViewById(R.id.connecting_wave);

        // Does nothing if no presenter is attached yet, or if onViewDestroyed has already dropped
        // it.
        tvCancel.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.cancelInvite(false);
            }
        });
    }

    public static PKWaitingDlgFragment newInstance() {
        Bundle args = new Bundle();
        PKWaitingDlgFragment fragment = new PKWaitingDlgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCancelEnableListener(CancelEnableListener cancelEnableListener) {
        this.cancelEnableListener = cancelEnableListener;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The two-argument inflate attaches to container when container is non-null and then
        // returns container, so the lookups in initView search from that root.
        View v = inflater.inflate(R.layout.battle_dlg_waiting_connection, container);
        initView(v);
        return v;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // A presenter injected through setPresenter is kept and is not subscribed here; only a
        // presenter built here is subscribed.
        if (presenter == null) {
            presenter = new PKWaitingDlgPresenter( this, getArguments());
            presenter.subscribe();
        }
        // Cancels any earlier timer first, so a repeated onViewCreated never leaves two countdowns
        // writing to the same label.
        resetTimer();
        mTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                // Example: 14000 ms left gives minute 0 and second 14, shown as "14"; 9000 gives
                // "09"; 75000 would give "01:15".
                int minute = (int) (millisUntilFinished / 1000 / 60);
                int second = (int) (millisUntilFinished / 1000 % 60);

                String txtSecond = "" + second;
                if (second < 10) {
                    txtSecond = "0" + txtSecond;
                }

                if (minute <= 0) {
                    tvCountDown.setText("" + txtSecond);
                } else {
                    tvCountDown.setText("0" + minute + ":" + txtSecond);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish");
                if (presenter != null) {
                    // Passing true marks the cancel as caused by the timeout, unlike the false
                    // sent from the cancel tap.
                    presenter.cancelInvite(true);
                }
            }
        };
        mTimer.start();


        if (waveView != null) {
            // Sizes the wave to 185 by 52 dp, converted to pixels, before starting it.
            waveView.updateWaveViewSize(ScreenUtils.dip2px(getContext(), 185.0f), ScreenUtils.dip2px(getContext(), 52.0f));
            waveView.startAnim();
        }
        if (cancelEnableListener != null) {
            cancelEnableListener.cancelEnable(false);
        }
    }

    public void release() {
        resetTimer();
        if (waveView != null) {
            waveView.stopAnim();
        }
    }

    @Override
    public void updateUI(String leftUrl, String rightUrl, String rightLabel) {
        if (!TextUtils.isEmpty(leftUrl)) {
            ImageLoader.load(leftUrl, civGuestAvatar);
        }
        if (!TextUtils.isEmpty(rightUrl)) {
            ImageLoader.load(rightUrl, civHostAvatar);
        }
        if (!TextUtils.isEmpty(rightLabel)) {
            ViewUtils.setText(tvName, "等待 " + rightLabel + " 确认");
        }
    }

    @Override
    protected void onViewDestroyed() {
        // The presenter is nulled so the next onViewCreated builds and subscribes a fresh one.
        release();
        if (presenter != null) {
            presenter.unsubscribe();
            presenter = null;
        }
    }

    @Override
    public void dismiss() {
        finishView();
    }

    @Override
    public void setPresenter(PKWaitingDlgContrace.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only stops the countdown; the wave animation and presenter remain until onViewDestroyed.
     */
    @Override
    public boolean finishView() {
        resetTimer();
        return true;
    }

    /**
     * Nulling mTimer makes repeated calls harmless.
     */
    private void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
