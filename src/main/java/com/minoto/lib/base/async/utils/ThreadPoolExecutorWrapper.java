/*
 * Extends ThreadPoolExecutor with constructors that pass straight through to the standard ones.
 * Its execute drops null tasks and wraps every other task in a RunnableWrapper that carries the
 * task's toString as a name before handing it to the pool. The wrapper's run forwards to the
 * wrapped task, so behavior is unchanged apart from the null handling.
 */
package com.minoto.lib.base.async.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义的线程池
 */
public class ThreadPoolExecutorWrapper extends ThreadPoolExecutor {

    public ThreadPoolExecutorWrapper(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public ThreadPoolExecutorWrapper(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public ThreadPoolExecutorWrapper(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
    }

    public ThreadPoolExecutorWrapper(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    @Override
    public void execute(final Runnable runnable) {
        // The base executor throws NullPointerException on a null task; here the call simply
        // returns.
        if (runnable == null) {
            return;
        }

        // The name is taken when the task is submitted, not when it runs.
        RunnableWrapper wrapper = new RunnableWrapper(runnable, runnable.toString());
        // submit also reaches this method with its FutureTask, so those tasks are wrapped too; a
        // rejection policy such as CallerRunsPolicy receives the wrapper.
        super.execute(wrapper);
    }

    /**
     * Pairs a task with the name recorded at submission.
     */
    static class RunnableWrapper implements Runnable {
        Runnable r;
        String name;

        RunnableWrapper(Runnable r, String name) {
            this.r = r;
            this.name = name;
        }

        @Override
        public void run() {
            // Null is already filtered out in execute, so this check only matters for wrappers
            // built elsewhere.
            if (r != null) {
                r.run();
            }
        }
    }
}
