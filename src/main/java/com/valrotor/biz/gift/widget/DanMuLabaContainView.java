/*
 * Queues danmu messages and feeds them to a single DanMuLabaRoomView banner, which starts
 * invisible. showNext hands the head of the queue to the banner when isAvailable is true. While
 * messages remain, it checks again every half second through a Handler bound to the creating
 * thread's looper.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minoto.biz.base.bean.im.DanMuMessage;

import java.util.LinkedList;

/**
 * Holds one DanMuLabaRoomView banner. Messages queue up and are shown one after another, each
 * once the banner has hidden itself again.
 */
public class DanMuLabaContainView extends FrameLayout {
    /**
     * Delay in milliseconds between checks of the banner while messages are waiting.
     */
    private static final int RETRY_TIME = 500;
    private final LinkedList<DanMuMessage> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler();
    private DanMuLabaRoomView mRoomView;

    public DanMuLabaContainView(Context context) {
        this(context, null);
    }

    public DanMuLabaContainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuLabaContainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRoomView = new DanMuLabaRoomView(context);
        mRoomView.setVisibility(View.INVISIBLE);
        addView(mRoomView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Queues the message; a null message or one without sender is ignored. */
    public void refreshDanMu(DanMuMessage message) {
        if (message == null || message.getFromUser() == null) {
            return;
        }
        mQueue.add(message);
        showNext();
    }

    /**
     * Kept as a single field so removeCallbacks can find and cancel the pending repost.
     */
    private final Runnable mShowNext = this::showNext;

    private void showNext() {
        // Cancels any pending check first, so a newly arriving message does not start a second
        // timer.
        mHandler.removeCallbacks(mShowNext);
        if (mQueue.isEmpty()) {
            return;
        }
        // When the banner is busy, the message stays at the head of the queue for the next check.
        if (mRoomView.isAvailable()) {
            mRoomView.updateDanMu(mQueue.poll());
        }
        // Checking stops once the queue is empty; a later refreshDanMu starts it again.
        if (!mQueue.isEmpty()) {
            mHandler.postDelayed(mShowNext, RETRY_TIME);
        }
    }
}
