/*
 * Lazily builds one fixed-size executor that every caller of launchExecutor shares. Double-checked
 * locking on a volatile field makes sure the pool is created once, even when several threads ask
 * at the same time.
 */
package com.valrotor.live.coldstart.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared executor for the cold-start tasks, sized to the CPU count.
 */
public class ColdStartThreadPool {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Keeps the pool between 2 and 4 threads, one fewer than the CPUs: 8 CPUs give min(7, 4) = 4,
     * and 2 CPUs give max(2, 1) = 2.
     */
    private static final int POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static volatile ExecutorService sLaunchExecutor;

    public static ExecutorService launchExecutor() {
        if (sLaunchExecutor == null) {
            synchronized (ColdStartThreadPool.class) {
                if (sLaunchExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 5, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        private final AtomicInteger count = new AtomicInteger();

                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "cold-start-" + count.incrementAndGet());
                        }
                    });
                    // Lets idle core threads end after the 5-second keep-alive, so the pool holds
                    // no threads once startup work is done; the unbounded queue makes extra tasks
                    // wait rather than be rejected.
                    executor.allowCoreThreadTimeOut(true);
                    sLaunchExecutor = executor;
                }
            }
        }
        return sLaunchExecutor;
    }
}
