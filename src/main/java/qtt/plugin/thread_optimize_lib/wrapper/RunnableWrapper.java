/*
 * Wraps a task so that, when it runs, the thread may take on a given name and the task's
 * wall-clock run time in milliseconds is recorded under the thread's name.
 */
package qtt.plugin.thread_optimize_lib.wrapper;

import qtt.plugin.thread_optimize_lib.manager.ThreadTimeManager;

public class RunnableWrapper implements Runnable {
    Runnable mWrappedRunnable = null;
    String threadName = "";

    public RunnableWrapper(Runnable runnable) {
        mWrappedRunnable = runnable;
    }

    public RunnableWrapper(Runnable runnable, String threadName) {
        mWrappedRunnable = runnable;
        this.threadName = threadName;
    }


    // 执行被包装的任务并记录耗时
    public void run() {
        long startTimeMillis = System.currentTimeMillis();

        String currentThreadName = Thread.currentThread().getName();
        // The rename happens only when a non-blank name was given and the current name lacks
        // either bracket. It stays on the thread after the task ends.
        if (threadName != null && !"".equals(threadName.trim())
                && !(currentThreadName.contains("[") && currentThreadName.contains("]"))) {
            Thread.currentThread().setName(threadName);
        }

        if (mWrappedRunnable != null) {
            mWrappedRunnable.run();
        }

        // Reached only when the wrapped task returns normally. The elapsed milliseconds are cast
        // to int, and the time is keyed by the thread's current name, which may be the one just
        // set.
        ThreadTimeManager.instance().add(Thread.currentThread().getName(), (int) (System.currentTimeMillis() - startTimeMillis));
    }
}
