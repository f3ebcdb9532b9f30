package qtt.plugin.thread_optimize_lib.monitor;

import qtt.plugin.thread_optimize_lib.monitor.model.AppThreadInfo;
import qtt.plugin.thread_optimize_lib.monitor.model.MaxThreadCountInfo;

/**
 * Callback for per-Activity thread data. isMainProcess tells whether the report comes from the
 * main process.
 */
public interface ThreadReportListener {
    /**
     * 上报线程数据
     * @param appThreadInfo 线程数据
     * @param threadCountInfo 初始页面的最大线程数据
     * @param isMainProcess 是否是主进程
     */
    void reportThreadInfo( final AppThreadInfo appThreadInfo,
                                 final MaxThreadCountInfo threadCountInfo, boolean isMainProcess);
}
