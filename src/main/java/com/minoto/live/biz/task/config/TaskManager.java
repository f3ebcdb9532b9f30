/*
 * Keeps process-wide task state for live rooms in one lazily created instance: the per-type status
 * map, the watch-task countdown and a chosen display mode. checkTaskStatus fetches the room and
 * common task lists and rebuilds the status map. It copies the watch task's required seconds into
 * mTotalTime, starts the countdown for an in-progress watch task, forwards chat progress as a
 * TaskEvent and posts the completed count for the badge. The countdown ticks once a second and, on
 * reaching the total, stops itself, reports the watch task as finished and records the result in
 * mCurrentTime. The other methods wrap per-day display counters kept through QuSpDataHelper.
 */
package com.minoto.live.biz.task.config;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.task.TaskItem;
import com.minoto.biz.base.bean.task.TaskListData;
import com.minoto.biz.base.bean.task.TaskStatus;
import com.minoto.biz.base.bean.task.TaskType;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.QuSpDataHelper;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.live.api.task.TaskEvent;
import com.minoto.live.api.task.TaskEventType;
import com.minoto.live.biz.task.http.TaskModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskManager {

    /**
     * Display mode set by callers, one of the TaskShowType values; it is only stored here and
     * starts at NONE.
     */
    private int mTaskShowType = TaskShowType.NONE;

    private RxTimer mWatchTimer;
    // 任务倒计时的秒数显示 逻辑：mCurrentTime不断跟进mTotalTime，如果相等则timer关闭且请求完成任务的接口即可
    // mCurrentTime初始值为0，mWatchTimer每秒自增一位 mCurrentTime++，mCurrentTime>=mTotalTime 关闭Timer，可以触发调用接口操作
    // -1 完成任务接口请求成功，-2 完成任务接口请求失败，其他值为正常状态 剩余倒计时 = mTotalTime - mCurrentTime
    int mCurrentTime;
    // 观看任务需要观看的秒数，由任务列表接口更新
    private int mTotalTime;
    // 所有任务的状态，key是任务类型，value是任务状态
    private Map<Integer, Integer> taskStatusMap = new HashMap<>();

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call, and
     * class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static TaskManager INSTANCE = new TaskManager();
    }

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getTaskShowType() {
        return mTaskShowType;
    }

    public void setTaskShowType(@TaskShowType int mTaskShowType) {
        this.mTaskShowType = mTaskShowType;
    }

    /**
     * Does nothing if a countdown is already running or no positive total is known, so it needs
     * checkTaskStatus to have filled mTotalTime first. With mTotalTime 60, the count restarts at
     * 0, and on the 60th one-second tick the timer stops and finishWatchTask is sent.
     */
    public void startWatchTaskTimer(String liveRoomId){
        if(mWatchTimer != null && mWatchTimer.isRunning()){
            return;
        }

        if(mTotalTime <= 0) {
            return;
        }
        // Drops an idle timer object before it is replaced.
        stopWatchTaskTimer();
        mCurrentTime = 0;
        mWatchTimer = RxTimer.interval(1000L, (l)->{
            mCurrentTime++;
            if(mCurrentTime >= mTotalTime){
                // Stopping before the request keeps later ticks from sending it a second time.
                stopWatchTaskTimer();
                TaskModel.finishWatchTask(liveRoomId).subscribe(new HttpObservableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mCurrentTime = -1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mCurrentTime = -2;
                    }
                });
                if (LiveConfig.DEBUG) {
                    ToastUtils.showShort("DEBUG: 观看任务已完成");
                }
            }
        });
    }

    public void stopWatchTaskTimer() {
        if(mWatchTimer != null){
            mWatchTimer.cancel();
            mWatchTimer = null;
        }
    }

    public int getCurrentWatchTime() {
        return mCurrentTime;
    }

    /**
     * Negative result codes count as zero elapsed, and the result never drops below zero. With a
     * total of 60, a count of 45 gives 15, 75 gives 0 and -1 gives 60.
     */
    public int getCurrentRemainingTime() {
        return Math.max(mTotalTime - Math.max(mCurrentTime, 0), 0);
    }

    // 检测任务进度和状态
    public void checkTaskStatus(String liveRoomId) {
        // Logged-out users skip the request, which leaves the map and the timer as they were.
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        TaskModel.getAllTask(liveRoomId).subscribe(new HttpObservableSubscriber<TaskListData>() {

            @Override
            public void onNext(TaskListData data) {
                if (data == null) {
                    return;
                }
                // A null or fully empty response returns before the map is cleared, so the
                // previous statuses stay.
                if (ObjectUtils.isEmpty(data.getRoomTaskList()) && ObjectUtils.isEmpty(data.getCommonTaskList())) {
                    return;
                }
                // 所有的任务
                List<TaskItem> taskList = new ArrayList<>();
                taskList.addAll(data.getRoomTaskList());
                taskList.addAll(data.getCommonTaskList());
                // The map is cleared only once new data is in hand. If a type appears twice the
                // later entry wins, and common tasks are added after room tasks.
                taskStatusMap.clear();
                int finishTaskCount = 0;
                for (TaskItem task : taskList) {
                    taskStatusMap.put(task.getType(), task.getStatus());
                    // 类型3：观看任务
                    if (task.getType() == TaskType.WATCH) {
                        // Set before the status check below so that startWatchTaskTimer sees this
                        // total.
                        mTotalTime = task.getTotal();
                    }
                    // 状态2：已完成，状态1：进行中
                    if (task.getStatus() == TaskStatus.COMPLETED) {
                        finishTaskCount++;
                    } else if(task.getStatus() == TaskStatus.PROCESSING){
                        if(task.getType() == TaskType.WATCH){
                            startWatchTaskTimer(liveRoomId);
                        }else if(task.getType() == TaskType.CHAT){
                            // 类型4：聊天任务，同步进度
                            TaskEvent socialTaskEvent = new TaskEvent(TaskEventType.UPDATE_CHAT_TASK_PROGRESS);
                            socialTaskEvent.setChatTaskProgress(task.getCurrent(), task.getTotal());
                            UquCompManager.sendEvent(socialTaskEvent);
                        }
                    }
                }
                // Posted after the loop even when the count is zero, so the badge can be cleared.
                BusUtils.post("UPDATE_TASK_BADGE", finishTaskCount);
            }
        });
    }

    public boolean isTodaySignRemindPopupShowed() {
        return QuSpDataHelper.todayTimesLimit(TaskSpConst.SIGN_REMIND_POPUP_SHOW, 1);
    }

    /**
     * Returns the live map itself, so callers see later updates and can change it.
     */
    public Map<Integer, Integer> getAllTaskStatus() {
        return taskStatusMap;
    }

    public void updateTaskStatus(int taskType, int taskStatus) {
        taskStatusMap.put(taskType, taskStatus);
    }

    public void resetTaskStatus() {
        taskStatusMap.clear();
    }

    public boolean isTodayTaskHopeStayPopupShowLimited() {
        boolean isLimited = QuSpDataHelper.todayTimesLimit(TaskSpConst.TASK_HOPE_STAY_POPUP_SHOW, 2);
        return isLimited;
    }

    public boolean isTodayTaskTipsShowLimited() {
        boolean isLimited = QuSpDataHelper.todayTimesLimit(TaskSpConst.TASK_TIPS_SHOW, 2);
        return isLimited;
    }

    /**
     * The key is the prefix plus the type, so type 3 gives task_popup_auto_show_3.
     * addTaskPopupAutoShow must build the same key for its count to be seen here.
     */
    public boolean isTodayTaskPopupFirstAutoShow(int taskType) {
        boolean isLimited = QuSpDataHelper.todayTimesLimit(TaskSpConst.TASK_POPUP_AUTO_SHOW + taskType, 1);
        return !isLimited;
    }

    public void addTaskPopupAutoShow(int taskType) {
        QuSpDataHelper.addTimes(TaskSpConst.TASK_POPUP_AUTO_SHOW + taskType);
    }
}
