/*
 * Name, state text and optional stack trace lines for one thread; the getters return "" instead of
 * null.
 */
package qtt.plugin.thread_optimize_lib.monitor.model;

import java.util.List;

/** 线程信息 */
public class ThreadInfo {
    String threadName;
    String threadState;
    List< String> stackTrace;

    public ThreadInfo( String threadName,  Thread.State threadState) {
        this.threadName = threadName;
        // Stores the enum name, e.g. RUNNABLE; a null state throws here.
        this.threadState = threadState.toString();
    }
    public ThreadInfo( String threadName,  String threadState) {
        this.threadName = threadName;
        this.threadState = threadState;
    }

    public void setStackTrace ( List<String> st ) {
        // Keeps the caller's list itself, not a copy.
        stackTrace = st;
    }

    public String getThreadName() {
        return threadName == null ? "" : threadName;
    }

    public String getThreadState() {
        return threadState == null ? "" : threadState;
    }


}
