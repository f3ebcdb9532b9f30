/*
 * Coordinates the host's task features on the host live activity. A lazily created singleton
 * follows the activity lifecycle: it joins the event bus on start and leaves it on destroy. While
 * registered, it opens the exchange and use dialogs on request events and marks the task as
 * received on success events. It tracks the new-task status set by starTask and reopens the task
 * web dialog on a repeating timer while that status is TASK_STATUS_PRE. It also relays card,
 * fragment and reward counts to other views as event-bus posts.
 */
package com.valrotor.live.task;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.im.HostTaskRewardMsg;
import com.minoto.biz.base.event.AnchorTaskMsgEvent;
import com.minoto.biz.base.event.AnchorTaskMsgUpdateCardEvent;
import com.minoto.biz.base.event.AnchorTaskRewardMsgEvent;
import com.minoto.biz.base.event.HostTaskCardUseDialogShowEvent;
import com.minoto.biz.base.event.HostTaskShowExchangeEvent;
import com.minoto.biz.base.event.ReceiveAnchorTaskSuccessEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.web.QWebUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;
import com.valrotor.live.task.v2.HostTaskWidgetV2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostTaskManager implements LifecycleObserver {
    private static HostTaskManager hostTaskManager;
    /**
     * Values of the new-task status, read from the room data in starTask or set when a
     * receive-success event arrives.
     */
    public static final int TASK_STATUS_NONE = 0;
    public static final int TASK_STATUS_PRE = 1;
    public static final int TASK_STATUS_RECEIVED = 2;

    private int mNewAnchorTaskStatus;
    private boolean mStartOldTask;
    private RxTimer autoShowTaskTimer;
    /**
     * Counts the timer's showings; the timer callback stops itself once this reaches 3.
     */
    int autoShowTimes = 1;
    /**
     * Set when the task is received; notifyDismiss then shows the tips view once and clears the
     * flag.
     */
    private boolean needShowTips;

    /**
     * Returns the single shared manager, creating it on first use; both dialogs call this to post
     * card updates.
     */
    public static HostTaskManager init() {
        if (hostTaskManager == null) {
            hostTaskManager = new HostTaskManager();
        }
        return hostTaskManager;
    }

    public void register(QnHostLiveActivity activity) {
        if (activity != null) {
            activity.getLifecycle().addObserver(this);
        }
    }

    public void checkLoadTaskWebView() {
    }

    /**
     * Hides the old task widget, shows the v2 widget, and copies newAnchorTaskStatusV4 into both
     * the widget and mNewAnchorTaskStatus, which checkShowTaskDialog reads later.
     */
    public void starTask(RoomDataBean roomDataBean, QnHostLiveActivity activity) {
        mStartOldTask = false;
        View taskWidget = activity.findViewById(R.id.anchor_task_widget);
        HostTaskWidgetV2 widgetV2 = activity.findViewById(R.id.anchor_task_widget_v2);
        ViewUtils.setGone(taskWidget);
        ViewUtils.setVisible(widgetV2);
        widgetV2.setNewAnchorTask();
        widgetV2.updateStatus(roomDataBean.newAnchorTaskStatusV4);
        mNewAnchorTaskStatus = roomDataBean.newAnchorTaskStatusV4;
        checkLoadTaskWebView();
    }

    /**
     * Event-bus subscription begins at ON_START and ends at ON_DESTROY, so the subscriber methods
     * below fire only after the activity has started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        EventBusUtils.unRegister(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        EventBusUtils.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDataCardExchange(HostTaskShowExchangeEvent event) {
        HostTaskDataCardDialog.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDataCardUseDialog(HostTaskCardUseDialogShowEvent event) {
        HostTaskDataCardUseDialog.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAnchorTaskSuccess(ReceiveAnchorTaskSuccessEvent event) {
        Activity topActivity = ApplicationUtils.getTaskTop();
        // This acts only while the host live activity is on top; otherwise the status and the tips
        // flag stay unchanged.
        if (topActivity instanceof QnHostLiveActivity) {
            HostTaskWidgetV2 widgetV2 = topActivity.findViewById(R.id.anchor_task_widget_v2);
            widgetV2.updateStatus(TASK_STATUS_RECEIVED);
            mNewAnchorTaskStatus = TASK_STATUS_RECEIVED;
            needShowTips = true;
            checkLoadTaskWebView();
        }
    }

    public void showNewTaskDialog(boolean isAutoShow) {
        String url = QWebUtils.getWebUrl("anchor-task-v4/index.html");
        Activity topActivity = ApplicationUtils.getTaskTop();
        if (topActivity instanceof QnHostLiveActivity) {
            ((QnHostLiveActivity) topActivity).showWebDialog(url, 445, null, isAutoShow);
        }
    }

    public void notifyDismiss() {
        System.currentTimeMillis();
        if (needShowTips) {
            showTaskTips(true);
            needShowTips = false;
        }
    }

    public void updateFragmentNumber(int fragmentNumber) {
        EventBus.getDefault().post(new AnchorTaskMsgEvent(fragmentNumber));
    }

    public void updateCardNumber(int cardNumber) {
        EventBus.getDefault().post(new AnchorTaskMsgUpdateCardEvent(cardNumber));
    }

    public void checkShowTaskDialog() {
        // The dialog opens once right away, and the timer then reopens it. Nothing happens when
        // starTask recorded any status other than TASK_STATUS_PRE.
        if (!mStartOldTask && mNewAnchorTaskStatus == TASK_STATUS_PRE) {
            showNewTaskDialog(true);
            startAutoShowTaskDialogTimer();
        }
    }

    private void startAutoShowTaskDialogTimer() {
        // The interval is 300 seconds, or 10 when LiveConfig.DEBUG is set.
        int showTime = LiveConfig.DEBUG ? 10 : 300;
        autoShowTaskTimer = RxTimer.intervalSecond(showTime, value -> {
            if (autoShowTimes >= 3) {
                stopAutoShowTaskDialogTimer();
                return;
            }
            // Once the task is received, the timer is cancelled, but the current tick still falls
            // through to the value checks below.
            if (mNewAnchorTaskStatus == TASK_STATUS_RECEIVED) {
                stopAutoShowTaskDialogTimer();
            }
            // The dialog reappears only on ticks 1, 3 and 5. The fifth tick cancels the timer and
            // sets autoShowTimes to 3, which also makes any later callback return at once.
            if (value == 1) {
                showNewTaskDialog(true);
                autoShowTimes = 1;
            } else if (value == 3) {
                showNewTaskDialog(true);
                autoShowTimes = 2;
            } else if (value == 5) {
                showNewTaskDialog(true);
                stopAutoShowTaskDialogTimer();
                autoShowTimes = 3;
            }
        });
    }

    public void onTaskReward(HostTaskRewardMsg rewardMsg) {
        if (rewardMsg != null) {
            EventBus.getDefault().post(new AnchorTaskRewardMsgEvent(rewardMsg.rewardNum));
        }
    }

    public void showTaskTips(boolean isShow) {
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof QnHostLiveActivity) {
            View tips = activity.findViewById(R.id.task_tips);
            // The tips view is shown or hidden according to isShow; a shown view hides itself
            // again after 8000 ms.
            ViewUtils.setGone(tips, !isShow);
            if (isShow) {
                tips.postDelayed(() -> ViewUtils.setGone(tips, true), 8000);
            }
        }
    }

    private void stopAutoShowTaskDialogTimer() {
        // The timer is cancelled and its reference dropped, so a second call does nothing.
        if (autoShowTaskTimer != null) {
            autoShowTaskTimer.cancel();
            autoShowTaskTimer = null;
        }
    }
}
