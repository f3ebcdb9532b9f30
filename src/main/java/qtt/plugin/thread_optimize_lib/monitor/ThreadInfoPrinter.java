/*
 * Debug helpers that list live threads to standard output in three ways. The first uses
 * Thread.getAllStackTraces. The second walks up to the root ThreadGroup and enumerates it. The
 * third reads the Name field of each /proc/<pid>/task/<tid>/status file. printAllProcess asks
 * ActivityManager for the running app processes, runs the /proc scan for each pid and sums the
 * per-process counts. Elapsed milliseconds are printed around the costly calls so the approaches
 * can be compared.
 */
package qtt.plugin.thread_optimize_lib.monitor;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThreadInfoPrinter {

    public static void printThread1(){
        System.out.println("robin");

        System.out.println("robin, ThreadMonitor.printThread()");

        long st = System.currentTimeMillis();
        // getAllStackTraces captures a stack for every live thread. The printed time therefore
        // includes that capture cost, even though only the names are used.
        Map<Thread, StackTraceElement[]> stacks = Thread.getAllStackTraces();
        System.out.println("------------------------------robin, ThreadMonitor.printThread1(), stacks.size() = " + stacks.size() + ", Thread.getAllStackTraces() spendTime = " + (System.currentTimeMillis() - st));
        Iterator<Thread> it = stacks.keySet().iterator();
        while (it.hasNext()) {
            Thread t = it.next();
            String threadName = t.getName();
            System.out.println("robin, ThreadMonitor.printThread1(), threadName = " + threadName);
        }
    }

    public static void printThread2(){
        System.out.println("robin");
        long st = System.currentTimeMillis();
        // 找到根线程组
        ThreadGroup root = Thread.currentThread().getThreadGroup(), prent = null;
        // Follows parent links until getParent returns null. root is then the top group, so
        // enumerate covers threads in every subgroup beneath it.
        while ((prent = root.getParent()) != null) {
            root = prent;
        }

        // activeCount is only an estimate, and enumerate silently drops threads beyond the array
        // length. Doubling the size leaves room for threads started between the count and the
        // enumeration.
        Thread[] threads = new Thread[root.activeCount() * 2];
        int actualSize = root.enumerate(threads);
        System.out.println("------------------------------robin, printThread2(), thread actualSize = " + actualSize+ ", spendTime = " + (System.currentTimeMillis() - st));
        // Copies only the filled slots, so the loop never reaches the unused null entries at the
        // end of the array.
        Thread[] result = new Thread[actualSize];
        System.arraycopy(threads, 0, result, 0, actualSize);

        for (int i = 0; i < actualSize; i++) {
            Thread t = result[i];
            System.out.println("robin, threadName = " + t.getName());
        }
    }

    public static int printThreadByProc(int appPid){
        long st = System.currentTimeMillis();
        int result = 0;

        // On Linux, each thread of a process has a subdirectory named by its thread id under
        // /proc/<pid>/task.
        String pidPath = "/proc/" + String.valueOf(appPid);
        System.out.println("robin");
        System.out.println("robin, ThreadMonitor.printThreadByProc(), pidPath = " + pidPath);
        File file = new File(pidPath);
        if (file.exists() && file.isDirectory()){
            File taskDir = new File(file, "task");
            if (taskDir.exists() && taskDir.isDirectory()){
                File[] threadDirs = taskDir.listFiles();
                System.out.println("------------------------------robin, printThreadByProc() " + "start" + ", threadDirs.length = " + threadDirs.length + ", spendTime = " + (System.currentTimeMillis() - st));

                for (File dir : threadDirs){
                    // Every directory entry is counted, whether or not a name could be read from
                    // it. The returned value is therefore the number of thread entries, and 0 when
                    // the process directory or task directory is absent.
                    if (dir.isDirectory()){
                        String threadName = getThreadName(dir);
                        result++;
                        System.out.println("robin, printThreadByProc, threadName = " + threadName);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the trimmed value of the first line matching Name: in the thread's status file. It
     * returns an empty string when the file cannot be opened, when no line matches, or when
     * reading fails.
     */
    private static String getThreadName(File threadDir) {
        String res = "";
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {
            fis = new FileInputStream(new File(threadDir, "status"));
        } catch (FileNotFoundException e) {
            // threadDir is not existing
            return "";
        }
        isr = new InputStreamReader(fis);
        br = new BufferedReader(isr);
        try {
            // Group 2 captures everything after "Name:" and its whitespace, matching
            // case-insensitively. For example, "Name:\tRenderThread" becomes "RenderThread".
            Pattern p = Pattern.compile("(Name:\\s+)(.*)", Pattern.CASE_INSENSITIVE);
            Matcher m;
            String tmp;
            while ((tmp = br.readLine()) != null) {
                m = p.matcher(tmp);
                if (m.find()) {
                    res = tmp.replaceAll("(Name:\\s+)(.*)", "$2").trim();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes from the outermost reader inward. close ignores nulls and swallows
            // exceptions, so each of the three calls runs even if an earlier one fails.
            close(br);
            close(isr);
            close(fis);
        }

        return res;
    }

    private static void close(Closeable closeable){
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {

        }
    }

    public static void printAllProcess(Context context) {
        System.out.println("robin");
        int totalThreadCount = 0;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // Each process's thread count comes from its /proc task directory and is added to
        // totalThreadCount, which is printed once after the loop.
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            int pid = info.pid; // 获取进程id
            // 打印信息
            String processName = info.processName;
            System.out.println("robin, Utils.getAllProcess(), info.processName = " + processName + ", pid = " + pid + ", info.importance = " + info.importance);
            int threadCount = ThreadInfoPrinter.printThreadByProc(pid);
            totalThreadCount += threadCount;
        }

        System.out.println("+++++++++++++++++++++++++++  robin, Utils.printAllProcess(), totalThreadCount = " + totalThreadCount);

    }
}
