/*
 * Implements the live-room task API as a lifecycle component. It opens the half-screen task web
 * dialog, the sign reminder shown on leaving home, the once-a-day sign dialog, the hope-stay popup
 * and a timed bubble tip over the task entrance. Daily limits and task state live in TaskManager,
 * which many calls delegate to; this class holds the views, timers and pending requests. A
 * one-shot show type set by jumpToRoom is read and reset by dealTaskIfEnterRoom on the next room
 * entry. Room UI actions go through IComponentApi, which is looked up on each use and skipped when
 * absent.
 */
package com.minoto.live.biz.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.task.SignRemindData;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.utils.QuSpDataHelper;
import com.minoto.biz.base.web.QUrlUtils;
import com.minoto.biz.base.web.QWebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.dialog.QuWebDialog;
import com.minoto.compmanager.BaseLifecycleComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.bubble.BubbleTextView;
import com.minoto.lib.ui.bubble.config.BubbleBuilder;
import com.minoto.live.api.component.IComponentApi;
import com.minoto.live.api.task.ITaskApi;
import com.minoto.live.api.task.TaskHopeStayData;
import com.minoto.live.api.task.TaskPopupListener;
import com.minoto.live.biz.task.config.TaskManager;
import com.minoto.live.biz.task.config.TaskShowType;
import com.minoto.live.biz.task.http.TaskModel;
import com.minoto.live.biz.task.popup.EnterHomeSignRemindPopup;
import com.minoto.live.biz.task.popup.ExitSignRemindPopup;
import com.minoto.live.biz.task.popup.RoomHopeStayPopup;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TaskModule extends BaseLifecycleComp implements ITaskApi {

    private static final String TAG = "TASK";

    /**
     * The last exit reminder popup created. The one-second exit timer reads it to decide whether a
     * popup has taken over the exit.
     */
    private ExitSignRemindPopup signRemindPopup;
    private boolean isInHomePage = true;

    /**
     * The bubble placed into the room root by showSignTips. hideTaskTips removes it from whatever
     * parent it has and nulls it.
     */
    private BubbleTextView signTipsView;
    /**
     * Holds whichever tip timer is pending: first the one-second delay that builds the bubble,
     * then the five-second timer that removes it.
     */
    private RxTimer tipsTimer;

    /**
     * The most recent task web dialog. showTaskDialog dismisses a showing one before replacing it,
     * and hideTaskDialog closes it.
     */
    private QuWebDialog taskDialog;

    /**
     * The listener from the last dealTaskIfEnterRoom call, reused when the entrance view is
     * clicked; it is null until that call happens.
     */
    private TaskPopupListener listener;

    /**
     * The fallback timer in showSignRemindPopup that exits home if no reminder is on screen after
     * one second.
     */
    private RxTimer exitTimer;

    /**
     * Collects sign-remind request subscriptions so onPause can cancel them. Clear, rather than
     * dispose, keeps the container usable for later calls.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate() {
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        // The components this one reaches through UquCompManager.getModule.
        return Arrays.asList(IRootApi.class, IComponentApi.class);
    }

    @Override
    public void initContext(Object... params) {

    }

    @Override
    public void showSignRemindPopup(Context context, ViewGroup decorView) {
        int startFrom = ApplicationUtils.getStartManager().getEnterPluginFrom();
        IComponentApi componentApi = UquCompManager.getModule(IComponentApi.class, ITaskApi.class);
        // The server is asked only when every guard passes; otherwise the user exits at once. The
        // start source 6 and a reached hope-stay daily limit both skip the reminder.
        if (startFrom != 6 && !TaskManager.getInstance().isTodayTaskHopeStayPopupShowLimited() && context != null && decorView != null && QuAccountManager.getInstance().isLogin()) {
            // Registering the subscription lets onPause cancel a request still in flight.
            TaskModel.checkSignRemind().doOnSubscribe(disposable -> {
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
            }).subscribe(new HttpObservableSubscriber<SignRemindData>() {
                        @Override
                        public void onNext(SignRemindData data) {
                            // A response arrived, so the fallback timer must not exit as well; the
                            // response alone decides between showing the popup and exiting.
                            cancelExitTimer();
                            if (data.isNeedShow()) {
                                signRemindPopup = new ExitSignRemindPopup(context);
                                signRemindPopup.setGoldNum(data.getGoldNum());
                                // The popup cannot be closed by back press or an outside touch,
                                // and it attaches to the given decorView.
                                new UPopup.Builder(context)
                                        .hasShadowBg(true)
                                        .dismissOnBackPressed(false)
                                        .decorView(decorView)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(signRemindPopup)
                                        .showPopup();
                            } else {
                                if (componentApi != null){
                                    componentApi.exitHome();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request never blocks leaving: the user exits just as when
                            // no reminder is needed.
                            super.onError(e);
                            cancelExitTimer();
                            if (componentApi != null) {
                                componentApi.exitHome();
                            }
                        }
                    });
            // Drops a timer left from an earlier call, so only this call's fallback is pending.
            cancelExitTimer();
            // Caps the wait for the server at one second: if no reminder popup is showing by then,
            // the user exits anyway. A response that arrived first has already cancelled this
            // timer.
            exitTimer = RxTimer.timer(1000, () -> {
                //死等一秒
                if (signRemindPopup == null || !signRemindPopup.isShow()) {
                    if (componentApi != null) {
                        componentApi.exitHome();
                    }
                }
            });
        } else {
            if (componentApi != null) {
                componentApi.exitHome();
            }
        }
    }

    private void cancelExitTimer() {
        // Does nothing when no timer is pending; otherwise it cancels the timer and forgets it.
        if (exitTimer != null) {
            exitTimer.cancel();
            exitTimer = null;
        }
    }

    @Override
    public void interruptShow() {
        isInHomePage = false;
    }

    @Override
    public void dealTaskIfEnterRoom(Context context, RelativeLayout rootLayout, int showType, TaskPopupListener listener) {
        // Kept so that entrance clicks in addTaskEntranceView report to the same listener.
        this.listener = listener;
        int type = TaskManager.getInstance().getTaskShowType();
        // A stored SHOW_TASK, set by jumpToRoom, overrides the caller's show type.
        if (type == TaskShowType.SHOW_TASK) {
            showType = TaskShowType.SHOW_TASK;
        }
        // Example: jumpToRoom(id, true) stores SHOW_TASK, so even a SHOW_SIGN_TIPS request becomes
        // SHOW_TASK here. If today's first auto-show for this enter source has already happened,
        // neither the tips branch nor the focus branch matches, and nothing is shown.
        if (showType == TaskShowType.SHOW_TASK && TaskManager.getInstance().isTodayTaskPopupFirstAutoShow(ApplicationUtils.getStartManager().getEnterPluginFrom())) {
            //自动弹窗
            showTaskDialog(context, listener);
        } else if (showType == TaskShowType.SHOW_SIGN_TIPS) {
            showSignTips(context, rootLayout);
        } else if (type == TaskShowType.SHOW_TASK_FOCUS) {
            // A stored SHOW_TASK_FOCUS opens the dialog without the daily auto-show check.
            showTaskDialog(context, listener);
        }
        // Reset after every entry, so a stored type applies to one room entrance only.
        TaskManager.getInstance().setTaskShowType(TaskShowType.NONE);
    }

    @Override
    public void addTaskEntranceView(Context context, LinearLayout llEntranceContainer) {
        // Each call adds a new entrance view; its badge is filled from TaskManager when it is
        // attached.
        TaskEntranceView taskEntranceView = new TaskEntranceView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = ScreenUtil.dip2px(4);
        taskEntranceView.setLayoutParams(lp);
        // The fixed id lets showSignTips find the entrance inside the room root layout.
        taskEntranceView.setId(R.id.task_entrance_id);
        llEntranceContainer.addView(taskEntranceView);
        taskEntranceView.setOnClickListener(view -> {
            QuLogUtils.k(TAG,"[Task]直播间任务入口点击，登陆状态："+QuAccountManager.getInstance().isLogin());
            // The click is reported with the login state before the login check, so clicks by
            // logged-out users are counted too.
            ReportUtils.createBuild()
                    .event("task_entrance_click")
                    .appendExtendInfo("is_login", QuAccountManager.getInstance().isLogin() ? "1" : "0")
                    .report();
            // Logged-out users are sent to login and the dialog is not opened; they must click
            // again afterwards.
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(context);
                return;
            }
            // Uses the listener field set by dealTaskIfEnterRoom, since this method takes no
            // listener. The tip bubble is removed because the user has found the entrance.
            showTaskDialog(context, listener);
            hideTaskTips();
        });
    }

    /**
     * 清除未完成的订阅
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Clearing cancels pending sign-remind requests, so their callbacks will not run. The
        // fallback exit timer is not touched here.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * 执行任务
     *
     * @param taskIndex
     */
    @Override
    public void executeTask(int taskIndex) {
        if (ObjectUtils.isEmpty(taskIndex)) {
            return;
        }
        IComponentApi module = UquCompManager.getModule(IComponentApi.class, ITaskApi.class);
        // Without the room component none of the actions can run, so the task status is not
        // updated either.
        if (module == null) {
            return;
        }
        // Indexes 2, 4, 5 and 6 close the task dialog first so the room UI they open is visible.
        // Index 3 starts the watch timer for the current room and leaves the dialog open.
        switch (taskIndex) {
            case 2:
                hideTaskDialog();
                module.showSlideGuide();
                break;
            case 3:
                String roomId = module.getCurrentRoomId();
                TaskManager.getInstance().startWatchTaskTimer(roomId);
                break;
            case 4:
                hideTaskDialog();
                module.showChatInput();
                break;
            case 5:
                hideTaskDialog();
                module.showGiftPanel();
                break;
            case 6:
                hideTaskDialog();
                module.showGoldBox(true);
                break;
        }
        // Runs for every index that got past the guards, including indexes with no case, and sets
        // status 1.
        TaskManager.getInstance().updateTaskStatus(taskIndex, 1);
    }

    @Override
    public int getCurrentWatchTime() {
        return TaskManager.getInstance().getCurrentWatchTime();
    }

    @Override
    public void resetWatchTask() {
        TaskManager.getInstance().stopWatchTaskTimer();
    }

    @Override
    public void checkTaskStatus(String type) {
        TaskManager.getInstance().checkTaskStatus(type);
    }

    @Override
    public void updateTaskBadgeNum(int num) {
        // Reaches methods registered under the string tag UPDATE_TASK_BADGE, such as attached
        // TaskEntranceView instances whose bus tag holds that string.
        BusUtils.post("UPDATE_TASK_BADGE", num);
    }

    @Override
    public Map<Integer, Integer> getAllTaskStatus() {
        return TaskManager.getInstance().getAllTaskStatus();
    }

    @Override
    public void updateTaskStatus(int taskType, int status) {
        TaskManager.getInstance().updateTaskStatus(taskType, status);
    }

    @Override
    public void resetTaskStatus() {
        TaskManager.getInstance().resetTaskStatus();
    }

    public void showTaskDialog(Context context, TaskPopupListener listener) {
        // Stamps the load start time on the shared static field before the page is built.
        UqBrowserActivity.start_load_time = System.currentTimeMillis();
        String baseUrl = QWebUtils.getWebUrlBuilder("gold2/index.html").build();
        IComponentApi module = UquCompManager.getModule(IComponentApi.class, ITaskApi.class);
        // The room id stays empty when the room component is absent; the query parameter is still
        // appended.
        String roomId = "";
        if (module != null) {
            roomId = module.getCurrentRoomId();
        }
        // The page URL gets halfScreen=1 and the current room id appended as query parameters.
        String url = QUrlUtils.builder().setBaseUrl(baseUrl)
                .appendQuery("halfScreen", "1")
                .appendQuery("roomId", roomId)
                .build();
        // Only one task dialog is kept: a showing one is dismissed before the field is replaced,
        // and any exception from the dismiss is ignored.
        if (taskDialog != null && (taskDialog.isShow() || taskDialog.isShowing())){
            try {
                taskDialog.dismiss();
            }catch (Exception ignored){
            }
        }
        taskDialog = new QuWebDialog(context, url);
        new UPopup.Builder(context)
                .hasShadowBg(false)
                .enableDrag(false)
                .setListener(new SimplePopupListener() {
                    @Override
                    public void onShow() {
                        super.onShow();
                        QuLogUtils.k(TAG,"[Task]直播间任务面板展示");
                        // Every show, including one from an entrance click, is recorded against
                        // the current enter source. This is the same value dealTaskIfEnterRoom
                        // passes to isTodayTaskPopupFirstAutoShow.
                        TaskManager.getInstance().addTaskPopupAutoShow(ApplicationUtils.getStartManager().getEnterPluginFrom());
                        // The listener passed in is notified, not the field, and it may be null.
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                })
                .asCustom(taskDialog)
                .showPopup();
    }

    public void showSignTips(Context context, RelativeLayout rootLayout) {
        // No tip is shown when there is no root or the daily tip limit is reached.
        if (rootLayout == null || TaskManager.getInstance().isTodayTaskTipsShowLimited()) {
            return;
        }
        View taskEntrance = rootLayout.findViewById(R.id.task_entrance_id);
        // The entrance must exist inside this root and be visible, because the bubble is
        // positioned from its on-screen location.
        if (taskEntrance == null || !taskEntrance.isShown()) {
            return;
        }
        // Removes any earlier bubble and cancels its timer, so at most one tip is pending.
        hideTaskTips();
        // Waits one second so the entrance has been laid out before its location is read.
        tipsTimer = RxTimer.timer(1000, () -> {
            int[] location = new int[2];
            taskEntrance.getLocationInWindow(location);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(164), RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Puts the bubble's bottom 5dp above the entrance's top. With a root 2000px high, the
            // entrance at y 1800 and density 3, the margin is 2000 - 1800 + 15 = 215px. This holds
            // when the root starts at the window's top, since the location is window-relative.
            layoutParams.bottomMargin = rootLayout.getHeight() - location[1] + ScreenUtil.dip2px(5);
            // Shifts the 164dp-wide bubble 64dp left of the entrance's left edge; an entrance at x
            // 600px with density 3 gives 600 - 192 = 408px.
            layoutParams.leftMargin = location[0] - ScreenUtil.dp2px(64);
            signTipsView = new BubbleTextView(context);
            signTipsView.setLayoutParams(layoutParams);
            rootLayout.addView(signTipsView);
            int padding = ScreenUtil.dp2px(12);
            signTipsView.setPadding(padding, padding, padding, padding);
            signTipsView.setGravity(Gravity.CENTER);
            signTipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            signTipsView.setTextColor(Color.BLACK);
            signTipsView.setBackgroundColor(Color.WHITE);
            signTipsView.setText("做任务可领取1万金币");
            signTipsView.setBubbleBuilder(BubbleBuilder.newBuilder()
                    .setBubbleType(3)
                    .setPositionType(257)
                    .setArrowWidth(ScreenUtil.dip2px(12))
                    .setArrowHeight(ScreenUtil.dip2px(6))
                    .setCornerRadius(ScreenUtil.dip2px(6))
                    .setPadding(padding, padding, padding, padding));
            // Counts this show under the key task_tips_show.
            QuSpDataHelper.addTimes("task_tips_show");
            // The one-second timer has fired. It is replaced by the five-second removal timer, so
            // tipsTimer stays cancellable by hideTaskTips.
            if (tipsTimer != null) {
                tipsTimer.cancel();
            }
            tipsTimer = RxTimer.timer(5000, () -> {
                // Removes the bubble but leaves signTipsView set; hideTaskTips then skips it
                // because it has no parent.
                rootLayout.removeView(signTipsView);
            });
        });
    }

    @Override
    public void hideTaskTips() {
        // Uses the bubble's current parent rather than assuming the root, and clears the field
        // only when the bubble is attached.
        if (signTipsView != null && signTipsView.getParent() instanceof ViewGroup) {
            ((ViewGroup) signTipsView.getParent()).removeView(signTipsView);
            signTipsView = null;
        }
        // Cancels whichever step is pending, either the build delay or the removal.
        if (tipsTimer != null) {
            tipsTimer.cancel();
            tipsTimer = null;
        }
    }

    public void hideTaskDialog() {
        // The showing check happens now, and the dismiss happens later on the main thread, so
        // callers on other threads can use this method.
        if (taskDialog != null && taskDialog.isShow()) {
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObservableSubscriber<Integer>() {
                @Override
                public void onNext(Integer integer) {
                    // Reads the field at emission time, which may hold a newer dialog if
                    // showTaskDialog ran in between.
                    taskDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void showRoomTaskHopeStay(Context context, TaskHopeStayData data, TaskPopupListener listener) {
        // A new popup is made on each call; the listener goes to the popup itself, not to the
        // UPopup callbacks.
        RoomHopeStayPopup roomHopeStayPopup = new RoomHopeStayPopup(context).setData(data).setListener(listener);
        new UPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setListener(new SimplePopupListener() {
                    @Override
                    public void onShow() {
                        super.onShow();
                        // Sets the DialogShowManager flag while the popup is visible and clears it
                        // on dismiss, so other code can check it.
                        DialogShowManager.getInstance().setTaskHopeStayPopupShow(true);
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        DialogShowManager.getInstance().setTaskHopeStayPopupShow(false);
                    }
                })
                .asCustom(roomHopeStayPopup)
                .showPopup();
    }

    @Override
    public boolean checkIfNeedShowHopeStay() {
        // Returns true while today's hope-stay limit in TaskManager has not been reached.
        return !TaskManager.getInstance().isTodayTaskHopeStayPopupShowLimited();
    }

    @Override
    public Observable<TaskHopeStayData> checkExitTaskPopup(String autoRoomId) {
        return TaskModel.checkExitTaskPopup(autoRoomId);
    }

    @Override
    public void jumpToRoom(long userId, boolean isShow) {
        // Stores the show type for the next dealTaskIfEnterRoom call: true opens the task dialog
        // on arrival, and false clears any pending type.
        TaskManager.getInstance().setTaskShowType(isShow ? TaskShowType.SHOW_TASK : TaskShowType.NONE);
        Observable<UserInfoBean> observable = TaskModel.requestUserInfo(userId);
        // With no request there is nothing to jump to, and only the stored show type has changed.
        if (observable == null){
            return;
        }
        observable.subscribe(new HttpObservableSubscriber<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean data) {
                // Builds the one-room list that startLiveActivity takes as JSON, from the user's
                // play URL, room id, room number and profile.
                List<RoomItem> list = new ArrayList<>();
                RoomItem  item = new RoomItem();
                AnchorData anchorData = new AnchorData();
                RoomData roomData = new RoomData();
                roomData.playUrl = data.getPlayUrl();
                roomData.roomId = data.getRoomId();
                roomData.roomNum = data.roomNum;
                item.anchorData = anchorData;
                anchorData.avatar = data.getAvatar();
                anchorData.nickname = data.getNickname();
                // The user id must parse as an int; otherwise parseInt throws inside onNext and
                // the room is not opened.
                anchorData.userId = Integer.parseInt(data.getUserId());
                item.roomData = roomData;
                list.add(item);
                IComponentApi module = UquCompManager.getModule(IComponentApi.class, ITaskApi.class);
                Activity taskTop = ApplicationUtils.getTaskTop(); // 获取栈顶 Activity
                // Opens the room from the top activity because this callback has no context of its
                // own; it is skipped without the room component.
                if (module != null){
                    module.startLiveActivity(taskTop,GsonUtils.toJson(list));
                }
            }
        });
    }

    @Override
    public void checkShowSignDialog(ViewGroup decor) {

        // Allows the dialog once per day under this key; the count grows only when the dialog is
        // actually shown.
        boolean isLimit = QuSpDataHelper.todayTimesLimit("SP_PK_TODAY_SHOW_SIGN_DLG", 1);

        if (isLimit){
            return;
        }

        // Registered so onPause can cancel the request.
        TaskModel.checkSignRemind().doOnSubscribe(disposable -> {
            if (compositeDisposable != null) {
                compositeDisposable.add(disposable);
            }
        }).subscribe(new HttpObservableSubscriber<SignRemindData>() {
            @Override
            public void onNext(SignRemindData data) {
                // Both the server's need-show flag and isChannel must be set.
                if (data.isNeedShow() && data.isChannel){
                    EnterHomeSignRemindPopup.Companion.showPop(decor.getContext(),decor,data);
                    // Counted only after the dialog shows, so a response that shows nothing leaves
                    // today's chance open.
                    QuSpDataHelper.addTimes("SP_PK_TODAY_SHOW_SIGN_DLG");
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
