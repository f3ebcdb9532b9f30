/*
 * Queues server-wide gift announcements and shows them one at a time as a banner that slides in
 * from the right, scrolls its text, waits, then slides out to the left. addToAllStateList queues a
 * message and calls refreshDanMu, which starts a message only while the banner is hidden. The
 * slide-out listener hides the banner and calls refreshDanMu again, so the queue drains one
 * message per cycle. The handler, both animators and the current message are shared by these
 * steps, and cancel resets them. Tapping the banner opens the receiver's live room, first asking
 * to end an active mic link.
 */
package com.valrotor.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.common_define.event.ConfirmExitMicLinkEvent;
import com.valrotor.live.R;
import com.valrotor.live.activity.LiveActivity;
import com.valrotor.live.util.AccountUtils;
import com.valrotor.live.widget.dialog.CustomDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.base.Log;

public class AllStateView extends RelativeLayout {

    /**
     * Milliseconds between the end of the slide-in and the start of the slide-out.
     */
    private int DURATION_ALL_STATE = 4000;//全服公告展示时间
    /**
     * Read from the tail by refreshDanMu; addToAllStateList appends the user's own messages at the
     * tail and inserts everyone else's at the head.
     */
    private List<RoomGiftMessage> roomGiftMessages = new ArrayList<>();
    private Handler mAutoFlipHandler = new Handler();
    /**
     * The message on screen; the click listener reads it to decide where to go.
     */
    private RoomGiftMessage roomGiftMessage;
    private ObjectAnimator mStartAnim;
    private ObjectAnimator mEndAnim;
    private GiftMarqueeTextView mContent;
    public  RelativeLayout viewBg;
    public  ImageView ivBg;

    /**
     * Posted when the slide-in ends; it does nothing if there is no context.
     */
    private Runnable endAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() == null) {
                return;
            }
            if (mEndAnim != null) {
                mEndAnim.start();
            }
        }
    };

    public AllStateView(Context context) {
        this(context, null);
    }

    public AllStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_notification, this);
        viewBg = findViewById(R.id.view_bg);
        ivBg = findViewById(R.id.iv_bg);
        mContent = findViewById(R.id.tv_notification);
        // Both animations move the view by one screen width read once here: a 1080 px screen
        // slides in from x=1080 to 0 and out from 0 to -1080, each over 1000 ms.
        int width = SettingManager.getInstance().getScreenWidth();
        mStartAnim = ObjectAnimator.ofFloat(this, "translationX", width, 0).setDuration(1000);
        //加上速率变化器，速率变化效果更好
        mStartAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mEndAnim = ObjectAnimator.ofFloat(this, "translationX", 0, -width).setDuration(1000);
        mEndAnim.setInterpolator(new AccelerateInterpolator());
        mStartAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The slide-out is scheduled 4000 ms after the slide-in ends, and the text scrolls
                // during that window.
                mAutoFlipHandler.postDelayed(endAnimRunnable, DURATION_ALL_STATE);
                if (mContent != null) {
                    mContent.startScroll();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Becoming visible at slide-in start also makes isVisible() true, which keeps
                // refreshDanMu from starting another message.
                setVisibility(VISIBLE);
            }
        });
        mEndAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding must come before refreshDanMu, because it only shows a message while the
                // banner is not visible.
                setVisibility(GONE);
                if (mContent != null) {
                    mContent.stopScroll();
                }
                refreshDanMu();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        viewBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(roomGiftMessage != null && roomGiftMessage.toUser != null){
                    UserInfoBase toUser = roomGiftMessage.toUser;
                    // Banners for host messages do nothing on tap.
                    if(roomGiftMessage.isForHost){
                        return;
                    }
                    // While the hosting LiveActivity reports a voice connection, the jump waits
                    // for confirmation in a dialog.
                    if(getContext()!= null
                            && getContext() instanceof LiveActivity
                            && ((LiveActivity) getContext()).mVoiceConnecting){
                        showCloseMicLinkDialog(roomGiftMessage);
                        return;
                    }
                    AccountUtils.goToLiveRoomByUserInfo(getContext(),toUser.userId,roomGiftMessage.formatBlurAnchorImage);
                }
            }
        });
    }

    /*
     * 展示结束连线确认对话框
     */
    private void showCloseMicLinkDialog(RoomGiftMessage message) {
        if(getContext() != null){
            CustomDialog dialog = new CustomDialog(getContext());
            dialog.setContent("确认结束连线?");
            dialog.setConfirm(R.string.confirm);
            dialog.setCancel(R.string.cancel);
            dialog.setOnConfirmClickListener(v -> {
                // The exit-mic-link event is posted on the event bus before navigating to the
                // receiver's room.
                EventBus.getDefault().post(new ConfirmExitMicLinkEvent());
                if(message != null && message.toUser != null){
                    UserInfoBase toUser = message.toUser;
                    AccountUtils.goToLiveRoomByUserInfo(getContext(),toUser.userId,message.formatBlurAnchorImage);
                }
                dialog.dismiss();
            });
            dialog.show();
        }

    }

    private boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /*
     * 从弹幕队列选取一条展示，如果AllStateView显示了，则不展示
     */
    private void refreshDanMu() {
        Log.d("AllStateView","refreshDanMu");
        if (!DataUtils.isEmpty(roomGiftMessages)) {
            // isVisible() is checked on every pass and a message is removed only while the banner
            // is hidden, so the rest wait for the next call.
            for (int i = roomGiftMessages.size() - 1; i >= 0; i--) {
                if (!isVisible()) {
                    RoomGiftMessage roomGiftMessage = roomGiftMessages.remove(i);
                    Log.d("AllStateView","doShow");
                    doShow(roomGiftMessage);
                }
            }
        }
    }

    /*
     * 将一条全服公告添加进弹幕组，自己的全服公告优先显示
     * @param roomGiftMessage
     */
    public void addToAllStateList(RoomGiftMessage roomGiftMessage) {
        if (roomGiftMessage == null) {
            return;
        }
        // The sender's id is turned into a string and compared with the current user's id;
        // fromUser must be non-null.
        if (TextUtils.equals(roomGiftMessage.fromUser.userId + "", UserManager.getInstance().getUserId())) {
            roomGiftMessages.add(roomGiftMessage);
        }else{
            // With tail-first reading, others come out in arrival order and own messages go first:
            // others A then B give [B, A], an own C gives [B, A, C], and they show as C, A, B.
            roomGiftMessages.add(0, roomGiftMessage);
        }
        Log.d("AllStateView","addToAllStateList size:" + roomGiftMessages.size());
        refreshDanMu();
    }

    /**
     * 取消动画
     */
    public void cancel() {
        if (mStartAnim != null) {
            this.mStartAnim.cancel();
        }
        if (mEndAnim != null) {
            this.mEndAnim.cancel();
        }
        if (mContent != null) {
            this.mContent.stopScroll();
        }
        if(roomGiftMessages != null){
            roomGiftMessages.clear();
        }
        setVisibility(View.GONE);
        mAutoFlipHandler.removeCallbacks(endAnimRunnable);
    }


    /**
     * Builds "sender 送给 receiver gift xN" with the names in the notice color and the rest in
     * white, adding a tap hint for non-host messages; for example giftName "Rose" and giftNum 3
     * appends "Rose x3". fromUser and toUser must be non-null.
     */
    public void doShow(RoomGiftMessage roomGiftMessage) {
        this.roomGiftMessage = roomGiftMessage;
        final UserInfoBase fromUser = roomGiftMessage.getFromUser();
        final UserInfoBase toUser = roomGiftMessage.toUser;

        SpanUtils spanUtils = new SpanUtils();
        if (!TextUtils.isEmpty(fromUser.getNickname())) {
            spanUtils.append(fromUser.getNickname()).setForegroundColor(getResources().getColor(R.color.room_chat_notice_color));
        }
        spanUtils.append(" 送给 ").setForegroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(toUser.getNickname())) {
            spanUtils.append(toUser.getNickname()).setForegroundColor(getResources().getColor(R.color.room_chat_notice_color));
        }
        spanUtils.append(" ");
        if (!TextUtils.isEmpty(roomGiftMessage.giftName)) {
            spanUtils.append(roomGiftMessage.giftName + " x" + roomGiftMessage.giftNum).setForegroundColor(Color.WHITE);
        }
        if(!roomGiftMessage.isForHost){
            spanUtils.append(" 点击前去观看 ").setForegroundColor(Color.WHITE);
            mContent.setRndDuration(4000);
        }else{
            mContent.setRndDuration(4000);
        }
        //播放全服公告
        if (mContent != null) {
            mContent.setText(spanUtils.create());
            mContent.setScrollFirstDelay(1000);
        }
        // Removes every pending callback on the handler, including an earlier slide-out, before
        // the slide-in restarts.
        mAutoFlipHandler.removeCallbacksAndMessages(null);
        if (mStartAnim != null) {
            // Cancelling first makes a running slide-in restart from the right edge.
            mStartAnim.cancel();
            mStartAnim.start();
        }
        ivBg.setImageResource(R.drawable.biz_live_anim_gift_bannar);
        // The cast needs the drawable resource to be an animation-list; start() plays its frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivBg.getDrawable();
        animationDrawable.start();
    }
}
