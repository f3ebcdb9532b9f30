/*
 * Sets up a thread pool sized like AsyncTask's and a serial executor that feeds the pool one task
 * at a time. The pool's ThreadFactory is swapped to name new threads after a caller-supplied flag.
 * The pool, its factory and the serial executor are static and shared by every caller, so each
 * factory swap applies to all threads the pool creates afterwards, whoever submits work. Threads
 * that already exist keep their names.
 */
package qtt.plugin.thread_optimize_lib.wrapper;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 仿照 AsyncTask 的线程池配置，给线程加上可追踪的名字：
 * 核心线程数：Math.max(2, Math.min(CPU_COUNT - 1, 4))
 * 最大线程数：2 * CPU_COUNT + 1
 */
public class AsyncTaskWrapper {
    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();// 以这个为基准

    /**
     * For 8 CPUs: min(7, 4) = 4 and max(2, 4) = 4 core threads. For 2 CPUs: min(1, 4) = 1, raised
     * to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4)); // 核心线程数
    /**
     * For 8 CPUs this gives 17. Threads beyond the core count are only created once the 128-slot
     * queue is full, and a task arriving when both are full is rejected.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;// 最大线程数
    private static final int KEEP_ALIVE_SECONDS = 30;// 空闲线程超时
    private static final ThreadFactory sThreadFactory = NamedThreadFactory.newInstance("[AsyncTaskWrapper-Default]-");
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);// 阻塞任务队列

    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                sPoolWorkQueue,
                sThreadFactory
        );
        // Core threads also exit after 30 idle seconds, so an idle pool can shrink to zero
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    // 串行线程池
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static volatile Executor sDefaultExecutor = SERIAL_EXECUTOR;

    /**
     * Replaces the shared pool's factory, then queues the task on the serial executor, which runs
     * it on the pool after any earlier serial tasks finish.
     */
    public static void execute(Runnable runnable, String flagName) {
        NamedThreadFactory namedThreadFactory = NamedThreadFactory.newInstance("[AsyncTask.execute(Runnable runnable)]-" + flagName);

        THREAD_POOL_EXECUTOR.setThreadFactory(namedThreadFactory);
        sDefaultExecutor.execute(runnable);
    }


    /**
     * 给默认线程池换上带 flagName 的线程工厂后返回
     */
    public static Executor getExecutor(String flagName) {
        System.out.println("robin, AsyncTaskWrapper.getExecutor(), threadName = [" + flagName + "]");
        NamedThreadFactory namedThreadFactory = NamedThreadFactory.newInstance("[AsyncTask.execute(Params... params)]-" + flagName);
        THREAD_POOL_EXECUTOR.setThreadFactory(namedThreadFactory);
        return THREAD_POOL_EXECUTOR;
    }

    /**
     * 若传入的是 ThreadPoolExecutor，则包装其线程工厂以命名线程
     */
    public static Executor getExecutor(Executor executor, String flagName) {
        System.out.println("robin, AsyncTaskWrapper.getExecutor(), executor = [" + executor + "], threadName = [" + flagName + "]");
        if (executor instanceof ThreadPoolExecutor) {
            ThreadPoolExecutor et = (ThreadPoolExecutor) executor;
            executor = et;
            et.allowCoreThreadTimeOut(true);// 内部使用，采取超时策略，尽量释放掉
            et.setThreadFactory(NamedThreadFactory.newInstance(et.getThreadFactory(), "[AsyncTask.executeOnExecutor()]-" + flagName));
        }
        return executor;
    }

    /**
     * Runs submitted tasks one at a time, in arrival order, on THREAD_POOL_EXECUTOR. mActive is
     * non-null while a task has been handed to the pool, and both methods synchronize on this
     * executor to keep mTasks and mActive consistent.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        public synchronized void execute(final Runnable r) {
            // The task is wrapped unless it already is a RunnableWrapper, so its run time is
            // recorded exactly once.
            final Runnable runnable2 = r instanceof RunnableWrapper ? r : new RunnableWrapper(r);
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        runnable2.run();
                    } finally {
                        // Runs in finally, so the next task starts even when the current one
                        // throws.
                        scheduleNext();
                    }
                }
            });
            // Only starts the chain when nothing is active. Otherwise the running task's finally
            // picks up the new one.
            if (mActive == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                try {
                    THREAD_POOL_EXECUTOR.execute(mActive);
                } catch (RejectedExecutionException e) {
                    // Clearing mActive lets the next execute call restart the chain. The polled
                    // task is not put back in the queue.
                    mActive = null;
                    throw e;
                }
            }
        }
    }
}
