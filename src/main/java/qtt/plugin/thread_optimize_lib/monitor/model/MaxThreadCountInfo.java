/*
 * Extends the count record with the activity name and per-name thread details of the sample
 * holding the maximum. updateMaxThreadCountInfo overwrites the three counts in place, and reset
 * clears only the name and the details.
 */
package qtt.plugin.thread_optimize_lib.monitor.model;

import java.util.Map;
import java.util.Set;

/** 线程数 */
public class MaxThreadCountInfo extends ThreadCountInfo {
    String mActivityFullName;
    Map<String, Set<ThreadInfo>> mThreadInfoMap;

    public MaxThreadCountInfo() {
    }

    public MaxThreadCountInfo( ThreadCountInfo srcThreadCountInfo ) {
        this.totalThreadCount = srcThreadCountInfo.totalThreadCount;
        // The map is shared with the source rather than copied, and mainProcessThreadCount keeps
        // its default of 0 in this constructor.
        this.threadCountMap = srcThreadCountInfo.threadCountMap;
    }


    public void updateMaxThreadCountInfo( ThreadCountInfo srcThreadCountInfo ) {
        this.totalThreadCount = srcThreadCountInfo.totalThreadCount;
        this.mainProcessThreadCount = srcThreadCountInfo.mainProcessThreadCount;
        this.threadCountMap = srcThreadCountInfo.threadCountMap;
    }

    public void setActivityFullName( String mActivityFullName ) {
        this.mActivityFullName = mActivityFullName;
    }

    public void setThreadInfoMap( Map<String, Set<ThreadInfo>> threadInfoMap ) {
        this.mThreadInfoMap = threadInfoMap;
    }

    public String getActivityFullName() {
        return mActivityFullName == null ? "" : mActivityFullName;
    }

    public Map<String, Set<ThreadInfo>> getThreadInfoMap() {
        return mThreadInfoMap;
    }

    public void reset() {
        mActivityFullName = "";
        if( mThreadInfoMap!=null ) {
            // Clears the map in place, so any other holder of the map passed to setThreadInfoMap
            // sees it emptied too.
            mThreadInfoMap.clear();// 清空 MapSet
        }
    }
}
