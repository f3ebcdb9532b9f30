/*
 * Counterparts of the java.util.concurrent.Executors factory methods that add a name. Each method
 * passes a NamedThreadFactory to the matching Executors call, so every pool thread carries a
 * traceable name and every task runs inside a RunnableWrapper that records its run time. The
 * overloads that take only a name build threads directly, named like "name#pool-1". The overloads
 * that also take a ThreadFactory let that factory build the thread and rename it only if its name
 * lacks brackets.
 */
package qtt.plugin.thread_optimize_lib.wrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * 与 Executors 对应的工厂方法，创建的线程都经过 NamedThreadFactory 命名
 */
public class ThreadPluginExecutors {

    public static ExecutorService newCachedThreadPool(String newThreadName) {
        return Executors.newCachedThreadPool(NamedThreadFactory.newInstance(newThreadName));
    }

    public static ExecutorService newCachedThreadPool(ThreadFactory threadFactory, String newThreadName) {
        return Executors.newCachedThreadPool(NamedThreadFactory.newInstance(threadFactory, newThreadName));
    }

    public static ExecutorService newSingleThreadExecutor(String newThreadName) {
        return Executors.newSingleThreadExecutor(NamedThreadFactory.newInstance(newThreadName));
    }

    public static ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, String newThreadName) {
        return Executors.newSingleThreadExecutor(NamedThreadFactory.newInstance(threadFactory, newThreadName));
    }

    /**
     * nThreads is passed through unchanged, so Executors' own checks on it apply.
     */
    public static ExecutorService newFixedThreadPool(int nThreads, String newThreadName) {
        return Executors.newFixedThreadPool(nThreads, NamedThreadFactory.newInstance(newThreadName));
    }

    public static ExecutorService newFixedThreadPool(int nThreads, ThreadFactory threadFactory, String newThreadName) {
        return Executors.newFixedThreadPool(nThreads, NamedThreadFactory.newInstance(threadFactory, newThreadName));
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String newThreadName) {
        return Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.newInstance(newThreadName));
    }

    public static ScheduledExecutorService newSingleThreadScheduledExecutor(ThreadFactory threadFactory, String newThreadName) {
        return Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.newInstance(threadFactory, newThreadName));
    }

    /**
     * Here nThreads is the core pool size of the scheduled pool, passed through unchanged.
     */
    public static ScheduledExecutorService newScheduledThreadPool(int nThreads, String newThreadName) {
        return Executors.newScheduledThreadPool(nThreads, NamedThreadFactory.newInstance(newThreadName));
    }

    public static ScheduledExecutorService newScheduledThreadPool(int nThreads, ThreadFactory threadFactory, String newThreadName) {
        return Executors.newScheduledThreadPool(nThreads, NamedThreadFactory.newInstance(threadFactory, newThreadName));
    }
}
