/*
 * Lazily created singleton with no state or operations; instance() always returns the one object
 * built by the holder class.
 */
package qtt.plugin.thread_optimize_lib.monitor;

public class ThreadReportManager {

    // --------------------------------
    // singleton holder
    // --------------------------------
    private static final class InstanceHolder {
        private static final ThreadReportManager INSTANCE = new ThreadReportManager();
    }

    public static ThreadReportManager instance() {
        return ThreadReportManager.InstanceHolder.INSTANCE;
    }

    private ThreadReportManager() {
    }

}
