/*
 * Measures how many threads the app's running processes use across activity lifecycles and hands
 * the results to a registered listener. Lifecycle callbacks enqueue MonitorAction objects into
 * ThreadInfoWorker. While the main activity lives, a main-thread Handler also enqueues a
 * thread-count action every scan interval. obtainTotalThreadCount takes one such action code,
 * counts threads per process from /proc status files, and updates the per-activity snapshots in
 * mAppThreadInfoMap and the shared peak record mMaxCoutThreadInfo. init must run before the
 * callbacks are used, and destroying the main activity stops the worker, drops pending posts and
 * clears all collected state.
 */
package qtt.plugin.thread_optimize_lib.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import qtt.plugin.thread_optimize_lib.monitor.model.AppThreadInfo;
import qtt.plugin.thread_optimize_lib.monitor.model.MaxThreadCountInfo;
import qtt.plugin.thread_optimize_lib.monitor.model.MonitorAction;
import qtt.plugin.thread_optimize_lib.monitor.model.ThreadCountInfo;
import qtt.plugin.thread_optimize_lib.monitor.model.ThreadInfo;
import qtt.plugin.thread_optimize_lib.utils.ThreadUtils;

/**
 * Process-wide singleton; every caller shares the same maps, handler and peak record.
 */
public class ThreadMonitor {

    /**
     * The holder class is initialized, and so the instance created, only on the first call to
     * instance().
     */
    private static final class InstanceHolder {
        private static final ThreadMonitor INSTANCE = new ThreadMonitor();
    }

    public static ThreadMonitor instance() {
        return InstanceHolder.INSTANCE;
    }

    private ThreadMonitor() {
    }

    /**
     * Set only by init; reportThreadInfo logs and returns without reporting while it is null.
     */
    ThreadReportListener mThreadReportListener;

    /**
     * 主页面的全名
     */
    String mMainActivityFullName;

    /**
     * Activity the periodic scan is attributed to; it becomes the newest created activity and
     * falls back to the main activity when the current one is destroyed.
     */
    Activity mCurrentActivity;

    /**
     * The main activity while it is alive. Scans fall back to it when a secondary activity that
     * was current is destroyed.
     */
    private Activity mMainActivity;

    /**
     * 定时扫描线程数的时间间隔
     */
    int mScanInterval = 3000;

    /**
     * Always equal to needStackTrace after init; it gates most debug logging.
     */
    boolean mIsDebugApp = false;

    /**
     * 是否需要输出堆栈信息
     */
    boolean mNeedStackTrace = false;

    /**
     * All periodic scan posts go through this handler, so removeCallbacksAndMessages(null) cancels
     * the whole repeating chain at once.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 主页面是否销毁
     */
    boolean mMainActivityDestroyed = false;

    /**
     * 界面生命周期相关的线程数信息
     */
    Map<String, MaxSizeLinkedList<AppThreadInfo>> mAppThreadInfoMap = new HashMap<>();

    /**
     * 最大线程数的相关信息
     */
    MaxThreadCountInfo mMaxCoutThreadInfo = new MaxThreadCountInfo();

    /**
     * Throws a RuntimeException for a null listener or an empty main activity name, leaving
     * earlier settings untouched in that case.
     */
    public void init(ThreadReportListener listener, String mainActivityFullName,
                     int scanInterval, boolean needStackTrace) {
        if (listener == null) {
            throw new RuntimeException("registerThreadReportListener(): listener is null");
        }

        if (TextUtils.isEmpty(mainActivityFullName)) {
            throw new RuntimeException("registerThreadReportListener(): mainActivityFullName is empty");
        }

        mMainActivityFullName = mainActivityFullName;
        mThreadReportListener = listener;
        mNeedStackTrace = needStackTrace;
        mIsDebugApp = needStackTrace;

        // The interval has a floor of 2000 ms: 1500 becomes 2000, 2000 stays 2000, 5000 stays
        // 5000.
        if (scanInterval <= 2000) {
            mScanInterval = 2000;
        } else {
            mScanInterval = scanInterval;
        }
    }

    /**
     * onCreate()生命周期对应的任务队列：获取线程数，线程名字的任务已经放到线程ThreadInfoWorker内部的阻塞队列中
     */
    public void onActivityCreate(final Activity activity) {
        // Lifecycle actions are queued with true while periodic scans pass false.
        System.out.println("robin, ThreadMonitor.onActivityCreate(), activity = [" + activity + "]");

        // CREATE动作 (100)
        MonitorAction monitorAction = new MonitorAction(activity, MonitorAction.ACTIVITY_ONCREATE);
        ThreadInfoWorker.instance().addMonitorAction(monitorAction, true);

        // Set before the main-activity check so the scan chain started below already targets this
        // activity.
        mCurrentActivity = activity;

        if (ThreadUtils.isMainActivity(activity)) {
            mMainActivity = activity;
            mMainActivityDestroyed = false;
            // Pending posts are dropped before a new chain starts, so re-creating the main
            // activity does not leave two repeating chains running.
            mMainHandler.removeCallbacksAndMessages(null);

            // 子线程开始工作
            ThreadInfoWorker.instance().start();

            // 添加监控线程数任务
            addMonitorThreadCountAction();
        }
    }

    /**
     * 添加监控线程数任务
     */
    public void addMonitorThreadCountAction() {
        // Once the main activity is destroyed, no further scan is posted and the chain ends.
        if (mMainActivityDestroyed) {
            return;
        }

        // Self-rescheduling chain: each run queues one count action and then posts the next run.
        // With the default 3000 ms interval, scans fire about 3 s, 6 s and 9 s after the main
        // activity is created. If mCurrentActivity is null when a run fires, nothing is reposted,
        // and only a later main-activity create restarts the chain.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = mCurrentActivity;
                if (activity != null) {
                    // MONITOR_THREAD_COUNT 动作 (102)
                    MonitorAction monitorAction = new MonitorAction(activity, MonitorAction.MONITOR_THREAD_COUNT);
                    ThreadInfoWorker.instance().addMonitorAction(monitorAction, false);

                    addMonitorThreadCountAction();
                }
            }
        }, mScanInterval);
    }

    /**
     * onDestroy()生命周期对应的任务队列：获取线程数，线程名字，计算相关的数据；打印上报；重置相关的参数；释放线程资源等
     */
    public void onActivityDestroy(final Activity activity) {
        // Destroy actions are queued with true like create actions, before the fields below
        // change.
        System.out.println("robin, ThreadMonitor.onActivityDestroy(), activity = [" + activity + "]");

        // DESTROY动作 (101)
        MonitorAction monitorAction = new MonitorAction(activity, MonitorAction.ACTIVITY_ONDESTROY);
        ThreadInfoWorker.instance().addMonitorAction(monitorAction, true);

        // Example: main M and secondary S with S current; destroying S makes M current. Destroying
        // M while it is current leaves null, which stops the scan chain at its next run.
        if (mCurrentActivity == activity) {
            mCurrentActivity = (mMainActivity == activity) ? null : mMainActivity;
        }

        if (ThreadUtils.isMainActivity(activity)) {
            mMainActivityDestroyed = true;
            mMainActivity = null;
        }
    }

    public String getMainActivityFullName() {
        // Never returns null; an unset name yields an empty string.
        return mMainActivityFullName == null ? "" : mMainActivityFullName;
    }

    public boolean isDebugApp() {
        return mIsDebugApp;
    }

    /**
     * 向 MaxSizeLinkedList 增加一个 AppThreadInfo 对象
     */
    public void addAppThreadInfo(AppThreadInfo appThreadInfo) {
        // Entries are keyed by the activity's full name. A key's list is created with a size
        // argument of 2 on first use. getAppThreadInfo reads the last element, so later destroy
        // and scan actions update the snapshot added most recently for that name.
        MaxSizeLinkedList<AppThreadInfo> appThreadInfoList = mAppThreadInfoMap.get(appThreadInfo.getActivityFullName());
        if (appThreadInfoList == null) {
            appThreadInfoList = new MaxSizeLinkedList<>(2);
            mAppThreadInfoMap.put(appThreadInfo.getActivityFullName(), appThreadInfoList);
        }

        appThreadInfoList.add(appThreadInfo);
        System.out.println("robin, ThreadMonitor.addAppThreadInfo(), list.size() = " + appThreadInfoList.size()
                + ", appThreadInfo.getActivityFullName() = " + appThreadInfo.getActivityFullName());
    }

    /**
     * Returns null when no create snapshot was ever recorded for the key.
     */
    public AppThreadInfo getAppThreadInfo(String key) {
        MaxSizeLinkedList<AppThreadInfo> appThreadInfoList = mAppThreadInfoMap.get(key);
        return appThreadInfoList == null ? null : appThreadInfoList.getLast();
    }

    public int getScanInterval() {
        return mScanInterval;
    }

    /**
     * The listener receives this activity's snapshot, the shared peak record, and whether the
     * activity is the main one. Nothing is reported when the listener or snapshot is null.
     */
    public void reportThreadInfo(Activity activity, AppThreadInfo appThreadInfo) {
        if (mIsDebugApp) {
            System.out.println("robin, ThreadMonitor.reportThreadInfo(), activity = [" + activity + "]");
        }

        if (mThreadReportListener == null) {
            System.out.println("robin, ThreadMonitor.reportThreadInfo(), mThreadReportListener is null");
            return;
        }

        if (appThreadInfo == null) {
            System.out.println("robin, ThreadMonitor.reportThreadInfo(), appThreadInfo is null");
            return;
        }

        boolean isMainActivity = ThreadUtils.isMainActivity(activity);

        if (isMainActivity) {
            System.out.println("robin, ThreadMonitor.reportThreadInfo(), mMaxCoutThreadInfo = " + ThreadUtils.sFormattedGson.toJson(mMaxCoutThreadInfo));
        }

        mThreadReportListener.reportThreadInfo(appThreadInfo, mMaxCoutThreadInfo, isMainActivity);
    }

    /**
     * Counts the subdirectories of /proc/<pid>/task, one per thread, and returns 0 when the
     * process directory or its task directory is absent.
     */
    public int getThreadCountByProcForOneProcess(int pid) {
        long startTime = System.currentTimeMillis();

        String pidPath = "/proc/" + pid;
        File pidFile = new File(pidPath);
        if (pidFile.exists() && pidFile.isDirectory()) {
            File taskFile = new File(pidFile, "task");
            if (taskFile.exists() && taskFile.isDirectory()) {
                int threadCount = 0;
                for (File file : taskFile.listFiles()) {
                    if (file.isDirectory()) {
                        threadCount++;
                    }
                }

                return threadCount;
            }
        }

        return 0;
    }

    /**
     * 对比方法1： 采样通过  cat /proc/$PID/status | grep "Threads"
     */
    public int getThreadCountByProcForOneProcess2(int pid) {
        // Reads /proc/<pid>/status and parses the first line matching "Threads:" plus whitespace;
        // for example "Threads:\t42" yields 42. Returns 0 if the file cannot be opened, no such
        // line exists, or parsing throws, since the catch leaves threadCount unchanged.
        String pidPath = "/proc/" + pid + "/status";

        int threadCount = 0;

        FileInputStream fis;
        try {
            fis = new FileInputStream(new File(pidPath));
        } catch (FileNotFoundException e) {
            return threadCount;
        }

        InputStreamReader reader = new InputStreamReader(fis);
        BufferedReader bufferedReader = new BufferedReader(reader);

        try {
            String str;
            // Group 2 holds everything after the whitespace, and trim() removes trailing spaces
            // before parsing.
            Pattern pattern = Pattern.compile("(Threads:\\s+)(.*)", Pattern.CASE_INSENSITIVE);
            while ((str = bufferedReader.readLine()) != null) {
                Matcher matcher = pattern.matcher(str);
                if (matcher.find()) {
                    threadCount = Integer.valueOf(matcher.group(2).trim());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed separately through the null-tolerant helper, so a failed close
            // does not skip the others.
            close(bufferedReader);
            close(reader);
            close(fis);
        }

        return threadCount;
    }

    /**
     * 对比方法2：读取 /proc/$PID/task/$TID/status 文件
     */
    private ThreadInfo getThreadInfo(File taskFile) {
        // Returns null only when the thread's status file cannot be opened; otherwise the name and
        // state default to empty strings when not found.
        String threadName = "";
        String threadStatus = "";

        FileInputStream fis;
        try {
            File statusFile = new File(taskFile, "status");
            fis = new FileInputStream(statusFile);
        } catch (FileNotFoundException e) {
            return null;
        }

        InputStreamReader reader = new InputStreamReader(fis);
        BufferedReader bufferedReader = new BufferedReader(reader);

        try {
            String str;
            Pattern pattern = Pattern.compile("(Name:\\s+)(.*)", Pattern.CASE_INSENSITIVE);
            while ((str = bufferedReader.readLine()) != null) {
                Matcher matcher = pattern.matcher(str);
                if (matcher.find()) {
                    threadName = matcher.group(2);
                    break;
                }
            }

            // The second scan continues from where the first stopped, so State is only found if it
            // follows Name. For example, "Name:\tRenderThread" followed later by "State:\tS
            // (sleeping)" gives ThreadInfo("RenderThread", "S (sleeping)"). If Name is missing,
            // the first loop consumes the whole file and the state stays empty.
            pattern = Pattern.compile("(State:\\s+)(.*)", Pattern.CASE_INSENSITIVE);
            while ((str = bufferedReader.readLine()) != null) {
                Matcher matcher = pattern.matcher(str);
                if (matcher.find()) {
                    threadStatus = matcher.group(2);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(bufferedReader);
            close(reader);
            close(fis);
        }

        return new ThreadInfo(threadName, threadStatus);
    }


    /**
     * Accepts null and swallows any exception from close().
     */
    private static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Exception e) {
            // nothing
        }
    }

    /**
     * Process name is the key of both the count map and the name map, so two entries with the same
     * process name would overwrite each other.
     */
    public String getKey(ActivityManager.RunningAppProcessInfo info) {
        return info.processName;
    }

    /**
     * 获取当前App所有进程相关的所有线程数等信息
     */
    public void obtainTotalThreadCount(Activity activity, int action) {
        // Debug logging is skipped for periodic scans, which run every interval, and kept for the
        // less frequent lifecycle actions.
        if (action != MonitorAction.MONITOR_THREAD_COUNT && mIsDebugApp) {
            System.out.println("robin");
            System.out.println("robin, ThreadMonitor.obtainTotalThreadCount(), activity = [" + activity + "], monitorAction = [" + MonitorAction.getActionName(action) + "]");
        }

        long startTime = System.currentTimeMillis();

        //  向系统申请运行进程的列表
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();

        int totalThreadCount = 0;
        int mainProcessThreadCount = 0;

        Map<String, Integer> threadCountMap = new HashMap<>();

        // Sums thread counts over every listed process and also records the count of the process
        // whose name matches the main process name.
        for (ActivityManager.RunningAppProcessInfo info : procList) {
            if (action != MonitorAction.MONITOR_THREAD_COUNT && mIsDebugApp) {
                System.out.println("robin, obtainTotalThreadCount(), info.processName = " + info.processName
                        + ", pid = " + info.pid
                        + ", info.importance = " + info.importance
                );
            }

            // 计算所有进程相关的总共的线程数
            int threadCount = getThreadCountByProcForOneProcess2(info.pid);
            threadCountMap.put(getKey(info), threadCount);
            totalThreadCount += threadCount;

            // If no listed process matches the main process name, mainProcessThreadCount stays 0.
            if (info.processName.equals(ThreadUtils.getMainProcessName(activity))) {
                mainProcessThreadCount = threadCount;
            }
        }

        ThreadCountInfo threadCountInfo = new ThreadCountInfo(totalThreadCount, mainProcessThreadCount, threadCountMap);

        AppThreadInfo activityThreadInfo;
        Map<String, Set<ThreadInfo>> threadInfoMap;
    
        switch (action) {
            // Create starts a fresh snapshot keyed by the activity's canonical class name, holding
            // the counts taken at creation.
            case MonitorAction.ACTIVITY_ONCREATE:
                // ACTIVITY_ONCREATE
                activityThreadInfo = new AppThreadInfo(activity.getClass().getCanonicalName());
                activityThreadInfo.set_threadCountInfo_for_onCreate(threadCountInfo);
                addAppThreadInfo(activityThreadInfo);
                break;
            case MonitorAction.ACTIVITY_ONDESTROY:
                // ACTIVITY_ONDESTROY
                activityThreadInfo = getAppThreadInfo(activity.getClass().getCanonicalName());

                // A destroy with no recorded create snapshot returns here, before the report and
                // before the main-activity cleanup below.
                if (activityThreadInfo == null) {
                    return;
                }

                activityThreadInfo.set_threadCountInfo_for_onDestroy(threadCountInfo);

                // Only a strictly higher main-process count replaces the peak, and only then are
                // thread names collected. With a stored peak of 40, a sample of 45 captures names
                // and becomes the new peak, while a sample of 40 changes nothing.
                if (threadCountInfo.getMainProcessThreadCount() > mMaxCoutThreadInfo.getMainProcessThreadCount()) {
                    threadInfoMap = obtainTotalThreadNames(activity);
                    mMaxCoutThreadInfo.updateMaxThreadCountInfo(threadCountInfo);
                    mMaxCoutThreadInfo.setThreadInfoMap(threadInfoMap);
                    mMaxCoutThreadInfo.setActivityFullName(activityThreadInfo.getActivityFullName());

                    if (mIsDebugApp) {
                        long spendTime = System.currentTimeMillis() - startTime;
                        System.out.println("----------------- robin, ACTIVITY_ONDESTROY, 更新mMaxCoutThreadInfo，"
                                + "spendTime = " + spendTime + ", threadCount = "
                                + mMaxCoutThreadInfo.getTotalThreadCount());
                    }
                }

                // Reporting comes after the peak update, so the listener sees a peak that already
                // includes this destroy sample.
                reportThreadInfo(activity, activityThreadInfo);

                // Cleanup runs after reporting, so the worker stop, handler clear and reset cannot
                // empty the data before it is handed to the listener.
                if (ThreadUtils.isMainActivity(activity)) {
                    // 主线程工作结束，子线程自己结束退出
                    ThreadInfoWorker.instance().stop();

                    // 清理mainHandler等资源
                    mMainHandler.removeCallbacksAndMessages(null);

                    reset();
                }

                break;
            case MonitorAction.MONITOR_THREAD_COUNT:
                // MONITOR_THREAD_COUNT：获取当前界面的线程数信息
                activityThreadInfo = getAppThreadInfo(activity.getClass().getCanonicalName());
                if (activityThreadInfo == null) return;
                // Periodic samples update the activity's own maximum, then compete for the shared
                // peak under the same strict rule as destroy.
                activityThreadInfo.update_max_threadCountInfo_for_activity(threadCountInfo);

                if (mIsDebugApp) {
                    System.out.println("robin, ThreadMonitor.obtainTotalThreadCount(), threadCountInfo.getTotalThreadCount() = " + threadCountInfo.getTotalThreadCount());
                    System.out.println("robin, ThreadMonitor.obtainTotalThreadCount(), mMaxCoutThreadInfo.getTotalThreadCount() = " + mMaxCoutThreadInfo.getTotalThreadCount());
                }

                if (threadCountInfo.getMainProcessThreadCount() > mMaxCoutThreadInfo.getMainProcessThreadCount()) {
                    threadInfoMap = obtainTotalThreadNames(activity);
                    mMaxCoutThreadInfo.updateMaxThreadCountInfo(threadCountInfo);
                    mMaxCoutThreadInfo.setThreadInfoMap(threadInfoMap);
                    mMaxCoutThreadInfo.setActivityFullName(activityThreadInfo.getActivityFullName());

                    if (mIsDebugApp) {
                        long spendTime = System.currentTimeMillis() - startTime;
                        System.out.println("----------------- robin, MONITOR_THREAD_COUNT, 更新mMaxCoutThreadInfo，"
                                + "spendTime = " + spendTime + ", threadCount = "
                                + mMaxCoutThreadInfo.getTotalThreadCount());
                    }
                }

                break;
        }

        if (action != MonitorAction.MONITOR_THREAD_COUNT && mIsDebugApp) {
            long spendTime = System.currentTimeMillis() - startTime;
            System.out.println("robin, ThreadMonitor.obtainTotalThreadCount(), monitorAction = " + MonitorAction.getActionName(action) + ", spendTime = " + spendTime);
        }
    }

    /**
     * Builds a map from process name to its threads. The calling process is read through Java
     * thread APIs, and every other process is read through /proc.
     */
    public Map<String, Set<ThreadInfo>> obtainTotalThreadNames(Context context) {
        System.out.println("robin");

        long startTime = System.currentTimeMillis();
        //  向系统申请运行进程的列表
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();

        Map<String, Set<ThreadInfo>> threadInfoMap = new HashMap<>();

        if (mIsDebugApp) {
            System.out.println("robin, ThreadMonitor.obtainTotalThreadNames(), Process.myPid() = " + Process.myPid());
        }

        for (ActivityManager.RunningAppProcessInfo info : procList) {
            // Only this process's own Java threads can be enumerated in memory; other processes
            // are read from their task directories.
            if (info.pid == Process.myPid()) {
                // 需要获取线程堆栈信息的是 debug 版本，实际生成环境输出堆栈消耗耗时
                if (mNeedStackTrace) {
                    threadInfoMap.put(getKey(info), getCurrentProcessThreadNamesWithStackTrace());
                } else {
                    threadInfoMap.put(getKey(info), getCurrentProcessThreadNames());
                }
            } else {
                threadInfoMap.put(getKey(info), getProcessThreadInfos(info.pid));
            }
        }

        if (mIsDebugApp) {
            long spendTime = System.currentTimeMillis() - startTime;
            System.out.println("robin, ThreadMonitor.obtainTotalThreadNames(), spendTime = " + spendTime);
        }

        return threadInfoMap;
    }

    /**
     * Threads whose status file cannot be opened, or whose name is empty, are left out; a missing
     * /proc entry yields an empty set.
     */
    public Set<ThreadInfo> getProcessThreadInfos(int pid) {
        Set<ThreadInfo> threadInfoSet = new HashSet<>();
        String pidPath = "/proc/" + pid;
        if (mIsDebugApp) {
            System.out.println("robin");
            System.out.println("robin, ThreadMonitor.printThreadByProc(), pidPath = " + pidPath);
        }

        File pidFile = new File(pidPath);
        if (pidFile.exists() && pidFile.isDirectory()) {
            File taskFile = new File(pidFile, "task");
            if (taskFile.exists() && taskFile.isDirectory()) {
                for (File file : taskFile.listFiles()) {
                    if (file.isDirectory()) {
                        // 获取线程名字，线程状态
                        ThreadInfo threadInfo = getThreadInfo(file);

                        if (threadInfo != null && !TextUtils.isEmpty(threadInfo.getThreadName())) {
                            threadInfoSet.add(threadInfo);
                        }
                    }
                }
            }
        }

        return threadInfoSet;
    }

    /**
     * 获取当前进程的所有有效的线程名字
     */
    public Set<ThreadInfo> getCurrentProcessThreadNames() {
        // Climbs parent links to the root group so that enumeration covers every thread group in
        // the process, not only the caller's.
        ThreadGroup currentGroup = Thread.currentThread().getThreadGroup();
        ThreadGroup topGroup = currentGroup;

        //获得当前线程的根线程组
        while (currentGroup != null) {
            topGroup = currentGroup;
            currentGroup = currentGroup.getParent();
        }

        // 遍历当前线程组下的所有线程
        int estimatedSize = topGroup.activeCount() * 2;
        Thread[] slackList = new Thread[estimatedSize];

        //获取根线程组的所有线程
        int actualSize = topGroup.enumerate(slackList);
        // copy into a list that is the exact size
        Thread[] list = new Thread[actualSize];
        // Copies just the filled prefix, so no null slots reach the loop below.
        System.arraycopy(slackList, 0, list, 0, actualSize);

        Set<ThreadInfo> threadInfoSet = new HashSet<>();
        for (int i = 0; i < actualSize; i++) {
            Thread thread = list[i];
            threadInfoSet.add(new ThreadInfo(thread.getName(), thread.getState()));
        }

        return threadInfoSet;
    }


    /**
     * 获取当前进程的所有线程信息包括堆栈信息
     */
    public static Set<ThreadInfo> getCurrentProcessThreadNamesWithStackTrace() {
        // Static because it uses no instance state. Each thread gets a header line and one
        // indented line per frame; a thread with two frames yields three strings.
        Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
        Set<ThreadInfo> threadInfoSet = new HashSet<>();
        Iterator<Thread> iterator = threads.keySet().iterator();

        while (iterator.hasNext()) {
            Thread t = iterator.next();
            ThreadInfo threadInfo = new ThreadInfo(t.getName(), t.getState());

            StackTraceElement[] stackTraceElementList = threads.get(t);
            List<String> stackTraceElementStringList = new LinkedList<>();
            stackTraceElementStringList.add(t.getName() + " StackTrace ----------------------------");
            int length = stackTraceElementList.length;
            for (int i = 0; i < length; i++) {
                stackTraceElementStringList.add("    " + stackTraceElementList[i].toString());
            }

            threadInfo.setStackTrace(stackTraceElementStringList);

            threadInfoSet.add(threadInfo);
        }

        return threadInfoSet;
    }

    /**
     * Clears the per-activity snapshots and the peak record; obtainTotalThreadCount calls it after
     * the main activity's destroy report.
     */
    public void reset() {
        mAppThreadInfoMap.clear();

        mMaxCoutThreadInfo.reset();
    }

}
