/*
 * Floating task red packet widget that shows a countdown badge while the viewer must keep
 * watching, then an opened-packet icon that shakes to invite a tap. Attaching to a window creates
 * and subscribes a fresh TaskRedPacketPresenterV2 and registers with RedPacketManager; detaching
 * releases the timer, animation and presenter and saves the remaining watch time. The presenter
 * pushes states through updateViewType, which restarts the countdown, and each tick writes the
 * remaining time back to the task red packet manager. Rocket or reward packets hide this widget
 * through onRedPacketVisibleStatusChanged and refreshRedPacket.
 */
package com.valrotor.biz.read_packet_v2;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.enums.TaskRedPacketType;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.packet.IRedPacketVisibleStatusChange;
import com.valrotor.biz.packet.RedPacketManager;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;
import com.valrotor.live.R;

public class TaskRedPacketWidgetV2 extends FrameLayout implements TaskRedPacketContractV2.View, IRedPacketVisibleStatusChange {

    private ImageView mIvRedPacket;
    private TextView  mTvProgress;
    /*是否需要显示红包，根据任务红包状态决定 */
    public boolean isNeedShowRedPacketWidget = false;
    /*火箭红包/口令红包显示时隐藏任务红包*/
    private boolean isRocketPacketWidgetShow = false;

    /**
     * Last state received from the presenter; updateWatchStatusOpen advances it to the matching
     * Open state when the countdown nears zero, and it is null until the first updateViewType.
     */
    private RedPacketState mCurState;
    /*红包抖动动画*/
    private AnimationSet mPacketShaking;

    /**
     * At most one countdown exists, since startCountDownTimer and resetTimer cancel and null the
     * previous one.
     */
    private CountDownTimer mTimer;
    /*用户点击红包时还需要看主播多久(s)*/
    private int mLeftWatchTime;
    /**
     * Total task time parsed from config.taskPlans; it starts at 0 and keeps its previous value
     * when parsing fails.
     */
    private int mTotalTime;

    private TaskRedPacketConfig mConfig;

    /**
     * Non-null only between attach and detach, so clicks and guest info arriving outside that span
     * are dropped.
     */
    private TaskRedPacketContractV2.Presenter mPresenter;

    public TaskRedPacketWidgetV2(Context context) {
        super(context);
        init();
    }

    public TaskRedPacketWidgetV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaskRedPacketWidgetV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void notifyRoomGuestInfo(RoomGuestVo vo, int viewType, String anchorName) {
        QuLogUtils.d("notifyRoomGuestInfo");
        // Both the value and the presenter must exist, so calls before attach or after detach are
        // silently ignored.
        if (vo != null && mPresenter != null) {
            mPresenter.onRoomGuestInfoReady(vo, viewType, anchorName);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        QuLogUtils.d("onAttachedToWindow this:" + this);
        // A new presenter is built on every attach, so re-attaching starts from fresh presenter
        // state; setPresenter does nothing.
        mPresenter = new TaskRedPacketPresenterV2(this);
        mPresenter.subscribe();
        RedPacketManager.getInstance().addVisibleStatusObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QuLogUtils.d("onDetachedFromWindow this:" + this);
        //释放计时器、动画和presenter
        releaseResource();
        //保存剩余的观看时间
        if (mLeftWatchTime > 0) {
            updateLeftToFinishWatchSeconds();
        }
        RedPacketManager.getInstance().removeVisibleStatusObserver(this);
    }

    @Override
    public void updateViewType(RedPacketState state, TaskRedPacketConfig config) {
        // config must be non-null, because it is dereferenced for logging before anything else.
        QuLogUtils.d("updateViewType state:" + state + ", config is:" + config.toString());
        mConfig = config;
        // Called only to refresh mTotalTime from the new config; the return value is unused.
        getTotalWatchTime();
        isNeedShowRedPacketWidget = true;
        // The old countdown and shake are cancelled first so they cannot overwrite the state
        // applied below.
        resetTimer();
        stopAnimation();
        mCurState = state;
        switch (mCurState) {
            case kRPSWatchL1Loading:
            case kRPSWatchL2Loading:
            case kRPSWatchL3Loading:
                mTvProgress.setVisibility(VISIBLE);
                setRedPacketSize(36, 36);
                mIvRedPacket.setImageResource(R.drawable.biz_live_watch_red_packet);
                // The countdown length comes from the manager's stored remainder, not from
                // mTotalTime.
                startCountDownTimer();
                break;
            case kRPSWatchL1Open:
            case kRPSWatchL2Open:
            case kRPSWatchL3Open:
                switchToOpenRedPacketStatus();
                break;
            // Other states leave the icon unchanged, but the widget still becomes visible below.
            default:
                break;
        }
        /*口令红包和火箭红包出现时，需要隐藏任务红包*/
        setVisibility(isRocketPacketWidgetShow ? GONE : VISIBLE);
    }

    @Override
    public void hideWidget() {
        QuLogUtils.d("hideWidget");
        resetTimer();
        stopAnimation();
        setVisibility(GONE);
        // Clearing the flag stops refreshRedPacket from showing the widget again when other
        // packets disappear.
        isNeedShowRedPacketWidget = false;
        hideAllTips();
    }

    @Override
    public void performRedPacketClicked() {
        if (mIvRedPacket != null) {
            mIvRedPacket.performClick();
        }
    }

    private void init() {
        // Runs from every constructor so the inflated children exist before any callback.
        initView();
        bindUiEvent();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.biz_live_task_red_packet_v2, this);
        mIvRedPacket = findViewById(R.id.iv_red_packet_v2);
        mTvProgress = findViewById(R.id.tv_progress_v2);
        // The widget stays hidden until the presenter delivers a state.
        setVisibility(GONE);
        isNeedShowRedPacketWidget = false;
    }

    private void bindUiEvent() {

        mIvRedPacket.setOnClickListener(view -> {
            if (mPresenter != null) {
                // The current state and remaining seconds go to the presenter, then the guide flag
                // is stored as shown; nothing happens while detached.
                mPresenter.onRecPacketClicked(mCurState, mLeftWatchTime);
                hideAllTips();
                SPUtils.setSharedBooleanData("task_packet_open_guide_displayed_v2", true);
            }
        });
    }

    private void startCountDownTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        // Fallback of 300000 ms (5 minutes), used when the task red packet manager is unavailable.
        int millSeconds = 300000;
        ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (manager != null) {
            millSeconds = manager.getWatchTaskLeftMillSeconds();
        }
        QuLogUtils.d("startCountDownTimer, total time is:" + millSeconds);
        // Ticks every 500 ms, so the text and the saved remainder refresh twice a second.
        mTimer = new CountDownTimer(millSeconds, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick:" + millisUntilFinished);
                // With 125400 ms left, min = 2 and sec = 125 % 60 = 5, so the text reads "02:05"
                // and mLeftWatchTime = 125.
                int min = (int) (millisUntilFinished / (60 * 1000));
                int sec = (int) ((millisUntilFinished / 1000) % 60);
                String secStr;
                if (sec < 10) {// 不足10秒时前面补0
                    secStr = "0" + sec;
                } else {
                    secStr = sec + "";
                }
                mTvProgress.setText("0" + min + ":" + secStr);
                mLeftWatchTime = (int) (millisUntilFinished / 1000);
                updateLeftToFinishWatchSeconds();
                // True once less than a second remains (600 ms gives min 0 and sec 0); it only
                // advances mCurState, and the icon switches in onFinish.
                if (min == 0 && sec <= 0) {
                    updateWatchStatusOpen();
                }
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                // State moves to Open and the stored remainder is zeroed before the presenter is
                // notified of the finished task.
                updateWatchStatusOpen();
                switchToOpenRedPacketStatus();
                mLeftWatchTime = 0;
                updateLeftToFinishWatchSeconds();
                if (null != mPresenter) {
                    mPresenter.onWatchTaskFinish();
                }
            }
        };
        mTimer.start();
    }

    /**
     * Maps config.taskMid to its Open state; a null or unmatched taskMid leaves mCurState
     * unchanged.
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
    }

    private void releaseResource() {
        resetTimer();
        stopAnimation();
        if (mPresenter != null) {
            // The presenter is unsubscribed and dropped so later clicks cannot reach it.
            mPresenter.unsubscribe();
            mPresenter = null;
        }
        hideAllTips();
    }

    private void stopAnimation() {
        clearAnimation();
        if (mPacketShaking != null) {
            mPacketShaking.cancel();
            mPacketShaking.setAnimationListener(null);
            // Nulling the set also stops pending 5-second replays, which check mPacketShaking
            // before restarting.
            mPacketShaking = null;
        }
        if (mIvRedPacket != null) {
            mIvRedPacket.setRotation(0f);
        }
    }

    private void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void switchToOpenRedPacketStatus() {
        if (mTvProgress != null) {
            mTvProgress.setVisibility(GONE);
        }
        if (mIvRedPacket != null) {
            setRedPacketSize(36, 36);
            mIvRedPacket.setImageResource(R.drawable.biz_live_open_red_packet);
        }
        isNeedShowRedPacketWidget = true;
        //当火箭红包或者口令红包出现时，不应该显示任务红包的抖动提示动画
        if (!isRocketPacketWidgetShow) {
            startRedPacketShakeAnimation();
        }
    }

    private void setRedPacketSize(int width, int height) {
        // Sizes are in dp and converted to pixels; non-positive values leave the layout untouched.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mIvRedPacket != null) {
            // The cast requires the image's layout params to be FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvRedPacket.getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(width);
            layoutParams.height = ScreenUtils.dip2px(height);
            mIvRedPacket.setLayoutParams(layoutParams);
        }
    }

    private void startRedPacketShakeAnimation() {
        if (mIvRedPacket == null) {
            return;
        }
        // The loaded set is cached and reused for replays until stopAnimation clears it.
        if (mPacketShaking == null) {
            mPacketShaking = (AnimationSet) AnimationUtils.loadAnimation(ApplicationUtils.getApplication(),
                    R.anim.biz_live_task_packet_v2);
        }
        mPacketShaking.setAnimationListener(mAnimationListener);
        mIvRedPacket.startAnimation(mPacketShaking);
        // The first play counts as one of the three allowed.
        playCount = 1;
    }

    /**
     * Number of shake plays started in the current round; each startRedPacketShakeAnimation resets
     * it to 1.
     */
    private int playCount = 0;
    /*抖动动画结束后间隔5秒再次播放，最多播放3次*/
    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Starting from 1, replays run when the count is 1 and 2, giving three plays in all,
            // each beginning 5 seconds after the previous one ends.
            if (playCount < 3) {
                postDelayed(() -> {
                    if (mPacketShaking != null) {
                        playCount++;
                        mIvRedPacket.startAnimation(mPacketShaking);
                    }
                }, 5000);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    public boolean finishView() {
        return true;
    }

    @Override
    public void setPresenter(TaskRedPacketContractV2.Presenter presenter) {

    }

    @Override
    public void tryToShowOpenPacketTips(String tips) {

    }

    private void updateLeftToFinishWatchSeconds() {
        // Seconds are converted to milliseconds for the manager, so 125 s is stored as 125000.
        QuLogUtils.d("updateLeftToFinishWatchSeconds :" + mLeftWatchTime * 1000);
        ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if (manager != null) {
            manager.setWatchTaskMillSeconds(mLeftWatchTime * 1000);
        }
    }

    public String getTaskMid() {
        // Empty string until a config has arrived.
        return mConfig != null ? mConfig.taskMid : "";
    }

    /**
     * 根据口令雨/火箭红包是否显示刷新任务红包的显示状态
     * @param isRedPacketWidgetShow 口令雨/火箭红包的显示状态
     * */
    public void refreshRedPacket(boolean isRedPacketWidgetShow) {
        // Stored first so updateViewType and switchToOpenRedPacketStatus see the new value when
        // they decide visibility and shaking.
        isRocketPacketWidgetShow = isRedPacketWidgetShow;
        if (isNeedShowRedPacketWidget && !isRedPacketWidgetShow) {
            setVisibility(VISIBLE);
            // Re-applying the current state restarts the countdown from the manager's stored
            // remainder and restarts the shake.
            updateViewType(mCurState, mConfig);
        } else {
            setVisibility(GONE);
            // Only the animation stops; the countdown keeps running while hidden, so the saved
            // watch time keeps advancing.
            stopAnimation();
        }
    }

    public RedPacketState getCurState() {
        return mCurState;
    }

    public int getLeftWatchTime() {
        return mLeftWatchTime;
    }

    //任务红包总时间
    public int getTotalWatchTime() {
        try {
            if (mConfig != null) {
                // taskPlans must be a plain integer string; a non-numeric value is ignored and the
                // previous total is returned.
                mTotalTime = Integer.parseInt(mConfig.taskPlans);
            }
        } catch (NumberFormatException e) {
        }
        return mTotalTime;
    }

    //是否有金币礼物奖励
    public boolean hasGoldAward() {
        // Any value other than 1, or a missing config, counts as no award.
        return mConfig != null && mConfig.isGb == 1;
    }

    @Override
    public boolean onRedPacketVisibleStatusChanged(int viewType) {
        // The viewType argument is ignored: either a rocket or a reward packet being visible hides
        // this widget, and the method always returns true.
        boolean isShow = RedPacketManager.getInstance().isRocketPacketVisible() || RedPacketManager.getInstance().isRewardPacketVisible();
        QuLogUtils.d("onRedPacketVisibleStatusChanged in TaskRedPacketWidgetV2, otherPacketVisible:" + isShow);
        refreshRedPacket(isShow);
        return true;
    }

    private void hideAllTips() {
    }
}
