/*
 * Runs one ColdStartTask and makes sure its latch is released. runWith submits this runnable to
 * the task's executor, and runOnMainThread calls run directly on the calling thread. Both skip a
 * null task; run itself requires a non-null one.
 */
package com.valrotor.live.coldstart.core;

import android.app.Application;

import com.norvarel.framework.core.utils.ProcessUtil;
import com.minoto.lib.base.logger.QuLogUtils;

public class ColdStartTaskRunable implements Runnable {

    private static final String TAG = "cold-start";
    private Application context;
    private ColdStartTask coldStartTask;

    public ColdStartTaskRunable(Application context, ColdStartTask coldStartTask) {
        this.context = context;
        this.coldStartTask = coldStartTask;
    }

    public ColdStartTask getColdStartTask() {
        return coldStartTask;
    }

    public void runWith() {
        if (coldStartTask != null) {
            coldStartTask.runOn().execute(this);
        }
    }

    public void runOnMainThread() {
        if (coldStartTask != null) {
            run();
        }
    }

    @Override
    public void run() {
        QuLogUtils.k(TAG, "method=" + coldStartTask.methodId() + " 开始执行, thread=>" + Thread.currentThread().getName());
        // A main-process-only step is skipped in other processes but still releases the latch, so
        // the latch still counts down for it there.
        if (coldStartTask.onlyExecuteInMainPro() && !ProcessUtil.isMainProcess(context)) {
            QuLogUtils.k(TAG, "非主进程 method=" + coldStartTask.methodId() + " 不执行, thread=>" + Thread.currentThread().getName());
            coldStartTask.releaseDependencyLock();
            return;
        }
        // Sets the priority of whichever thread runs this, including the caller's thread when
        // entered through runOnMainThread.
        android.os.Process.setThreadPriority(coldStartTask.priority());
        try {
            coldStartTask.init(context);
            QuLogUtils.k(TAG, "method=" + coldStartTask.methodId() + " 执行完毕, thread=>" + Thread.currentThread().getName());
        } catch (Exception e) {
            QuLogUtils.k(TAG,"method=" + coldStartTask.methodId() + ", thread=>" + Thread.currentThread().getName() + " 执行异常:" + e.getMessage());
        } finally {
            coldStartTask.releaseDependencyLock();
            QuLogUtils.k(TAG,"method=" + coldStartTask.methodId() + " 释放锁, thread=>" + Thread.currentThread().getName());
        }
    }
}
