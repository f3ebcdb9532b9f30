/*
 * Builds and runs the cold-start sequence. Tasks from ColdStartTaskEnum are split by method id
 * into a first group run inline on the calling thread, a regular group handed to each task's
 * executor, and a tail group. execute runs the first group and submits the regular group. It then
 * blocks the caller on a latch sized to the regular group and submits the tail only after every
 * regular task has counted down. setContext must come before initTask and addTask, because each
 * runnable captures the context when it is created.
 */
package com.valrotor.live.coldstart;

import android.app.Application;
import android.util.Log;

import com.valrotor.live.coldstart.core.ColdStartTask;
import com.valrotor.live.coldstart.core.ColdStartTaskRunable;
import com.valrotor.live.coldstart.task.ColdStartTaskEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AppLauncher {

    private List<ColdStartTaskRunable> mColdStartTasks = new ArrayList<>();
    private List<ColdStartTaskRunable> mAsyncColdStartTasks = new ArrayList<>();
    private List<ColdStartTaskRunable> mBeforeColdStartTasks = new ArrayList<>();
    private Application context;
    private CountDownLatch mCountDownLatch = null;

    private AppLauncher() { }

    public static AppLauncher newLaucher() {
        return new AppLauncher();
    }

    public AppLauncher setContext(Application context) {
        this.context = context;
        return this;
    }

    public AppLauncher initTask() {
        for (ColdStartTaskEnum enumTask : ColdStartTaskEnum.values()) {
            final ColdStartTask task = enumTask.coldStartTask;
            // Ids "before_init" and "end_task" select the first and tail groups. Any other id, and
            // every task passed to addTask, goes to the regular group.
            if (task.methodId().equals("before_init")) {
                mBeforeColdStartTasks.add(new ColdStartTaskRunable(context, task));
            } else if (task.methodId().equals("end_task")) {
                mAsyncColdStartTasks.add(new ColdStartTaskRunable(context, task));
            } else {
                mColdStartTasks.add(new ColdStartTaskRunable(context, task));
            }
        }

        return this;
    }

    public AppLauncher addTask(ColdStartTask task) {
        if (task == null)
            return this;

        mColdStartTasks.add(new ColdStartTaskRunable(context, task));

        return this;
    }

    private void wrapperTask() {
        // With no regular tasks the count is 0 and the later await returns at once.
        mCountDownLatch = new CountDownLatch(mColdStartTasks.size());
        for (ColdStartTaskRunable taskRunable : mColdStartTasks) {
            final ColdStartTask coldStartTask = taskRunable.getColdStartTask();
            if (coldStartTask != null) {
                coldStartTask.setBeCountDownLatch(mCountDownLatch);
            }
        }
    }

    public void execute() {
        try {
            wrapperTask();
            runBeforeInitOnSync();
            runOn();

            // Each regular task releases the latch through ColdStartTask.releaseDependencyLock.
            // That method counts down only for tasks flagged neither async nor main-thread.
            dependencyWait();
            runOnAsync();
        } catch (Exception e) {
            Log.d("cold-start","冷启动方法执行异常=>" + e);
        }
    }

    /**
     *  最先优先执行的同步方法
     */
    private void runBeforeInitOnSync() {
        for (ColdStartTaskRunable coldStartTaskRunable : mBeforeColdStartTasks) {
            if (coldStartTaskRunable != null) {
                coldStartTaskRunable.runOnMainThread();
            }
        }
    }

    /**
     *  提交常规任务执行
     */
    private void runOn() {
        for (ColdStartTaskRunable coldStartTaskRunable : mColdStartTasks) {
           coldStartTaskRunable.runWith();
        }
    }

    /**
     *  串随最后的异步任务
     */
    private void runOnAsync() {
        for (ColdStartTaskRunable coldStartTaskRunable : mAsyncColdStartTasks) {
            coldStartTaskRunable.runWith();
        }
    }

    /**
     *  任务锁
     */
    private void dependencyWait() throws InterruptedException {
        if (mCountDownLatch != null) {
            mCountDownLatch.await();
        }
    }
}
