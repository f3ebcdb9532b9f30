/*
 * Runs a random-opponent match screen. Inflating the view creates and subscribes a presenter,
 * shows the user's own avatar, a random wait estimate and a looping animation, and starts a
 * one-second RxTimer that counts elapsed seconds. At 60 seconds it tells the presenter the match
 * has timed out. The presenter reports back through onRandomMatchSuccess, switchToMatchFailStatus,
 * switchToMatchingStatus and dismissBattleContain, and switchMatchStatus shows the controls for
 * each state. Leaving happens through EventBus events, and outcomes and durations go to
 * BattleMeleeReportUtils.
 */
package com.valrotor.biz.battle.widget.fragment;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.enums.RandomBattleMatchState;
import com.minoto.biz.base.event.DismissBottonPKDialogEvent;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.biz.battle.interfaces.RandomBattleContract;
import com.valrotor.biz.battle.presenter.RandomBattlePresenter;
import com.valrotor.biz.battle.report.BattleMeleeReportUtils;
import com.valrotor.live.app.R;

import java.util.Random;

public class RandomBattleFragment extends BaseFragment implements RandomBattleContract.View {
    /**
     * The tick period is in milliseconds; each timer value therefore counts one second.
     */
    private static final int TIME_SECOND = 1 * 1000;
    /**
     * The timeout is counted in ticks, which means seconds.
     */
    private static final int TIME_OUT = 60;

    /**
     * Created in initView; setPresenter ignores its argument, so a presenter cannot be injected.
     */
    private RandomBattleContract.Presenter mPresenter;

    //timer
    private RxTimer rxTimer;
    private TextView tvTimeDesc;
    private TextView tvTime;
    private TextView tvBattleTips;
    private ImageView ivCurAvatar;
    private ImageView ivRandomAvatar;
    private ImageView ivMatchSuccess;
    private ImageView ivCancelBattle;
    private PKWaitingDlgFragment.CancelEnableListener cancelEnableListener;

    //match fail
    private LinearLayout llMatchFail;
    private ImageView ivExitMatch;
    private ImageView ivRematch;


    private QuLottieAnimationView lottieMatching;
    /**
     * Written by the timer callback and read by the fail-screen click reports.
     */
    private boolean isTimeOut = false;
    /**
     * The elapsed seconds passed to reportBattleResult on success and on cancel.
     */
    private int mMatchDur = 0;


    public static RandomBattleFragment newInstance() {
        RandomBattleFragment fragment = new RandomBattleFragment();
        return fragment;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.battle_dlg_random_match, container, false);
        initView(view);
        return view;
    }

    /**
     * Setup happens during inflation in initView, so nothing is left to do here.
     */
    @Override
    protected void onViewCreated(Bundle saveInstanceState) {
    }

    @Override
    protected void onViewDestroyed() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }


    @Override
    public boolean finishView() {
        return true;
    }

    @Override
    public void onRandomMatchSuccess(String avatarUrl) {
        //匹配成功
        setAvatar(ivRandomAvatar, avatarUrl);
        // The success state stops the timer and closes the screen after 2 seconds.
        switchMatchStatus(RandomBattleMatchState.kRBMMatchSuccess);
        // Result code 1 is sent on success and code 3 on a cancel click, each with the current
        // duration.
        BattleMeleeReportUtils.reportBattleResult(1, mMatchDur);
    }

    @Override
    public void dismissBattleContain() {
        //关闭随机对战界面
        if (cancelEnableListener != null) {
            cancelEnableListener.cancelEnable(true);
        }
        cancelRxTimer();
        // Closing the surrounding dialog is left to whoever receives this event.
        EventBusUtils.post(new DismissBottonPKDialogEvent());
    }

    @Override
    public void switchToMatchFailStatus() {
        //匹配失败
        switchMatchStatus(RandomBattleMatchState.kRBMMatchFail);
    }

    @Override
    public void switchToMatchingStatus() {
        //再次匹配
        initWaitingStatus();
    }

    @Override
    public void setPresenter(RandomBattleContract.Presenter presenter) {

    }

    public void setCancelEnableListener(PKWaitingDlgFragment.CancelEnableListener cancelEnableListener) {
        this.cancelEnableListener = cancelEnableListener;
    }

    private void initView(View view) {
        tvTimeDesc = view.findViewById(R.id.tv_waiting_desc);
        tvTime = view.findViewById(R.id.tv_time);
        tvBattleTips = view.findViewById(R.id.tv_random_battle_tips);
        // The gradient width comes from the layout's text at this moment; later setText calls keep
        // the same shader.
        setTextViewStyles(tvBattleTips);
        ivCurAvatar = view.findViewById(R.id.iv_self_avatar);
        ivRandomAvatar = view.findViewById(R.id.iv_battle_avatar);
        ivCancelBattle = view.findViewById(R.id.iv_cancel_random_battle);
        ivMatchSuccess = view.findViewById(R.id.iv_random_battle_matched);
        llMatchFail = view.findViewById(R.id.ll_rejoin_random_match);
        ivExitMatch = view.findViewById(R.id.iv_exit);
        ivRematch = view.findViewById(R.id.iv_rejoin);
        lottieMatching = view.findViewById(R.id.lottie_matching);

        //循环播放
        lottieMatching.setRepeatCount(ValueAnimator.INFINITE);
        lottieMatching.useHardwareAcceleration();
        // The presenter exists before the timer starts, so an early timeout can reach it. Clicks
        // are bound last, once every view is found.
        initPresenter();
        initWaitingStatus();
        bindClickEvent();
    }


    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new RandomBattlePresenter(this, getArguments());
            mPresenter.subscribe();
        }
    }

    private void initWaitingStatus() {
        // nextInt(35) + 10 gives a display-only estimate of 10 to 44 seconds, chosen fresh on each
        // call and unrelated to TIME_OUT.
        int time = new Random().nextInt(35) + 10;
        ViewUtils.setText(tvTimeDesc, "预计等待" + time + "秒");
        ViewUtils.setText(tvBattleTips, "正在为您寻找实力相当的对手");
        // The label starts at 1 second; the timer's first branch then shows value + 2.
        ViewUtils.setText(tvTime, "1秒");

        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        // A missing user falls back to an empty URL, which makes setAvatar use the default
        // drawable.
        String avatar = userInfoBean != null ? userInfoBean.avatar : "";
        setAvatar(ivCurAvatar, avatar);
        //开始匹配
        initRxTimer();
        //播放动效
        if (lottieMatching != null) {
            // This must come after initRxTimer, because cancelRxTimer inside it also cancels the
            // Lottie animation.
            lottieMatching.playAnimationByUrl("http://images.example/biz_live_random_battle_match.zip");
        }
    }

    private void bindClickEvent() {
        //取消 匹配
        ivCancelBattle.setOnClickListener((v) -> {
            // Taps on the same view within 1 second are ignored.
            if (ButtonUtils.isFastClick(ivCancelBattle.getId(), 1 * 1000)) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.onCancelBtnClicked();
                BattleMeleeReportUtils.reportBattleResult(3, mMatchDur);
            }
        });

        //退出匹配
        ivExitMatch.setOnClickListener((v) -> {
            // The report is sent before the debounce check, so every tap is reported, including
            // ones the debounce then drops.
            BattleMeleeReportUtils.getInstance().reportBattleMatchingFailedClick(BattleMeleeReportUtils.BATTLE_MATCHING_BUTTON_CANCEL, isTimeOut);
            if (ButtonUtils.isFastClick(ivExitMatch.getId(), 1 * 1000)) {
                return;
            }
            backToChooseModeFragment();
        });

        //重新匹配
        ivRematch.setOnClickListener((v) -> {
            BattleMeleeReportUtils.getInstance().reportBattleMatchingFailedClick(BattleMeleeReportUtils.BATTLE_MATCHING_BUTTON_RECONNECT, isTimeOut);
            if (ButtonUtils.isFastClick(ivRematch.getId(), 1 * 1000)) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.onRematchBtnClicked();
            }
        });

        // Runs during inflation, so the listener only gets false if it was set before the view was
        // inflated.
        if (cancelEnableListener != null) {
            cancelEnableListener.cancelEnable(false);
        }
    }

    private void initRxTimer() {
        // Cancelling first stops rematch or re-show from stacking timers; it also stops the
        // animation, which initWaitingStatus restarts afterwards.
        cancelRxTimer();
        rxTimer = RxTimer.interval(TIME_SECOND, (value) -> {
            // Trace: value 0 shows "2秒" with a duration of 2, value 58 shows 60, and value 59
            // takes the else branch with a duration of 60.
            if (value < TIME_OUT - 1) {
                ViewUtils.setText(tvTime, (value + 2) + "秒");
                isTimeOut = false;
                mMatchDur = (int) value + 2;
            } else {
                isTimeOut = true;
                mMatchDur = TIME_OUT;
                // Cancelling here stops further ticks after the timeout and also halts the
                // matching animation.
                cancelRxTimer();
                if (mPresenter != null) {
                    mPresenter.onMatchTimeout();
                }
            }
        });
        switchMatchStatus(RandomBattleMatchState.kRBMWaiting);
    }

    private void cancelRxTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        if (lottieMatching != null) {
            lottieMatching.cancelAnimation();
        }
    }

    private void switchMatchStatus(RandomBattleMatchState state) {
        // All three control groups are hidden first, so each state shows only its own.
        ViewUtils.setGone(ivCancelBattle);
        ViewUtils.setGone(ivMatchSuccess);
        ViewUtils.setGone(llMatchFail);

        // This default is used if the state matches no case.
        String statusDes = getString(R.string.biz_live_random_match_waiting);
        switch (state) {
            case kRBMWaiting:
                //匹配中
                statusDes = getString(R.string.biz_live_random_match_waiting);
                ViewUtils.setVisible(ivCancelBattle);
                break;
            case kRBMMatchSuccess:
                //匹配成功
                statusDes = getString(R.string.biz_live_random_match_success);
                ViewUtils.setVisible(ivMatchSuccess);
                // Stopping the timer keeps a timeout from firing after a successful match.
                cancelRxTimer();
                // The 2-second delay keeps the success badge visible before dismissBattleContain
                // closes the screen.
                ivMatchSuccess.postDelayed(() -> {
                    dismissBattleContain();
                }, 2000);
                break;
            case kRBMMatchFail:
                //匹配失败
                statusDes = getString(R.string.biz_live_random_match_fail);
                cancelRxTimer();
                ViewUtils.setVisible(llMatchFail);
                break;
        }

        ViewUtils.setText(tvBattleTips, statusDes);
    }

    /**
     * An empty URL shows the bundled placeholder; unlike the waiting dialog, no circle crop is
     * applied.
     */
    private void setAvatar(ImageView iv, String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            ImageLoader.with(getContext())
                    .load(urlStr)
                    .into(iv);
        } else {
            iv.setImageResource(R.drawable.biz_live_random_battle_avatar);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing the fragment again restarts the whole waiting flow with a new estimate and
        // timer.
        if (!hidden) {
            //开始匹配
            initWaitingStatus();
        }
    }

    public void setTextViewStyles(TextView textView) {
        // The gradient spans text size times character count in pixels, so 14 px times 14
        // characters gives 196 px; CLAMP holds the end color past that.
        LinearGradient gradient = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0, Color.parseColor("#38F9EC"), Color.parseColor("#6AA2FF"), Shader.TileMode.CLAMP);//设置渲染器
        textView.getPaint().setShader(gradient);//给画笔设置渲染器
        textView.invalidate();//通知View进行重新绘制
    }


    private void backToChooseModeFragment() {
        if (cancelEnableListener != null) {
            cancelEnableListener.cancelEnable(true);
        }
        // The receiver picks the target fragment by this simple class name.
        EventBusUtils.post(new SwitchFragmentEvent(PKInviteListFragmentEx.class.getSimpleName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The show event is reported on every resume, not only the first.
        BattleMeleeReportUtils.getInstance().reportBattleMatchingShow();
    }
}
