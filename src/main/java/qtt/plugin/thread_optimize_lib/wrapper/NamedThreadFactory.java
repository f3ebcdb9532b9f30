/*
 * Thread factory that gives pool threads traceable names and wraps every task in a RunnableWrapper
 * carrying the same name. Without a delegate it builds threads itself; with one it lets the
 * delegate build them and renames only the ones whose name lacks brackets.
 */
package qtt.plugin.thread_optimize_lib.wrapper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import qtt.plugin.thread_optimize_lib.manager.ThreadNameManager;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory threadFactory;
    private final AtomicInteger counter;
    private final String newThreadName;
    /**
     * The group of the thread that constructed the factory, used for every thread built without a
     * delegate.
     */
    private final ThreadGroup group;
    private boolean printThreadCreateStacktrace;

    public NamedThreadFactory(ThreadFactory threadFactory, String newThreadName) {
        this.counter = new AtomicInteger(1);
        this.printThreadCreateStacktrace = false;
        this.threadFactory = threadFactory;
        this.newThreadName = newThreadName;
        this.group = Thread.currentThread().getThreadGroup();
    }

    public NamedThreadFactory(String newThreadName) {
        this(null, newThreadName);
    }

    public static NamedThreadFactory newInstance(String newThreadName) {
        return new NamedThreadFactory(newThreadName);
    }

    public static NamedThreadFactory newInstance(ThreadFactory threadFactory, String newThreadName) {
        return new NamedThreadFactory(threadFactory, newThreadName);
    }

    public Thread newThread(Runnable r) {
        Thread t;
        if (threadFactory == null) {
            // Numbers start at 1 per factory, so a prefix "[X]-" yields "[X]-#pool-1", then
            // "[X]-#pool-2".
            t = new Thread(group, new RunnableWrapper(r, newThreadName), newThreadName + "#pool-" + counter.getAndIncrement(), 0L);
            t.setDaemon(false);
            t.setPriority(Thread.NORM_PRIORITY);
        } else {
            t = threadFactory.newThread(new RunnableWrapper(r, newThreadName));
            // A name that contains both '[' and ']' counts as already tagged and is kept as it is.
            if (!(t.getName().contains("[") && t.getName().contains("]"))) {// 通过名字判断是否已命名
                t.setName(ThreadNameManager.makeThreadNameWithOriginName(t.getName(), newThreadName));
            }
        }
        return t;
    }

    /**
     * 默认为false
     */
    public void setPrintThreadCreateStacktrace(boolean printThreadCreateStacktrace) {
        this.printThreadCreateStacktrace = printThreadCreateStacktrace;
    }
}
