/*
 * Shows incoming chat messages one at a time in a floating notice, three seconds each.
 * receiveMessage loads the sender's brief info, then queues the message, and only a queue going
 * from empty to one entry starts the display. showFirstMessage places the notice over the top
 * activity or the home container and schedules a main-looper tick; each tick drops the queue head
 * and shows the next, so the head is always the message on screen. Example: A arrives and shows at
 * 0 s; B arrives at 1 s and waits; at 3 s A is dropped and B shown; at 6 s the queue is empty and
 * the notice is dismissed.
 */
package com.minoto.biz.message;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.activity.QuCommonActivity;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.user.BriefUserInfo;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.message.bean.ChatMessage;
import com.minoto.biz.message.widget.MessageNoticeView;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * @description MessageNoticeView展示管理器,{@link #reset()}清空等待展示的队列
 */
public class MessageNoticeManager {
    private static final String TAG = MessageNoticeManager.class.getSimpleName();

    private static final long MESSAGE_SHOW_DURATION = 3 * 1000;
    private static final int MSG_SHOW_NEXT_MESSAGE = 1;

    /**
     * 首页容器, 首页在栈顶时在其中展示MessageNoticeView
     */
    private FrameLayout homePageView;

    private Queue<ChatMessage> messageQueue = new LinkedList<>();

    /**
     * Reset to 0 whenever a message is actually written into the notice, and incremented each time
     * a tick finds the queue empty.
     */
    private int showTimes;

    /**
     * Bound to the main looper, so queue draining and all view work run on the UI thread.
     * Returning true marks the tick as handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_SHOW_NEXT_MESSAGE) {
            showNextMessage();
        }
        return true;
    });

    private static class Holder {
        private static final MessageNoticeManager instance = new MessageNoticeManager();
    }

    public static MessageNoticeManager getInstance() {
        return Holder.instance;
    }

    private MessageNoticeManager() {

    }

    public void setHomePageView(FrameLayout homePageView) {
        this.homePageView = homePageView;
    }

    public FrameLayout getHomePageView() {
        return homePageView;
    }

    public void reset() {
        messageQueue.clear();
    }

    public void receiveMessage(ChatMessage chatMessage) {
        UserInfoManager.getBriefUserInfo(chatMessage.getSendUserId())
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BriefUserInfo>() {
                    @Override
                    public void onNext(BriefUserInfo briefUserInfo) {
                        chatMessage.setSenderUserInfo(briefUserInfo);
                        // Messages join the queue only after their user info arrives, so display
                        // order follows when the lookups finish, not when the messages were
                        // received.
                        messageQueue.offer(chatMessage);
                        if (messageQueue.size() == 1) {
                            showFirstMessage();
                        }
                    }
                });
    }

    private void removeFirstMessage() {
        messageQueue.poll();
    }

    private void showFirstMessage() {
        ChatMessage message = messageQueue.peek();
        // When the counter reaches 1, the notice is dismissed and no tick is scheduled. The next
        // received message then restarts the cycle through the size check in receiveMessage.
        if (message == null) {
            showTimes++;
            if (showTimes >= 1) {
                MessageNoticeView.dismissIfExists();
            } else {
                checkNextMessageDelay();
            }
        } else {
            MessageNoticeView messageNoticeView = null;

            Activity activity = ApplicationUtils.getTaskTop();
            // A null top activity, or the home activity matched by class name, falls through to
            // the home container. Any other activity gets the notice only if it implements
            // IMessageNoticeView, is not finishing, and is not showing the chat list fragment.
            if (activity != null && !activity.getClass().getName().equals("com.minoto.qlove.HomeActivity")) {
                if (activity.isFinishing()) {
                    QuLogUtils.w(TAG, "top activity is finishing");
                } else if (activity instanceof IMessageNoticeView) {
                    boolean inChatSession = false;

                    if (activity instanceof QuCommonActivity) {
                        String path = ((QuCommonActivity) activity).fragmentPath;
                        String chatSessionFragmentPath = "/uqulive_msg/page/chat_list_fragment";
                        if (chatSessionFragmentPath.equals(path)) {
                            inChatSession = true;
                        }
                    }

                    if (!inChatSession) {
                        messageNoticeView = MessageNoticeView.show(activity);
                    }
                }
            } else if (homePageView != null) {
                messageNoticeView = MessageNoticeView.show(homePageView, 0);
            }
            // A notice that is already dismissing is left untouched, and in that case showTimes is
            // not reset.
            if (messageNoticeView != null && !messageNoticeView.isDismissing()) {
                messageNoticeView.showMessage(message);
                showTimes = 0;
            }

            // Scheduled even when nothing was shown, so a message that could not be displayed is
            // still dropped after three seconds instead of blocking the queue.
            checkNextMessageDelay();
        }
    }

    private void showNextMessage() {
        removeFirstMessage();
        showFirstMessage();
    }

    /**
     * Clearing pending ticks first keeps at most one tick queued, so repeated calls cannot cut a
     * message's time on screen short.
     */
    private void checkNextMessageDelay() {
        handler.removeMessages(MSG_SHOW_NEXT_MESSAGE);
        handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT_MESSAGE, MESSAGE_SHOW_DURATION);
    }
}
