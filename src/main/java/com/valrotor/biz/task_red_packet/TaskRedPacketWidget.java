/*
 * Shows the task red packet on the live screen in one of three looks: a watch-task countdown, a
 * chat or gift progress count, or an opened packet that shakes. A presenter is made on attach and
 * released on detach. It pushes states in through updateViewType and hideWidget, and gets clicks
 * back together with the current state and the seconds left. The seconds left on the watch task
 * are written to the task manager on each tick, at finish and on detach, so a later countdown
 * resumes from that value. As an observer of RedPacketManager, the widget hides and stops shaking
 * while a rocket or reward packet is visible, and brings back its last state once they go.
 */
package com.valrotor.biz.task_red_packet;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.packet.IRedPacketVisibleStatusChange;
import com.valrotor.biz.packet.RedPacketManager;
import com.valrotor.biz.voice.view.VoiceDictationView;
import com.valrotor.live.R;

public class TaskRedPacketWidget extends FrameLayout implements TaskRedPacketContract.View, IRedPacketVisibleStatusChange {

    /**
     * Set true by updateViewType and by the open-packet look, and false by init and hideWidget;
     * refreshRedPacket reads it to decide whether the widget may reappear.
     */
    public boolean isNeedShowRedPacketWidget = false;

    private ImageView mIvRedPacket;
    private TextView mTvProgress;
    private TaskRedPacketContract.Presenter mPresenter;
    private CountDownTimer mTimer;
    private AnimationSet mPacketShaking;
    /**
     * Plays done in the current shake cycle: 0 after stopAnimation, 1 when a cycle starts, and it
     * rises to RED_PACKET_ANIM_MAX_COUNT.
     */
    private int playCount = 0;
    public final static int RED_PACKET_ANIM_MAX_COUNT = 3;
    /**
     * With a maximum of 3, the packet plays once, then twice more, each after a 5000 ms pause, and
     * then stays still.
     */
    public final static long RED_PACKET_ANIM_DELAY = 5 * 1000l;
    private RedPacketState mCurState;
    /**
     * Whole seconds left on the watch countdown, taken from onTick and set to 0 in onFinish.
     */
    private int mLeftWatchTime;
    private TaskRedPacketConfig mConfig;
    /**
     * True while another packet is on screen; while it is set, the widget stays GONE and the
     * opened packet does not shake.
     */
    private boolean isRocketPacketWidgetShow = false;
    private VoiceDictationView mVoiceDictationView;
    private View mGiftView;
    public TaskRedPacketWidget(Context context) {
        super(context);
        init();
    }

    public TaskRedPacketWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaskRedPacketWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void notifyRoomGuestInfo(RoomGuestVo userInfo, int curVisitType, String favorScoreDesc){
        QuLogUtils.d("notifyRoomGuestInfo");
        // Before attach or after detach the presenter is null, so the call is dropped.
        if(userInfo != null && mPresenter != null){
            mPresenter.onRoomGuestInfoReady(userInfo, curVisitType, favorScoreDesc);
        }
    }
    public void notifyTaskPacketTipsView(VoiceDictationView view, View giftLayout){
        // A null argument keeps the view stored earlier.
        if(view != null){
            this.mVoiceDictationView= view;
        }
        if(giftLayout != null){
            this.mGiftView = giftLayout;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        QuLogUtils.d("onAttachedToWindow this:"+this);
        // A fresh presenter is made on each attach, and releaseResource unsubscribes it and drops
        // it on detach.
        mPresenter = new TaskRedPacketPresenter(this);
        mPresenter.subscribe();
        RedPacketManager.getInstance().addVisibleStatusObserver(this);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QuLogUtils.d("onDetachedFromWindow this:"+this);
        // The timer is cancelled first, so the value saved next is the one from the last tick. At
        // zero nothing is saved here, because onFinish has already stored 0.
        releaseResource();
        if(mLeftWatchTime > 0){
            updateLeftToFinishWatchSeconds();
        }
        RedPacketManager.getInstance().removeVisibleStatusObserver(this);
    }

    @Override
    public void updateViewType(RedPacketState state, TaskRedPacketConfig config) {
        QuLogUtils.d("updateViewType state:"+state + ", config is:" + config.toString());
        // The flag is set even when the widget is kept hidden behind another packet, so
        // refreshRedPacket can show it again later.
        isNeedShowRedPacketWidget = true;
        setVisibility(isRocketPacketWidgetShow ? GONE: VISIBLE);

        // Clears the old timer and shake so that changing state never leaves two timers or a stale
        // shake running.
        resetTimer();
        stopAnimation();

        this.mCurState = state;
        this.mConfig = config;

        switch (state) {
            case kRPSWatchLoading: {
                mTvProgress.setVisibility(isRocketPacketWidgetShow ? GONE : VISIBLE);
                // The countdown text is filled in by onTick in startCountDownTimer.
                mIvRedPacket.setImageResource(R.drawable.biz_live_watch_app);
                startCountDownTimer();
            }
            break;
            case kRPSWatchOpen:
            case kRPSChatOpen:
            case kRPSGiftOpen:{
                switchToOpenRedPacketStatus();
            }
            break;
            case kRPSChatLoading:{
                mTvProgress.setVisibility(isRocketPacketWidgetShow ? GONE : VISIBLE);
                // For example, madeCount 2 and taskPlans 5 show "2 / 5".
                mTvProgress.setText(config.madeCount + " / " + config.taskPlans);
                mIvRedPacket.setImageResource(R.drawable.biz_live_chat_red_packet);
            }
            break;
            case kRPSGiftLoading:{
                mTvProgress.setVisibility(isRocketPacketWidgetShow ? GONE : VISIBLE);
                mTvProgress.setText(config.madeCount + " / " + config.taskPlans);
                mIvRedPacket.setImageResource(R.drawable.biz_live_gift_red_packet);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void hideWidget() {
        QuLogUtils.d("hideWidget");
        // Clearing the need-to-show flag makes a later refreshRedPacket keep the widget hidden.
        resetTimer();
        stopAnimation();
        setVisibility(GONE);
        isNeedShowRedPacketWidget = false;
    }

    @Override
    public void performRedPacketClicked(){
        if(mIvRedPacket != null){
            mIvRedPacket.performClick();
        }
    }

    private void init(){
        initView();
        bindUiEvent();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.biz_live_task_red_packet, this);
        mIvRedPacket = findViewById(R.id.iv_red_packet);
        mTvProgress = findViewById(R.id.tv_progress);
        setVisibility(GONE);
        isNeedShowRedPacketWidget = false;

    }

    private void bindUiEvent(){
        mIvRedPacket.setOnClickListener((v)->{
            if(mPresenter != null){
                // The presenter gets the state and seconds as they were at the click. In any open
                // state, the open guide is also marked as shown in shared preferences.
                mPresenter.onRecPacketClicked(mCurState, mLeftWatchTime);
                if(mCurState == RedPacketState.kRPSWatchOpen
                        ||mCurState == RedPacketState.kRPSChatOpen
                        || mCurState == RedPacketState.kRPSGiftOpen){
                    SPUtils.setSharedBooleanData("task_packet_open_guide_displayed", true);
                }
               if(mVoiceDictationView != null){
                   mPresenter.updateCommentView(mVoiceDictationView, mGiftView);
               }
            }
        });
    }

    
    private void startCountDownTimer(){
        // Five minutes (300000 ms) is used only when the task manager is not found; otherwise the
        // manager's remaining milliseconds are used, so the countdown resumes.
        long totalTime = 5 *  60 * 1000;
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }

        ITaskRedPacketManager manager = (ITaskRedPacketManager)ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if(manager != null){
            totalTime = manager.getWatchTaskLeftMillSeconds();;
        }
        QuLogUtils.d("startCountDownTimer, total time is:"+ totalTime);
        // Ticks every 500 ms until totalTime has run out.
        mTimer = new CountDownTimer(totalTime, 500){
            @Override
            public void onTick(long l) {
                QuLogUtils.d("onTick:"+l);
                // For example, l = 125400 gives minute 2 and second 5, shown as "02:05".
                int minute = (int)(l/(60 * 1000));
                int second = (int)(l/1000%60);
                String secondStr = ""+second;
                if(second < 10){
                    secondStr = "0"+second;
                }
                mTvProgress.setText("0"+minute+":"+secondStr);
                // Truncates to whole seconds, so 125400 ms becomes 125, which is then saved to the
                // manager as 125000 ms.
                mLeftWatchTime = (int)(l/1000l);
                updateLeftToFinishWatchSeconds();
                if(mLeftWatchTime <= 0){
                    mCurState = RedPacketState.kRPSWatchOpen;
                }
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                // Switches to the opened look, stores 0 seconds left, then tells the presenter the
                // watch task is done.
                mCurState = RedPacketState.kRPSWatchOpen;
                switchToOpenRedPacketStatus();
                mLeftWatchTime = 0;
                updateLeftToFinishWatchSeconds();
                if(mPresenter != null){
                    mPresenter.onWatchTaskFinish();
                }
            }
        }.start();
    }

    private void releaseResource(){
        resetTimer();
        stopAnimation();
        if(mPresenter != null){
           mPresenter.unsubscribe();
           mPresenter = null;
        }
    }


    private void stopAnimation(){
        // The shake is started on this widget, not on the image, so it is cleared here.
        this.clearAnimation();
        if(mPacketShaking != null){
            mPacketShaking.cancel();
            // Once mPacketShaking is null, a replay still waiting in postDelayed finds nothing to
            // start and does nothing.
            mPacketShaking.setAnimationListener(null);
            mPacketShaking = null;
        }
        if(mIvRedPacket != null){
            mIvRedPacket.setRotation(0);
        }
        playCount = 0;
    }

    private void resetTimer(){
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void switchToOpenRedPacketStatus(){
        if(mTvProgress != null){
            mTvProgress.setVisibility(GONE);
        }
        if(mIvRedPacket != null){
            // The open states share this look; the shake starts only when no other packet is on
            // screen.
            mIvRedPacket.setImageResource(R.drawable.biz_live_open_red_packet_app);
        }
        isNeedShowRedPacketWidget = true;
        if(!isRocketPacketWidgetShow){
            startRedPacketShakeAnimation();
        }
    }

    private void startRedPacketShakeAnimation(){
        if(mIvRedPacket == null){
            return;
        }
        if(mPacketShaking == null){
           // Loaded once and reused for every replay; the resource has to load as an AnimationSet
           // because of the cast.
           mPacketShaking = (AnimationSet) AnimationUtils.loadAnimation(ApplicationUtils.getApplication(), R.anim.biz_live_task_packet);
        }
        mPacketShaking.setAnimationListener(mAnimationListener);
        startAnimation(mPacketShaking);
        playCount = 1;
    }

    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Each end of a play queues one more play after RED_PACKET_ANIM_DELAY, until playCount
            // reaches the maximum.
            if(playCount < RED_PACKET_ANIM_MAX_COUNT){
                postDelayed(()->{
                    if(mPacketShaking != null){
                        playCount++;
                        startAnimation(mPacketShaking);
                    }
                }, RED_PACKET_ANIM_DELAY);
            }
        }
        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Left empty because the widget builds its own presenter in onAttachedToWindow.
     */
    @Override
    public void setPresenter(TaskRedPacketContract.Presenter presenter) {
    }

    private void updateLeftToFinishWatchSeconds(){
        QuLogUtils.d("updateLeftToFinishWatchSeconds :"+mLeftWatchTime*1000);
        ITaskRedPacketManager manager = (ITaskRedPacketManager)ApplicationUtils.getManagerByType(ManagerType.kTaskRedPacketManager);
        if(manager != null){
            // The manager is given milliseconds, the field holds seconds.
            manager.setWatchTaskMillSeconds(mLeftWatchTime * 1000);
        }
    }
    public String getTaskMid(){
        // Gives an empty string until updateViewType has stored a config.
        return mConfig != null ?  mConfig.taskMid : "";
    }

    @Override
    public boolean finishView() {
        // Always reports true.
        return true;
    }

    public void refreshRedPacket(boolean rocketPacketWidgetShow){
        isRocketPacketWidgetShow = rocketPacketWidgetShow;
        // Hides the widget and stops the shake when it is not wanted or another packet is showing.
        // Otherwise it applies the last state and config again, which restarts the countdown from
        // the manager's saved time and restarts the shake.
        if(!isNeedShowRedPacketWidget || rocketPacketWidgetShow){
            setVisibility(GONE);
            stopAnimation();
        } else {
            setVisibility(VISIBLE);
            updateViewType(mCurState, mConfig);
        }
    }

    @Override
    public boolean onRedPacketVisibleStatusChanged(int rocketPacketStatus) {
        // Another packet counts as showing if either the rocket packet or the reward packet is
        // visible; this method always returns true.
        boolean isCurPacketWidgetShow = RedPacketManager.getInstance().isRocketPacketVisible() || RedPacketManager.getInstance().isRewardPacketVisible();
        QuLogUtils.d("onRedPacketVisibleStatusChanged in TaskRedPacketWidget, otherPacketVisible:"+isCurPacketWidgetShow);
        refreshRedPacket(isCurPacketWidgetShow);
        return true;
    }
}
