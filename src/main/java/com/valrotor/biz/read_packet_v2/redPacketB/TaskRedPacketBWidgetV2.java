/*
 * Shows a task red packet in a live room as a circular countdown that turns into a looping open
 * animation when the watch task ends. The widget creates its presenter on attach and drops it on
 * detach. The presenter pushes state through updateViewType, which either starts the countdown or
 * shows the open state. Each tick writes the remaining seconds to the task red packet manager, and
 * the next countdown's length is read from that same manager. Visibility is also tied to
 * RedPacketManager: while a rocket or reward packet is visible, this widget stays hidden.
 */
package com.valrotor.biz.read_packet_v2.redPacketB;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.enums.TaskRedPacketType;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.widget.CirclePercentBar;
import com.valrotor.biz.packet.IRedPacketVisibleStatusChange;
import com.valrotor.biz.packet.RedPacketManager;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.live.R;

public class TaskRedPacketBWidgetV2 extends FrameLayout implements TaskRedPacketBContractV2.View, IRedPacketVisibleStatusChange {
    private TextView mTvProgress;
    private CirclePercentBar mCbProgress;
    private QuLottieAnimationView mLottieRedPacket;
    private CountDownTimer mTimer;
    /**
     * Task length in seconds, parsed from the config's taskPlans. It keeps its previous value when
     * parsing fails.
     */
    private int mTotalTime;
    private TaskRedPacketBContractV2.Presenter mPresenter;
    private RedPacketState mCurState;
    private TaskRedPacketConfig mConfig;
    /**
     * Remaining watch seconds from the last tick. It is set to zero when the countdown finishes.
     */
    private int mLeftWatchTime;

    /**
     * Set while a state has been pushed and not hidden, so refreshRedPacket knows whether to bring
     * the widget back.
     */
    public boolean isNeedShowRedPacketWidget = false;
    /**
     * True while another red packet is on screen; updateViewType and refreshRedPacket keep the
     * widget gone while it holds.
     */
    private boolean isRocketPacketWidgetShow = false;

    public TaskRedPacketBWidgetV2(Context context) {
        super(context);
        init();
    }

    public TaskRedPacketBWidgetV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaskRedPacketBWidgetV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void notifyRoomGuestInfo(RoomGuestVo guestInfo, int gender, String anchorUid) {
        QuLogUtils.d("notifyRoomGuestInfo");
        // Guest info arriving before attach, or after detach, is dropped because no presenter
        // exists then.
        if (guestInfo != null && mPresenter != null) {
            mPresenter.onRoomGuestInfoReady(guestInfo, gender, anchorUid);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        QuLogUtils.d("onAttachedToWindow this:" + this);
        // A new presenter is built on every attach, since setPresenter ignores its argument and
        // the detach path nulls this field.
        mPresenter = new TaskRedPacketBPresenterV2(this);
        mPresenter.subscribe();
        RedPacketManager.getInstance().addVisibleStatusObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QuLogUtils.d("onDetachedFromWindow this:" + this);
        releaseResource();
        // Runs after releaseResource has cancelled the timer, so the last remaining seconds are
        // stored in the manager and are not lost when the view leaves.
        if (mLeftWatchTime > 0) {
            updateLeftToFinishWatchSeconds();
        }
        RedPacketManager.getInstance().removeVisibleStatusObserver(this);
    }

    @Override
    public boolean finishView() {
        return true;
    }

    @Override
    public void setPresenter(TaskRedPacketBContractV2.Presenter presenter) {

    }

    @Override
    public void updateViewType(RedPacketState state, TaskRedPacketConfig config) {
        QuLogUtils.d("updateViewType state:" + state + ", config is:" + config.toString());
        mConfig = config;
        // Refreshes mTotalTime before the timer starts, because the tick interval and the percent
        // both depend on it.
        getTotalWatchTime();
        isNeedShowRedPacketWidget = true;
        resetTimer();
        stopAnimation();
        mCurState = state;
        switch (state) {
            case kRPSWatchL1Loading:
            case kRPSWatchL2Loading:
            case kRPSWatchL3Loading: {
                startCountDownTimer();
                break;
            }
            case kRPSWatchL1Open:
            case kRPSWatchL2Open:
            case kRPSWatchL3Open:{
                switchToOpenRedPacketStatus();
                break;
            }
            default:
                break;
        }
        // Even after a state update, the widget stays gone while a rocket or reward packet is
        // showing.
        setVisibility(isRocketPacketWidgetShow ? GONE : VISIBLE);
    }

    @Override
    public void tryToShowOpenPacketTips(String tipText) {
    }

    @Override
    public void hideWidget() {
        QuLogUtils.d("hideWidget");
        resetTimer();
        stopAnimation();
        setVisibility(GONE);
        isNeedShowRedPacketWidget = false;
        hideAllTips();
    }

    private void hideAllTips() {

    }

    @Override
    public void performRedPacketClicked() {
        if (mCbProgress != null) {
            mCbProgress.performClick();
        }
    }

    private void init() {
        initView();
        bindUiEvent();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.biz_live_task_red_packet_b_v2, this);
        mTvProgress = findViewById(R.id.tv_progress_v2);
        // CirclePercentBar is both the progress ring and the click target for the packet.
        mCbProgress = (CirclePercentBar) findViewById(R.id.circle_bar);
        mLottieRedPacket = findViewById(R.id.lottie_red_packet);
        // Starts in the countdown look and hidden, until the presenter pushes a state.
        setRedPacketCountingDown();
        setVisibility(GONE);
        isNeedShowRedPacketWidget = false;
    }

    private void bindUiEvent() {
        if (mCbProgress != null) {
            // Clicks do nothing without a presenter. The guide-shown flag is only written when the
            // click was actually forwarded.
            mCbProgress.setOnClickListener(v -> {
                if (mPresenter != null) {
                    mPresenter.onRecPacketClicked(mCurState, mLeftWatchTime);
                    hideAllTips();
                    SPUtils.setSharedBooleanData("task_packet_open_guide_displayed_v2", true);
                }
            });
        }
    }

    private void startCountDownTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // The default of 5 minutes is used only when no task red packet manager is registered.
        int timerTotalTime = 5 * 60 * 1000;
        ITaskRedPacketManager redPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (redPacketManager != null) {
            timerTotalTime = redPacketManager.getWatchTaskLeftMillSeconds();
        }
        QuLogUtils.d("startCountDownTimer, total time is:" + timerTotalTime);
        // mTotalTime is in seconds, so a task of 20 seconds ticks every 200 ms and one of 60
        // seconds ticks every 500 ms.
        int timerInterval = mTotalTime < 30 ? 200 : 500;//小于30秒的任务，200毫秒走一下
        setRedPacketCountingDown();
        mTimer = new CountDownTimer(timerTotalTime, timerInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick:" + millisUntilFinished);
                // Example: 125400 ms left gives minute 2, 125 whole seconds, second 5, and the
                // text "02:05".
                int minute = (int) (millisUntilFinished / (60 * 1000));
                long surplusSecond = millisUntilFinished / 1000;
                int second = (int) (surplusSecond % 60);

                String secondString = "" + second;
                if (second < 10) {
                    secondString = "0" + secondString;
                }
                mTvProgress.setText("0" + minute + ":" + secondString);

                // With mTotalTime 300 and 125400 ms left, the result is (300000 - 125400) * 100 /
                // 300000 = 58.2 percent filled.
                float percent = ((mTotalTime * 1000 - millisUntilFinished) * 100) / (float)(mTotalTime * 1000);
                QuLogUtils.d("percent is:" + percent);
                if (mTotalTime > 0) {
                    mCbProgress.setPercentData(percent);
                }
                // The whole remaining seconds are stored on every tick, so detach or finish can
                // hand the latest value to the manager.
                mLeftWatchTime = (int) (surplusSecond);
                updateLeftToFinishWatchSeconds();
                // Below one second left, for example at 800 ms, both parts are 0, so the state
                // flips to Open before onFinish fires.
                if (minute == 0 && second <= 0) {
                    updateWatchStatusOpen();
                }
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                // The state is switched to Open first, so that a click during the animation
                // reports the Open state. Then the left time is zeroed in the manager, and only
                // then is the presenter told.
                updateWatchStatusOpen();
                switchToOpenRedPacketStatus();
                mLeftWatchTime = 0;
                updateLeftToFinishWatchSeconds();
                if (mPresenter != null) {
                    mPresenter.onWatchTaskFinish();
                }
            }
        }.start();
    }

    /**
     * Maps the config's taskMid to the matching L1–L3 Open state. An unmatched or null taskMid
     * leaves mCurState unchanged, but the ring is still filled.
     */
    private void updateWatchStatusOpen() {
        if (mConfig != null && mConfig.taskMid != null) {
            if (mConfig.taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
                mCurState = RedPacketState.kRPSWatchL1Open;
            } else if (mConfig.taskMid.equals(TaskRedPacketType.WATCH_L2.getCode())) {
                mCurState = RedPacketState.kRPSWatchL2Open;
            } else if (mConfig.taskMid.equals(TaskRedPacketType.WATCH_L3.getCode())) {
                mCurState = RedPacketState.kRPSWatchL3Open;
            }
        }

        if (mCbProgress != null) {
            mCbProgress.setPercentData(100);
        }
    }


    private void releaseResource() {
        resetTimer();
        stopAnimation();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
        hideAllTips();
    }

    /**
     * 清除视图动画
     */
    private void stopAnimation() {
        // This clears only this view's own view animation; the Lottie animation is stopped
        // separately in setRedPacketCountingDown.
        clearAnimation();
    }

    private void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * This is the claimable look: the progress text is hidden and the ring is full. A looping
     * Lottie animation replaces the static timer background, whose drawables are cleared first.
     */
    private void switchToOpenRedPacketStatus() {
        if (mTvProgress != null) {
            mTvProgress.setText("可领取");
            mTvProgress.setVisibility(View.GONE);
        }

        if (mCbProgress != null) {
            mCbProgress.setPercentData(100);
        }

        // Marks the widget as needing display, so refreshRedPacket can restore it after another
        // packet disappears.
        isNeedShowRedPacketWidget = true;

        if (mLottieRedPacket != null) {
            mLottieRedPacket.setRepeatCount(ValueAnimator.INFINITE);
            mLottieRedPacket.useHardwareAcceleration();
            mLottieRedPacket.setImageDrawable(null);
            mLottieRedPacket.setBackgroundDrawable(null);
            mLottieRedPacket.playAnimationByUrl("http://cdn.example/biz_live_red_packet_open.zip");
        }
    }

    /**
     * Hands the remaining time to the manager in milliseconds, for example 125 seconds becomes
     * 125000. This is the same manager startCountDownTimer reads its total time from.
     */
    private void updateLeftToFinishWatchSeconds() {
        QuLogUtils.d("updateLeftToFinishWatchSeconds :" + mLeftWatchTime * 1000);
        ITaskRedPacketManager redPacketManager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (redPacketManager != null) {
            redPacketManager.setWatchTaskMillSeconds(mLeftWatchTime * 1000);
        }
    }

    public String getTaskMid() {
        // An empty string stands in for a missing config.
        return mConfig != null ? mConfig.taskMid : "";
    }

    public void refreshRedPacket(boolean isRocketPacketWidgetShow) {
        this.isRocketPacketWidgetShow = isRocketPacketWidgetShow;
        // Re-showing goes through updateViewType, which restarts the countdown from the manager's
        // stored remaining time rather than resuming the cancelled timer.
        if (isNeedShowRedPacketWidget && !isRocketPacketWidgetShow) {
            setVisibility(VISIBLE);
            updateViewType(mCurState, mConfig);
        } else {
            setVisibility(GONE);
            stopAnimation();
        }
    }

    public RedPacketState getCurState() {
        return mCurState;
    }

    public int getLeftWatchTime() {
        return mLeftWatchTime;
    }

    public int getTotalWatchTime() {
        try {
            if (mConfig != null) {
                // taskPlans is read as a whole number of seconds. A NumberFormatException keeps
                // the earlier mTotalTime, which starts at 0.
                mTotalTime = Integer.parseInt(mConfig.taskPlans);
            }
        } catch (NumberFormatException e) {
            // ignore
        }
        return mTotalTime;
    }

    public boolean hasGoldAward() {
        return mConfig != null && mConfig.isGb == 1;
    }

    /**
     * Restores the countdown look: it stops the Lottie animation, shows the static timer
     * background and makes the progress text visible again.
     */
    private void setRedPacketCountingDown() {
        if (mLottieRedPacket != null) {
            mLottieRedPacket.cancelAnimation();
            mLottieRedPacket.setImageDrawable(null);
            mLottieRedPacket.setBackgroundResource(R.drawable.biz_live_task_red_packet_timer);
        }
        if (mTvProgress != null) {
            mTvProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onRedPacketVisibleStatusChanged(int status) {
        // The status argument is ignored. Visibility is recomputed from the manager's current
        // rocket and reward packet flags each time.
        boolean otherPacketVisible = RedPacketManager.getInstance().isRocketPacketVisible() || RedPacketManager.getInstance().isRewardPacketVisible();
        QuLogUtils.d("onRedPacketVisibleStatusChanged in TaskRedPacketWidgetV2B, otherPacketVisible:" + otherPacketVisible);
        refreshRedPacket(otherPacketVisible);
        return true;
    }
}
