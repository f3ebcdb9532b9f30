/*
 * Base for cold-start steps. It holds the flags given to the constructor and links the step to the
 * launcher's latch. The launcher attaches the latch before running. ColdStartTaskRunable calls
 * releaseDependencyLock when the step finishes or is skipped, and that counts the latch down only
 * for steps flagged neither async nor main-thread.
 */
package com.valrotor.live.coldstart.core;

import com.valrotor.live.coldstart.pool.ColdStartThreadPool;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import static android.os.Process.THREAD_PRIORITY_DEFAULT;

public abstract class ColdStartTask implements ColdStartMethod {
    private String methodId;

    private boolean onlyExecuteInMainPro;

    private boolean executeOnAsync;

    private boolean runOnMainThread;

    /**
     * There is no setter, so each task runs at the default thread priority unless a subclass
     * overrides priority().
     */
    private int priority = THREAD_PRIORITY_DEFAULT;

    private CountDownLatch beCountDownLatch;

    public ColdStartTask(String methodId) {
        this.methodId = methodId;
        onlyExecuteInMainPro = false;
        executeOnAsync = false;
    }

    public ColdStartTask(String methodId, boolean onlyExecuteInMainPro) {
        this(methodId, onlyExecuteInMainPro, false);
    }

    public ColdStartTask(String methodId, boolean onlyExecuteInMainPro, boolean executeOnAsync) {
        this(methodId, onlyExecuteInMainPro, executeOnAsync, false);
    }

    public ColdStartTask(String methodId, boolean onlyExecuteInMainPro, boolean executeOnAsync, boolean runOnMainThread) {
        this.methodId = methodId;
        this.onlyExecuteInMainPro = onlyExecuteInMainPro;
        this.executeOnAsync = executeOnAsync;
        this.runOnMainThread = runOnMainThread;
    }

    public void setBeCountDownLatch(CountDownLatch beCountDownLatch) {
        this.beCountDownLatch = beCountDownLatch;
    }

    /**
     * Counts down regardless of flags; with no latch attached it does nothing.
     */
    public void dependencyUnlock() {
        if (beCountDownLatch != null) {
            beCountDownLatch.countDown();
        }
    }

    public void releaseDependencyLock() {
        // Calls the overridable executeOnAsync() rather than reading the field, so a subclass
        // override also decides this check.
        if (!executeOnAsync() && !runOnMainThread) {
            dependencyUnlock();
        }
    }

    @Override
    public String methodId() {
        return methodId;
    }

    @Override
    public boolean onlyExecuteInMainPro() {
        return onlyExecuteInMainPro;
    }

    @Override
    public boolean executeOnAsync() {
        return executeOnAsync;
    }

    @Override
    public int priority() {
        return priority;
    }

    /**
     * Every task shares the pool's launch executor unless a subclass overrides this.
     */
    @Override
    public Executor runOn() {
        return ColdStartThreadPool.launchExecutor();
    }
}
