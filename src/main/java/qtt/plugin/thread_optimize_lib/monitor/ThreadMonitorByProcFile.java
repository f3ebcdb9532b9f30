/*
 * Periodically samples the current process through Linux /proc. Every statisticInterval seconds a
 * background HandlerThread lists the name of each thread in the task directory and rebuilds a text
 * summary of open file descriptors. start() creates the thread and handler once and posts a
 * delayed message. Handling that message runs both samplers and posts the next message, so the
 * cycle keeps itself going until stop() removes pending messages and quits the thread. The
 * descriptor summary and the open-files limit live in static fields, so any caller of updateFdInfo
 * shares them, including calls made outside the handler.
 */
package qtt.plugin.thread_optimize_lib.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**通过读取 proc 文件的方式来统计线程
 */
public class ThreadMonitorByProcFile {
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private final static int MSG_STATISTIC_THREAD = 10;

    /**
     * Cached "Max open files" line from /proc/<pid>/limits. updateFdCount reads it until a
     * matching line is found and then reuses it, and it is placed near the top of every descriptor
     * summary.
     */
    private static String fdLimit;
    /**
     * Used both for the first delay and for each rescheduling; TimeUnit turns 10 seconds into
     * 10000 ms.
     */
    private int statisticInterval = 10;// 统计的间隔，单位为秒。
    /**
     * Last summary longer than 16 characters, returned instead whenever a new sample comes out
     * shorter.
     */
    private static String fdInfo = "";

    /**
     * Holder idiom: the JVM builds INSTANCE on the first instance() call, and class initialization
     * makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final ThreadMonitorByProcFile INSTANCE = new ThreadMonitorByProcFile();
    }

    public static ThreadMonitorByProcFile instance() {
        return InstanceHolder.INSTANCE;
    }

    private ThreadMonitorByProcFile() {
    }

    public void start() {
        // The thread and handler are made only once; a second start() while running skips this
        // block but still posts another message below.
        if( mHandlerThread == null ) {
            mHandlerThread = new HandlerThread("qkm_statis_");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if ( msg==null ) {
                        return;
                    }
                    switch (msg.what) {
                        case MSG_STATISTIC_THREAD: {
                            updateThreadName();
                            ThreadMonitorByProcFile.updateFdInfo();

                            // Rescheduling from inside the handler keeps the sampling loop alive;
                            // without it start() would give only one sample.
                            sendEmptyMessageDelayed(MSG_STATISTIC_THREAD, TimeUnit.SECONDS.toMillis(statisticInterval));
                            break;
                        }
                    }
                }
            };
        }
        // The first sample waits a full interval instead of running at once.
        mHandler.sendEmptyMessageDelayed(MSG_STATISTIC_THREAD, TimeUnit.SECONDS.toMillis(statisticInterval));
    }

    public void stop() {
        if ( mHandler!=null ) {
            // Pending samples are dropped before the looper quits; a null token removes every
            // callback and message of this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if ( mHandlerThread!=null ) {
            // quitSafely lets messages already due finish and discards the delayed ones.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
    }

    public void updateThreadName(){
        String pid=String.valueOf(android.os.Process.myPid());
        String pidPath = "/proc/"+pid;
        System.out.println("---------------- casey, ThreadMonitorByProcFile.updateThreadName(), pidPath = " + pidPath);
        File pidDir=new File(pidPath);
        if( !pidDir.exists() || !pidDir.isDirectory()){
            return;
        }
        File threadDir=new File(pidDir,"task");
        if( !threadDir.exists() || !threadDir.isDirectory()){
            return;
        }
        // Each entry under /proc/<pid>/task is one thread of this process; only directories are
        // counted.
        File[] threadFile=threadDir.listFiles();
        int count = 0;
        for(File item:threadFile){
            if(item.isDirectory()){
                // The name is only printed; count also includes threads whose status file could
                // not be read, whose name is then empty.
                String name = getThreadName(item);

                count++;
                System.out.println("casey, ThreadMonitorByProcFile.updateThreadName(), threadName = " + name);
            }
        }
        System.out.println("casey, ThreadMonitorByProcFile.updateThreadName(), threadCount = " + count);
    }

    /**
     * Reads <task dir>/status line by line and returns the value of the first "Name:" field. It
     * returns "" when the file cannot be opened or has no such line, and the finally block closes
     * the readers even on the return from inside the loop.
     */
    private String getThreadName(File threadDir){
        String mThreadName="";
        File statsFile = new File(threadDir, "status");
        FileInputStream localFileInputStream = null;
        try {
            localFileInputStream = new FileInputStream(statsFile);
        } catch (FileNotFoundException e) {
            return "";
        }
        InputStreamReader ir = new InputStreamReader(localFileInputStream);
        BufferedReader fReader = new BufferedReader(ir);
        String line = null;
        try {
            while (true) {
                line = fReader.readLine();
                if (line == null) {
                    break;
                }
                // Flag 2 is Pattern.CASE_INSENSITIVE; find() matches the field anywhere in the
                // line.
                Pattern pattern = Pattern.compile("(Name:\\s+)(.*)", 2);
                Matcher matcher = pattern.matcher(line);
                if( matcher.find() ) {
                    // Group 2 keeps only the value, so "Name:\tRenderThread" becomes
                    // "RenderThread".
                    String s = line.replaceAll("(Name:\\s+)(.*)", "$2").trim();
                    mThreadName = s;
                    return mThreadName;
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }finally {
            close(fReader);
            close(ir);
            close(localFileInputStream);
        }
        return mThreadName;
    }



    /**
     * Runs ls -l on /proc/<pid>/fd and builds a text of "FD Total Count:<n>", then the open-files
     * limit line, then one descriptor target per line, all joined with \r\n.
     */
    public static String updateFdInfo() {
        InputStream is = null;
        BufferedReader br = null;
        StringBuilder stringBuilder = null;
        int fdCount = 0;
        String result = "";
        int pid= android.os.Process.myPid();
        try{
            Process process = Runtime.getRuntime().exec("ls -l /proc/" + pid + "/fd/");
            is = process.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = br.readLine()) != null) {
                // Every output line is counted, blank ones included, before the blank check below.
                fdCount++;
                if (!TextUtils.isEmpty(line)) {
                    String[] columns = line.split("->");
                    if (stringBuilder == null) {
                        stringBuilder = new StringBuilder();
                    }
                    // For a line such as "... 3 -> /dev/null" the split gives two parts and only "
                    // /dev/null" is kept; a line without exactly one arrow is kept whole.
                    stringBuilder.append(columns.length == 2 ? columns[1] : line);
                    stringBuilder.append("\r\n");
                }
            }
            // Returns at once when the limit is already cached.
            updateFdCount();
            if (stringBuilder != null) {
                result = stringBuilder.toString();
            }
            result = "FD Total Count:" + fdCount + "\r\n"+fdLimit+"\r\n"+result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(br);
            close(is);
        }

        // A successful build always exceeds 16 characters because of its fixed prefix and
        // separators. A failed command leaves result empty, which falls to this branch, so the
        // previous summary is returned.
        if(result.length()<=16){
            result = fdInfo;
        } else {
            fdInfo = result;
        }
        System.out.println("casey, ThreadMonitorByProcFile.updateFdInfo(), result = "+result);
        return result;
    }

    /**
     * Finds the "Max open files" line in /proc/<pid>/limits via cat and caches it in fdLimit. If
     * no such line is found, fdLimit stays unset and the next call tries again.
     */
    private static void updateFdCount(){
        if (!TextUtils.isEmpty(fdLimit)) {
            return;
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            int pid;pid= android.os.Process.myPid();
            Process process = Runtime.getRuntime().exec("cat /proc/" + pid + "/limits");
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                if (line.startsWith("Max open files")) {
                    fdLimit = line;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            close(inputStreamReader);
            close(bufferedReader);
        }
    }

    /**
     * Ignores null and swallows any exception from close, so cleanup in finally blocks never
     * throws.
     */
    private static void close(Closeable closeable) {
        if (closeable == null){
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            //ignore
        }
    }

}
