/*
 * Shows the half-screen wait while a PK invite awaits the other side's confirmation. When the view
 * is created it builds and subscribes a presenter, then starts a 15-second countdown and a wave
 * animation. The cancel button calls cancelInvite(false), and the countdown expiring calls
 * cancelInvite(true). The presenter fills in the avatars and the name through updateUI. Destroying
 * the view stops the timer and the wave, then unsubscribes and drops the presenter, so a recreated
 * view builds a new one.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.widget.WaveView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.battle.interfaces.PKWaitingDlgContrace;
import com.valrotor.biz.battle.presenter.PKWaitingDlgPresenter;
import com.valrotor.live.app.R;

/**
 *
 *
 * 等待PK确认半屏
 */
public class PKWaitingDlgFragment extends BaseFragment implements PKWaitingDlgContrace.View {


    /**
     * Built lazily in onViewCreated unless setPresenter already supplied one; it is nulled in
     * onViewDestroyed.
     */
    private PKWaitingDlgContrace.Presenter presenter;
    private TextView tvCountDown;
    /**
     * Optional; it must be set before onViewCreated runs, or the cancelEnable(false) call made
     * there is missed.
     */
    private CancelEnableListener cancelEnableListener;
    /**
     * Null whenever no countdown is running; resetTimer is the only place that cancels and clears
     * it.
     */
    private CountDownTimer mTimer;
    private ImageView civHostAvatar, civGuestAvatar;
    private TextView tvCancel;
    private WaveView waveView;
    private TextView tvName;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.battle_dlg_waiting_connection, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvCountDown = view.findViewById(com.valrotor.stream.R.id.tv_count_down);
        civGuestAvatar = view.findViewById(com.valrotor.stream.R.id.civ_guest_avatar);
        civHostAvatar = view.findViewById(com.valrotor.stream.R.id.civ_host_avatar);
        tvName = view.findViewById(R.id.pk_tv_waiting_des);
        tvCancel = view.findViewById(com.valrotor.stream.R.id.tv_cancel_connect);
        waveView = view.findViewById(com.valrotor.stream.R.id.connecting_wave);
        // The user-triggered path passes false, while the countdown's onFinish passes true, so the
        // presenter can tell the two cancels apart.
        tvCancel.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.cancelInvite(false);
                QuLogUtils.k("[PK] PK邀请等待同意半窗==用户主动点击取消邀请");
            }
        });
    }

    /**
     * The arguments bundle is empty but non-null, so the presenter always receives a Bundle from
     * getArguments().
     */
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
    protected void onViewCreated(Bundle savedInstanceState) {
        // The guard keeps a presenter injected through setPresenter, or one kept from an earlier
        // call, and stops a second subscribe.
        if (presenter == null) {
            presenter = new PKWaitingDlgPresenter(this, getArguments());
            presenter.subscribe();
        }
        // Cancelling first keeps two timers from ticking on the same label if the view is created
        // again.
        resetTimer();
        mTimer = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                // Worked example: 9400 ms left gives minutes 0 and seconds 9, which is padded to
                // "09" and shown alone.
                int minutes = (int) (millisUntilFinished / 60000);
                int seconds = (int) (millisUntilFinished / 1000 % 60);
                String time = "" + seconds;
                if (seconds < 10) {
                    time = "0" + time;
                }
                if (minutes <= 0) {
                    tvCountDown.setText("" + time);
                } else {
                    tvCountDown.setText("0" + minutes + ":" + time);
                }
            }

            public void onFinish() {
                QuLogUtils.d("onFinish");
                QuLogUtils.k("[PK] PK邀请等待同意半窗倒计时结束==自动取消邀请");
                // Skipped when the presenter was already released, so a late onFinish after
                // teardown does nothing.
                if (presenter != null) {
                    presenter.cancelInvite(true);
                }
            }
        }.start();

        if (waveView != null) {
            // The wave is sized at 185 by 52 dp, converted to pixels for the current screen
            // density.
            waveView.updateWaveViewSize(ScreenUtil.dip2px(getContext(), 185), ScreenUtil.dip2px(getContext(), 52));
            waveView.startAnim();
        }
        // Reports false to the host as soon as the waiting view starts.
        if (cancelEnableListener != null) {
            cancelEnableListener.cancelEnable(false);
        }
    }

    /**
     * Also called from onViewDestroyed; each step is null-guarded, so repeated calls are harmless.
     */
    public void release() {
        resetTimer();
        if (waveView != null) {
            waveView.stopAnim();
        }
    }

    @Override
    public void updateUI(String guesAvatar, String hostAvatar, String guestName) {
        // A null or empty URL skips loading, so the view keeps whatever image it already had.
        if (!TextUtils.isEmpty(guesAvatar)) {
            ImageLoader.with(civGuestAvatar.getContext())
                    .asCircle()
                    .placeholderAndError(com.valrotor.stream.R.drawable.biz_live_default_avatar)
                    .load(guesAvatar)
                    .into(civGuestAvatar);
        }
        if (!TextUtils.isEmpty(hostAvatar)) {
            ImageLoader.with(civHostAvatar.getContext())
                    .asCircle()
                    .placeholderAndError(com.valrotor.stream.R.drawable.biz_live_default_avatar)
                    .load(hostAvatar)
                    .into(civHostAvatar);
        }

        if (!TextUtils.isEmpty(guestName)) {
            // An empty name leaves the label's earlier text unchanged.
            ViewUtils.setText(tvName, "等待 " + guestName + " 确认");
        }
    }

    @Override
    protected void onViewDestroyed() {
        // The timer and animation stop before the presenter is unsubscribed, so no tick or
        // onFinish reaches a presenter that has been torn down.
        release();
        if (presenter != null) {
            presenter.unsubscribe();
            presenter = null;
        }
    }

    @Override
    public void dismiss() {
        // Only the countdown stops here; the wave animation and the presenter are left to
        // onViewDestroyed.
        finishView();
    }

    @Override
    public boolean finishView() {
        resetTimer();
        return true;
    }

    @Override
    public void setPresenter(PKWaitingDlgContrace.Presenter presenter) {
        this.presenter = presenter;
    }

    private void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * The host implements this; both fragments report false when they start, and
     * RandomBattleFragment reports true when it leaves.
     */
    public interface CancelEnableListener {
        void cancelEnable(boolean b);
    }
}
