/*
 * Runs tasks either on a shared background thread pool or on the Android main thread, through one
 * instance obtained with get(). The holder class creates that instance on the first get() call,
 * and its private constructor fills the two static executors that run() and runOnUiThread() then
 * read. run() hands work to the pool, while runOnUiThread() posts it to a Handler bound to the
 * main looper. Both throw NullPointerException for a null task.
 */
package com.minoto.biz.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 *
 */
public class ThreadPoolUtil {
    /**
     * Static but assigned only in the constructor, so it is set once get() has built the instance.
     */
    private static ThreadPoolExecutor poolExecutor;
    private static MainThreadExecutor mainThreadExecutor;

    private ThreadPoolUtil() {
        poolExecutor = createPoolExecutor();
        mainThreadExecutor = createMainThreadExecutor();
    }

    private MainThreadExecutor createMainThreadExecutor() {
        if (mainThreadExecutor == null) {
            mainThreadExecutor = new MainThreadExecutor();
        }
        return mainThreadExecutor;
    }

    /**
     * Sizing example: with 4 processors the core size is 5 and the maximum is 11. A
     * ThreadPoolExecutor starts threads beyond the core count only when the queue refuses a task,
     * and this unbounded deque accepts every task, so at most the core count of threads run. The
     * 10 second idle timeout applies to threads above the core count.
     */
    private ThreadPoolExecutor createPoolExecutor() {
        if (poolExecutor == null || poolExecutor.isShutdown()) {
            int processorsCount = Runtime.getRuntime().availableProcessors() + 1;
            poolExecutor = new ThreadPoolExecutor(
                    processorsCount,
                    processorsCount * 2 + 1,
                    10, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<>(),
                    new CustomThreadFactory());
        }
        return poolExecutor;
    }

    private static class CustomThreadFactory implements ThreadFactory {
        /**
         * Static, so numbering continues across factory instances, giving names such as
         * qzb-pool-thread-1, qzb-pool-thread-2.
         */
        private static final AtomicInteger number = new AtomicInteger(1);
        private final ThreadGroup group;
        private static final String threadNamePrefix = "qzb-pool-thread-";

        CustomThreadFactory() {
            // Threads join the security manager's group when one is installed, otherwise the group
            // of the thread that built the factory.
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    threadNamePrefix + number.getAndIncrement());
            // A new Thread inherits daemon status from its creator, so this forces pool threads to
            // be non-daemon regardless of who first triggers them.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            return t;
        }
    }

    private static class MainThreadExecutor implements Executor {
        /**
         * Static and reassigned by each constructor call; all instances post through the most
         * recently created Handler.
         */
        private static Handler mHandler;

        public MainThreadExecutor() {
            mHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(Runnable command) {
            // A null command is silently ignored here, though runOnUiThread rejects null before
            // reaching this point.
            if (command != null) {
                mHandler.post(command);
            }
        }
    }

    public void run(Runnable runnable) {
        // A non-null task is silently dropped if the pool was never created; the queue runs tasks
        // in the order they were submitted.
        if (runnable != null) {
            if (poolExecutor != null) {
                poolExecutor.execute(runnable);
            }
        } else {
            throw new NullPointerException("you should not execute null runnable");
        }
    }

    /**
     * 在主线程执行
     *
     * @param runnable 要执行的任务，不能为 null
     */
    public void runOnUiThread(Runnable runnable) {
        if (runnable != null) {
            if (mainThreadExecutor != null) {
                mainThreadExecutor.execute(runnable);
            }
        } else {
            throw new NullPointerException("you should not execute null runnable");
        }
    }

    private static class SingleHolder {
        /**
         * JVM class initialization runs once, so concurrent first calls to get() all receive this
         * single instance.
         */
        private static final ThreadPoolUtil INSTANCE = new ThreadPoolUtil();
    }

    public static ThreadPoolUtil get() {
        return SingleHolder.INSTANCE;
    }
}
