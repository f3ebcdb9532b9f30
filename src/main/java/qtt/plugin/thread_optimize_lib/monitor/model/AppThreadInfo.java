/*
 * Holds thread counts for one activity: the sample taken at onCreate, the sample taken at
 * onDestroy and the highest sample seen in between, plus per-name thread details. The onCreate
 * setter must run first, because it seeds the maximum that the onDestroy setter and
 * update_max_threadCountInfo_for_activity compare against. clone builds its copy by calling those
 * same setters in that order.
 */
package qtt.plugin.thread_optimize_lib.monitor.model;

import java.util.Map;
import java.util.Set;

import qtt.plugin.thread_optimize_lib.monitor.ThreadMonitor;

/** 页面的线程信息 */
public class AppThreadInfo implements Cloneable {

    /** onCreate 阶段的线程数 */
    ThreadCountInfo threadCountInfo_for_onCreate;
    /** onDestroy 阶段的线程数 */
    ThreadCountInfo threadCountInfo_for_onDestroy;
    String mActivityFullName;
    Map<String, Set<ThreadInfo>> mThreadInfoMap;
    /** 当前 Activity 启动过程中用掉的最大线程数 */
    ThreadCountInfo max_threadCountInfo_for_activity;
    String mMaxThreadSize;


    public AppThreadInfo( String mActivityFullName ) {
        this.mActivityFullName = mActivityFullName;
    }

    /** 保存 onCreate 阶段的线程数 */
    public void set_threadCountInfo_for_onCreate( ThreadCountInfo threadCountInfo ) {
        this.threadCountInfo_for_onCreate = threadCountInfo;
        max_threadCountInfo_for_activity = threadCountInfo;// 同时保存 onCreate 阶段的最大线程数
    }

    /** 保存 onDestroy 阶段的线程数 */
    public void set_threadCountInfo_for_onDestroy( ThreadCountInfo threadCountInfo ) {
        this.threadCountInfo_for_onDestroy = threadCountInfo;
        // 更新 Activity 启动过程中用掉的最大线程数
        if( threadCountInfo.totalThreadCount > max_threadCountInfo_for_activity.totalThreadCount ) {
            max_threadCountInfo_for_activity = threadCountInfo;
        }
    }

    /** 更新 Activity 启动过程中用掉的最大线程数 */
    public void update_max_threadCountInfo_for_activity( ThreadCountInfo threadCountInfo ) {
        // This path compares mainProcessThreadCount, not totalThreadCount, and ignores ties, e.g.
        // a sample of 80 does not replace a maximum of 80.
        if( threadCountInfo.mainProcessThreadCount <= max_threadCountInfo_for_activity.mainProcessThreadCount ) {
            return;
        }
        System.out.println("casey, AppThreadInfo.update_max_threadCountInfo_for_activity(), max_threadCountInfo_for_activity.mainProcessThreadCount = "+max_threadCountInfo_for_activity.mainProcessThreadCount);
        this.max_threadCountInfo_for_activity = threadCountInfo;
    }

    public void setThreadInfoMap( Map<String, Set<ThreadInfo>> threadInfoMap ) {
        this.mThreadInfoMap = threadInfoMap;
    }

    public ThreadCountInfo getThreadCountInfo_for_onDestroy() {
        return threadCountInfo_for_onDestroy;
    }

    public Map<String, Set<ThreadInfo>> getThreadInfoMap() {
        return mThreadInfoMap;
    }

    public String getActivityFullName() {
        return mActivityFullName == null ? "" : mActivityFullName;
    }

    public void setMaxThreadSize( String maxThreadSize ) {
        this.mMaxThreadSize = maxThreadSize;
    }

    public boolean isMainActivity() {
        // Compares with the main activity name held by the ThreadMonitor singleton.
        return mActivityFullName.equals( ThreadMonitor.instance().getMainActivityFullName() );
    }



    @Override
    public AppThreadInfo clone() {
        // The two count samples are deep-copied through ThreadCountInfo.clone, and the onCreate
        // copy also seeds the new maximum; the thread info map and the max size string are not
        // carried over.
        AppThreadInfo cloneObj = new AppThreadInfo( mActivityFullName );
        if( threadCountInfo_for_onCreate!=null ) {
            cloneObj.set_threadCountInfo_for_onCreate( threadCountInfo_for_onCreate.clone() );
        }
        if( threadCountInfo_for_onDestroy!=null ) {
            cloneObj.set_threadCountInfo_for_onDestroy( threadCountInfo_for_onDestroy.clone() );
        }
        if( max_threadCountInfo_for_activity!=null ) {
            // Passes the original maximum object, not a copy, and it is kept only if its
            // mainProcessThreadCount beats the cloned samples.
            cloneObj.update_max_threadCountInfo_for_activity( max_threadCountInfo_for_activity );
        }
        return cloneObj;
    }
}
