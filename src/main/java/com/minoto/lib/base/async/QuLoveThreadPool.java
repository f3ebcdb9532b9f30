/*
 * Builds one shared executor sized from the CPU count and hands it out through getThreadPool.
 */
package com.minoto.lib.base.async;

import com.minoto.lib.base.async.utils.DefaultThreadFactory;
import com.minoto.lib.base.async.utils.ThreadPoolExecutorWrapper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class QuLoveThreadPool {
    /**
     * 获得当前CPU的核心数
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 线程池的核心线程数
     */
    public static final int corePoolSize = CPU_COUNT;
    /**
     * 线程池的最大线程数
     */
    public static final int maximumPoolSize = 2 * corePoolSize + 1;
    /**
     * 线程池中超过corePoolSize数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
     */
    public static final int keepAliveTime = 10;
    /**
     * 任务队列有多种方式
     * 1、直接提交的队列  2、有界的任务队列   3、无界的任务队列
     */
    public static BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();

    /**
     * Once all maximum threads are busy, CallerRunsPolicy runs the task on the submitting thread
     * instead of rejecting it.
     */
    private static ThreadPoolExecutorWrapper rxJavaExec = new ThreadPoolExecutorWrapper(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, workQueue, new DefaultThreadFactory("rxjava"), new ThreadPoolExecutor.CallerRunsPolicy());

    public static ExecutorService getThreadPool() {
        return rxJavaExec;
    }
}
