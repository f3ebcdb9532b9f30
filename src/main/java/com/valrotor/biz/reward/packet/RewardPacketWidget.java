/*
 * Shows a floating reward-packet icon in a live room. It keeps a queue of packets received for the
 * current room and displays only the head of that queue. addNewRewardPacket enqueues packets.
 * updateViewType renders the head either as a countdown (waiting to open) or as open with a
 * shaking animation. deleteOneRewardPacket removes the head and promotes the next packet. A
 * presenter created on attach and released on detach handles clicks and room guest info. The
 * widget also coordinates with RedPacketManager so it stays hidden while a rocket packet is
 * visible, and it keeps mCurState and mCurConfig so the view can be restored afterwards.
 */
package com.valrotor.biz.reward.packet;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.enums.RewardPacketState;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMLocalMsgFactory;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.packet.IRedPacketVisibleStatusChange;
import com.valrotor.biz.packet.RedPacketManager;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import java.util.ArrayList;
import java.util.List;

public class RewardPacketWidget extends FrameLayout implements RewardPacketContract.View, IRedPacketVisibleStatusChange {

    /**
     * Pause between shake replays. With the max count of 3, the shake plays once, then twice more,
     * each replay 5000 ms after the previous one ends.
     */
    public static final long RED_PACKET_ANIM_DELAY = 5000;
    public static final int RED_PACKET_ANIM_MAX_COUNT = 3;

    /**
     * The badge shows the exact queue size from 2 to 99 and "99+" above that.
     */
    private final int MAX_DISPLAY_LEFT_PACKET_CNT = 99;
    /**
     * Number of shake plays in the current cycle. startRedPacketShakeAnimation sets it to 1, each
     * delayed replay increments it, and stopAnimation resets it to 0.
     */
    private int playCount = 0;
    private ImageView mIvRewardPacket;
    private NetworkImageView mIvAvatar;
    private TextView mTvLeftTimeToOpen;
    private TextView mTvLeftPacketCnt;
    private RewardPacketContract.Presenter mPresenter;
    private CountDownTimer mTimer;
    private RewardPacketState mCurState;
    private AnimationSet mPacketShaking;
    private int mCurLeftPacketCnt = 0;
    /**
     * Milliseconds left before the head opens, written by the countdown timer. It is passed to the
     * presenter on click and is 0 once open or released.
     */
    private long mLeftTimeToOpen = 0;
    private RewardPacket mCurConfig;

    /**
     * Packet queue. Index 0 is the packet on screen, and packetId is unique in it because
     * isPacketExit rejects duplicates.
     */
    private List<RewardPacket> mPackets = new ArrayList<>();
    /**
     * 1-based positions in mPackets of packets sent by the current user. For example, queue [A,
     * B(own)] stores [2]; removing head A turns it into [1].
     */
    private List<Integer> mSelfPacketPos = new ArrayList<>();
    /**
     * Only packets whose roomId equals this value are accepted by addNewRewardPacket.
     */
    private String mCurRoomId;

    public RewardPacketWidget(Context context) {
        super(context);
        init();
    }

    public RewardPacketWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RewardPacketWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setPresenter(RewardPacketContract.Presenter presenter) {

    }

    /**
     * The room id is stored even when no presenter exists yet, so room filtering works before
     * attach.
     */
    public void notifyRoomGuestInfo(RoomGuestVo info, int position, String mCurRoomId) {
        QuLogUtils.d("notifyRoomGuestInfo, roomId:" + mCurRoomId);
        this.mCurRoomId = mCurRoomId;
        if (mPresenter != null) {
            mPresenter.onRoomGuestInfoReady(info, position, mCurRoomId);
        }
    }

    /**
     * Clears only the queue. Own positions, the timer and the displayed view are left unchanged.
     */
    public void resetAllPackets(){
        mPackets.clear();
    }

    /**
     * A fresh presenter is created on every attach, and the observer is registered with high
     * priority.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        QuLogUtils.d("onAttachedToWindow this:" + this);
        mPresenter = new RewardPacketPresenter(this);
        mPresenter.subscribe();
        RedPacketManager.getInstance().addVisibleStatusObserverWithHighPriority(this);
    }

    /**
     * Cleanup runs before hiding, so the queue, timer and presenter are gone before the manager is
     * told the widget is invisible.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QuLogUtils.d("onDetachedFromWindow this:" + this);
        releaseResource();
        hideWidget();
        RedPacketManager.getInstance().removeVisibleStatusObserver(this);
    }

    @Override
    public boolean finishView() {
        return true;
    }

    @Override
    public void addNewRewardPacket(RewardPacket newRewardPacket, String roomId) {
        // Accepts only version 2 packets for the current room that are not already queued.
        if (newRewardPacket != null && newRewardPacket.version == 2) {
            if (!TextUtils.equals(roomId, mCurRoomId)) {
                return;
            }
            if(isPacketExit(newRewardPacket)){return;}

            QuLogUtils.d("addNewRewardPacket packetId:" + newRewardPacket.packetId);
            mPackets.add(newRewardPacket);

            //记录自己发的红包的位置
            if (TextUtils.equals(QuAccountManager.getInstance().getUserId(), newRewardPacket.sendUserId + "")) {
                // The size right after the add is the new packet's 1-based position.
                int pos = mPackets.size();
                mSelfPacketPos.add(pos);
            }

            // Only the first queued packet changes the view; later ones just update the badge. An
            // already expired first packet is logged and removed from the queue.
            if (mPackets.size() == 1) {
                //获取当前时间
                long curTime = System.currentTimeMillis();

                // A start time in the future shows the countdown, and a time between start and end
                // shows the packet as open.
                if (newRewardPacket.startTime > curTime) {
                    updateViewType(RewardPacketState.kRPSWaitingToOpen, newRewardPacket);
                } else if (newRewardPacket.endTime > curTime) {
                    updateViewType(RewardPacketState.kRPSOpen, newRewardPacket);
                } else {
                    QuLogUtils.e("invalid time, current packet is over!");
                    deleteOneRewardPacket(newRewardPacket);
                }
            }
            updateLatestPacketCnt();
        }
    }

    @Override
    public void updateViewType(RewardPacketState state, RewardPacket data) {

        // A null packet just hides the widget and leaves the previous state and config in place.
        if(data == null) {
            hideWidget();
            return;
        }

        QuLogUtils.d("updateViewType state:" + state + ", config is:" + data.toString());

        // The old timer and animation are cancelled first, so a previous countdown's onFinish
        // cannot switch the new head to open.
        resetTimer();
        stopAnimation();

        mCurState = state;
        mCurConfig = data;

        switch (state) {
            case kRPSWaitingToOpen:
                mIvAvatar.setImage(mCurConfig.avatar);
                startCountDownTimer(mCurConfig.startTime);
                mIvAvatar.asCircle().setBorder(ScreenUtils.dip2px(1), 0xFFFFCB90).setImage(mCurConfig.sendAvatar);
                break;
            case kRPSOpen:
                switchToOpenRedPacketStatus();
                break;
            default:
                break;
        }

        // While a rocket packet is visible the widget stays hidden, but mCurState and mCurConfig
        // are kept for onRedPacketVisibleStatusChanged to restore.
        if(RedPacketManager.getInstance().isRocketPacketVisible()) {
            hideWidget();
        } else {
            showWidget();
        }

        // Schedules automatic removal at the packet's end time; for example, an end time 30 s away
        // posts the runnable after 30000 ms. The packetId check on the head makes the runnable do
        // nothing if this packet was already removed and another now leads.
        long curTime = System.currentTimeMillis();
        if(data.endTime > curTime) {
            long prefix = data.endTime - curTime;
            this.postDelayed(() -> {
                if(!mPackets.isEmpty()) {
                    if(mPackets.get(0).packetId == data.packetId) {
                        deleteOneRewardPacket(data);
                    }
                }
            }, prefix);
        }

    }

    @Override
    public void showWidget() {
        setVisibility(VISIBLE);
        RedPacketManager.getInstance().setRewardPacketVisible(true);
        // A show event is reported on every call, including re-shows after a rocket packet
        // disappears.
        ReportUtils.createBuild()
                .page("/page/live")
                .event("gift_screen_show2")
                .action("show")
                .report();
    }

    @Override
    public void hideWidget() {
        QuLogUtils.d("hideWidget");
        stopAnimation();
        setVisibility(GONE);
        RedPacketManager.getInstance().setRewardPacketVisible(false);
    }

    @Override
    public void performRedPacketClicked() {
        if(mIvRewardPacket != null) {
            mIvRewardPacket.performClick();
        }
    }

    /**
     * Only the head is actually removed. If the packet is not the head, the current head is still
     * re-evaluated and re-rendered. Example of the look-ahead: a next packet starting in 120 s is
     * dropped, while one starting in 60 s shows a 60 s countdown.
     */
    @Override
    public void deleteOneRewardPacket(RewardPacket packet) {

        if (packet != null) {
            QuLogUtils.d("deleteOneRewardPacket packetId:" + packet.packetId);
            if(mPackets.isEmpty()) {
                hideWidget();
            } else {
                RewardPacket first = mPackets.get(0);
                if (first != null) {
                    if (first.packetId == packet.packetId) {
                        mPackets.remove(first);
                        updateLatestPacketCnt();
                        //更新自己发出的红包的位置
                        for (int i = 0; i < mSelfPacketPos.size(); i++) {
                            int pos = mSelfPacketPos.get(i);
                            pos --;
                            mSelfPacketPos.set(i, pos);
                        }
                        // When the removed head was the user's own, its entry, now shifted to 0,
                        // is the first one and is dropped.
                        if (TextUtils.equals(QuAccountManager.getInstance().getUserId(), packet.sendUserId + "")) {
                            if(!mSelfPacketPos.isEmpty()) {
                                mSelfPacketPos.remove(0);
                            }
                        }
                    }
                    if(mPackets.isEmpty()) {
                        hideWidget();
                    } else {
                        RewardPacket second = mPackets.get(0);
                        if (second != null) {
                            long curTime = System.currentTimeMillis();
                            if (curTime < second.startTime) {
                                // A next packet starting more than 90 s from now is itself deleted
                                // recursively, so the search moves to the following one. A head
                                // that has already ended is deleted the same way.
                                if (second.startTime - curTime > 90 * 1000) {
                                    deleteOneRewardPacket(second);
                                } else {
                                    updateViewType(RewardPacketState.kRPSWaitingToOpen, second);
                                }
                            } else if (curTime < second.endTime) {
                                updateViewType(RewardPacketState.kRPSOpen, second);
                            } else {
                                QuLogUtils.e("curTime Expires");
                                deleteOneRewardPacket(second);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onRedPacketVisibleStatusChanged(int type) {
        // Only type 1 is handled, and the return value says whether this widget acted on the
        // change. On restore, updateViewType restarts the countdown from the stored startTime.
        if(type == 1) {
            QuLogUtils.d("onRedPacketVisibleStatusChanged in RewardPacketWidget, rocketVisible:" + RedPacketManager.getInstance().isRocketPacketVisible());
            if(RedPacketManager.getInstance().isRocketPacketVisible()) {
                hideWidget();
                return true;
            } else {
                if(getVisibility() == View.GONE) {
                    if(mCurConfig != null) {
                        updateViewType(mCurState, mCurConfig);
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Shared by all three constructors.
     */
    private void init() {
        initView();
        bindUiEvent();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.biz_live_reward_packet, this);
        mIvRewardPacket = findViewById(R.id.ivPacketBg);
        mIvAvatar = findViewById(R.id.ivAvatar);
        mTvLeftTimeToOpen = findViewById(R.id.tvLeftSeconds);
        mTvLeftPacketCnt = findViewById(R.id.tvLeftPacketCnt);

        mIvAvatar.setBorder(ScreenUtils.dip2px(1), 0xFFFFCB90).setImage(R.drawable.biz_live_default_avatar);

        // The widget starts GONE, and the manager is told it is not visible.
        hideWidget();
    }

    private void bindUiEvent() {
        // The click sends state, remaining time, head config and own positions to the presenter.
        // After detach the presenter is null, so clicks do nothing.
        mIvRewardPacket.setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.onRewardPacketClicked(mCurState, mLeftTimeToOpen, mCurConfig, mSelfPacketPos);

                ReportUtils.createBuild()
                        .page("/page/live")
                        .event("gift_screen_click2")
                        .action("click")
                        .report();

            }
        });
    }

    private void startCountDownTimer(long startTime){
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        long curTime = System.currentTimeMillis();
        //增加800毫秒的缓冲
        int timeToStart = (int)(startTime + 800 - curTime);
        if(timeToStart <= 0) {
            QuLogUtils.e("invalid packet start time, curTime:" + curTime + ", startTime:" + startTime);
            return;
        }
        QuLogUtils.d("startCountDownTimer, total time is:" + timeToStart);
        // Ticks every 500 ms.
        mTimer = new CountDownTimer(timeToStart, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLeftTimeToOpen = millisUntilFinished;
                mTvLeftTimeToOpen.setVisibility(VISIBLE);
                // The text is updated only while at least one whole second remains, so "1s" stays
                // on screen until onFinish hides it.
                if(mLeftTimeToOpen / 1000 > 0) {
                    mTvLeftTimeToOpen.setText(mLeftTimeToOpen / 1000 + "s");
                }

                if(mLeftTimeToOpen <= 0) {
                    mCurState = RewardPacketState.kRPSOpen;
                }
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                mCurState = RewardPacketState.kRPSOpen;
                mLeftTimeToOpen = 0;
                switchToOpenRedPacketStatus();
            }
        }.start();
    }

    /**
     * Called on detach. Besides clearing data, it cancels the timer and animation and unsubscribes
     * the presenter so nothing fires after detach.
     */
    private void releaseResource() {
        mPackets.clear();
        mSelfPacketPos.clear();
        mCurConfig = null;
        mLeftTimeToOpen = 0;

        ViewUtils.setGone(mTvLeftPacketCnt);
        resetTimer();
        stopAnimation();
        if(mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    private void resetTimer() {
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Hides the countdown, swaps the avatar for the open image and starts the shake.
     */
    private void switchToOpenRedPacketStatus() {
        if(mTvLeftTimeToOpen != null) {
            mTvLeftTimeToOpen.setVisibility(GONE);
        }
        if(mIvAvatar != null) {
            mIvAvatar.setImage(R.drawable.biz_live_reward_packet_open);
        }
        startRedPacketShakeAnimation();

        //弹出一条文本消息提示用户可以抢打赏红包
        if(mCurConfig != null && !SPDataHelper.getRewardPacketMsgDisplayedToday()
            && QuAccountManager.getInstance().getUserMemberLevel() < ApplicationUtils.getStartManager().getRewardPacketGuideLevel()) {
            UqImMessage importMsg = IMLocalMsgFactory.createRewardPacketGuideMsg(mCurConfig.sendNickName + "的打赏红包已经可以抢了，快点击右上角的红包");
            if (getContext() instanceof LiveActivity) {
                ((LiveActivity)getContext()).mRoomFragment.mVideoContenView.addChartMessage(importMsg);
                SPDataHelper.setRewardPacketMsgDisplayedToday();
            }
        }
    }

    private void startRedPacketShakeAnimation() {
        // The shake is skipped while hidden, for example when a rocket packet is shown. It
        // animates the whole widget, not just the packet image.
        if(getVisibility() != VISIBLE) {return;}
        if(mIvRewardPacket == null) {return;}

        // Loaded lazily, and reloaded after stopAnimation sets the field to null.
        if(mPacketShaking == null) {
            mPacketShaking = (AnimationSet) AnimationUtils.loadAnimation(ApplicationUtils.getApplication(), R.anim.biz_live_task_packet);
        }

        mPacketShaking.setAnimationListener(mAnimationListener);
        startAnimation(mPacketShaking);
        playCount = 1;
    }

    /**
     * Drives the replay cycle. After each play ends, another play is scheduled
     * RED_PACKET_ANIM_DELAY later until playCount reaches RED_PACKET_ANIM_MAX_COUNT.
     */
    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (playCount < RED_PACKET_ANIM_MAX_COUNT) {
                postDelayed(() -> {
                    // The null check lets stopAnimation turn pending replays into no-ops.
                    if (mPacketShaking != null) {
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
     * Also undoes any leftover rotation on the packet image and restarts the play count.
     */
    private void stopAnimation() {
        clearAnimation();

        if (mPacketShaking != null) {
            mPacketShaking.cancel();
            mPacketShaking.setAnimationListener(null);
            mPacketShaking = null;
        }

        if (mIvRewardPacket != null) {
            mIvRewardPacket.setRotation(0);
        }

        playCount = 0;
    }

    /**
     * The count includes the packet on screen, for example 3 queued packets show "3" and 100 show
     * "99+". A single packet hides the badge.
     */
    private void updateLatestPacketCnt() {
        if(mTvLeftPacketCnt != null) {
            mCurLeftPacketCnt = mPackets.size();
            if(mCurLeftPacketCnt > MAX_DISPLAY_LEFT_PACKET_CNT) {
                mTvLeftPacketCnt.setText("99+");
                mTvLeftPacketCnt.setVisibility(VISIBLE);
            } else if(mCurLeftPacketCnt > 1) {
                mTvLeftPacketCnt.setText(mCurLeftPacketCnt + "");
                mTvLeftPacketCnt.setVisibility(VISIBLE);
            } else {
                mTvLeftPacketCnt.setVisibility(GONE);
            }
        }
    }

    /**
     * A linear scan by packetId. A null packet counts as existing, so addNewRewardPacket ignores
     * it.
     */
    private boolean isPacketExit(RewardPacket newPacket){
        if(newPacket != null){
            if(EmptyCheckUtils.isListEmpty(mPackets)){
                return false;
            }else{
                for (int i = 0; i < mPackets.size(); i++) {
                    if(mPackets.get(i).packetId == newPacket.packetId){
                        return true;
                    }
                }
                return false;
            }
        }else{
            return true;
        }
    }
}
