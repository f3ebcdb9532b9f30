/*
 * Queues card-use messages for one room and plays each message's Lottie animation in turn in a
 * shared view, showing its parent container while an item plays. add replaces the queue when the
 * room changes, enqueues, and starts playback if nothing is running. When an animation ends or is
 * cancelled, RoomAnimationListener hides the container and plays the next item after a short
 * delay.
 */
package com.valrotor.biz.functioncard;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minoto.biz.base.bean.im.UseCardMessage;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.anim.SimpleAnimatorListener;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

import java.util.ArrayDeque;

public class FunctionCardPlayManager {

    private static FunctionCardPlayManager _INSTANCE;

    public static FunctionCardPlayManager getInstance() {
        if (_INSTANCE == null) {
            _INSTANCE = new FunctionCardPlayManager();
        }
        return _INSTANCE;
    }

    /**
     * Pending messages for the room in mLastRoomId: offered at the tail, polled from the head.
     */
    public ArrayDeque<UseCardMessage> mCardMessages = new ArrayDeque<>();

    /**
     * Replaced by each add with the latest view; its parent must be a ViewGroup, because clear,
     * play and playDelay cast it.
     */
    private QuLottieAnimationView mQuLottieAnimationView;
    private String mLastRoomId;
    private RoomAnimationListener mRoomAnimationListener;

    public void clear() {
        mCardMessages.clear();
        if (mQuLottieAnimationView != null) {
            // Listeners are removed before the cancel so it cannot reach RoomAnimationListener and
            // schedule another play.
            mQuLottieAnimationView.removeAllAnimatorListeners();
            mQuLottieAnimationView.cancelAnimation();
            ((ViewGroup)mQuLottieAnimationView.getParent()).setVisibility(View.GONE);
            mQuLottieAnimationView = null;
            animating = false;
        }
    }

    public void add(UseCardMessage message, QuLottieAnimationView messageView) {
        if (message == null || TextUtils.isEmpty(message.roomId)) {
            return;
        }
        // Example: with room A's messages queued, a message for room B drops A's queue and stops
        // its animation before B's message is queued.
        if (!message.roomId.equals(mLastRoomId)) {
            clear();
        }
        mLastRoomId = message.roomId;
        mCardMessages.offer(message);
        mQuLottieAnimationView = messageView;
        checkPlay(messageView);
    }

    private void checkPlay(QuLottieAnimationView messageView) {
        if (messageView == null) {
            return;
        }
        if (mCardMessages.isEmpty()) {
            return;
        }
        if (messageView.isAnimating()) {
            return;
        }
        play();
    }

    /**
     * Set when play starts an item and cleared by the listener on end or cancel; with the
     * isAnimating check, it keeps one item playing at a time.
     */
    private boolean animating;

    private void play() {
        if (animating) {
            return;
        }
        if (mQuLottieAnimationView == null) {
            return;
        }
        ViewGroup containerView = (ViewGroup) mQuLottieAnimationView.getParent();
        UseCardMessage cardMessage = mCardMessages.poll();
        // An empty queue hides the container and ends the chain of delayed plays.
        if (cardMessage == null) {
            containerView.setVisibility(View.GONE);
            return;
        }
        containerView.setVisibility(View.VISIBLE);
        mQuLottieAnimationView.playAnimationByUrl(cardMessage.animationUrl);
        animating = true;
        if (mRoomAnimationListener == null) {
            mRoomAnimationListener = new RoomAnimationListener();
        }
        // Removing before adding keeps a single registration, so one end event schedules one
        // follow-up play.
        mQuLottieAnimationView.removeAnimatorListener(mRoomAnimationListener);
        mQuLottieAnimationView.addAnimatorListener(mRoomAnimationListener);
        // Empty content leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(cardMessage.content)) {
            ViewUtils.setText(((TextView) containerView.findViewById(R.id.tvRoomAnimationDes)), cardMessage.content);
        }
    }

    private void playDelay() {
        if (mQuLottieAnimationView != null) {
            ((ViewGroup) mQuLottieAnimationView.getParent()).setVisibility(View.GONE);
        }
        // Hides the container, then after 260 ms plays the next item, which shows it again; play
        // returns early if another item has already started.
        RxTimer.timer(260, () -> play());
    }

    public class RoomAnimationListener extends SimpleAnimatorListener {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            animating = false;
            playDelay();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            animating = false;
            playDelay();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            animating = true;
        }

    }
}
