/*
 * Queues cover-audit messages and shows them one at a time in a notice banner, each for eight
 * seconds. receiveMessage starts display only when the queue was empty. After that, a main-looper
 * handler tick drops the head and shows the next, and an empty queue dismisses the banner. The
 * head stays queued while it is shown, and is removed only when the next tick fires.
 */
package com.valrotor.live.widget.notice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.im.CoverAuditMessage;
import com.minoto.lib.base.logger.QuLogUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 接收和管理消息并展示
 */
public class MessageNoticeManager {
    private static final String TAG = MessageNoticeManager.class.getSimpleName();

    private static final int MSG_SHOW_NEXT_MESSAGE = 1;

    // 每条消息展示时长
    private static final long MESSAGE_SHOW_DURATION = 8000L;


    private int showTimes;
    private Queue<CoverAuditMessage> messageQueue = new LinkedList<>();
    /**
     * Timer ticks run on the main looper and advance the queue by one message each.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_SHOW_NEXT_MESSAGE) {
            showNextMessage();
        }
        return true;
    });

    public static MessageNoticeManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final MessageNoticeManager instance = new MessageNoticeManager();
    }

    private MessageNoticeManager() {}

    private FrameLayout homePageView;

    public void setHomePageView(FrameLayout view) {
        homePageView = view;
    }

    public FrameLayout getHomePageView() {
        return homePageView;
    }

    /**
     * 重置
     */
    public void reset() {
        // Clears pending messages but leaves any scheduled tick, which then polls an empty queue
        // and dismisses the banner.
        messageQueue.clear();
    }

    /**
     * 接收消息
     */
    public void receiveMessage(CoverAuditMessage message) {
        messageQueue.offer(message);
        // A size of one means nothing was showing, so display starts now; otherwise the pending
        // tick reaches this message in turn.
        if (messageQueue.size() == 1) {
            showFirstMessage();
        }
    }

    /**
     * 移除已展示消息
     */
    private void removeFirstMessage() {
        messageQueue.poll();
    }

    /**
     * 展示当前消息
     */
    private void showFirstMessage() {
        CoverAuditMessage message = messageQueue.peek();
        if (message == null) {
            if (++showTimes >= 1) {
                MessageNoticeView.dismissIfExists();
            } else {
                checkNextMessageDelay();
            }
            return;
        }

        MessageNoticeView messageNoticeView = null;
        // Without a top activity, the stored home view hosts the banner with no top margin; a
        // finishing activity, or one not implementing IMessageNoticeView, gets no banner.
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity == null) {
            if (homePageView != null) {
                messageNoticeView = MessageNoticeView.show(homePageView, 0);
            }
        } else if (activity.isFinishing()) {
            QuLogUtils.w(TAG, "top activity is finishing");
        } else if (activity instanceof IMessageNoticeView){
            messageNoticeView = MessageNoticeView.show(activity);
        }


        //Maybe is in dismiss process, so do nothing.
        if (messageNoticeView == null || messageNoticeView.isDismissing()) {
            // The timer still runs, and when it fires showNextMessage drops this message unseen.
            checkNextMessageDelay();
            return;
        }
        messageNoticeView.showMessage(message);
        showTimes = 0;
        checkNextMessageDelay();
    }

    /**
     * 展示下一条消息
     */
    private void showNextMessage() {
        removeFirstMessage();
        showFirstMessage();
    }

    /**
     * 检查延迟消息
     */
    private void checkNextMessageDelay() {
        // Removing first keeps at most one tick pending, so each call restarts the eight-second
        // window.
        handler.removeMessages(MSG_SHOW_NEXT_MESSAGE);
        handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT_MESSAGE, MESSAGE_SHOW_DURATION);
    }
}
