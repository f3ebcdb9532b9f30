/*
 * Snapshot of thread counts: the total, the count for the app's own process, and an optional map
 * of counts by thread name. clone gives an independent map copy, so later changes to either map do
 * not reach the other.
 */
package qtt.plugin.thread_optimize_lib.monitor.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** 线程统计 */
public class ThreadCountInfo implements Cloneable {

    protected int totalThreadCount;// 当前进程+系统进程的总线程数
    protected int mainProcessThreadCount;// App当前进程的总线程数
    protected Map<String, Integer> threadCountMap;// Key: 线程名，不带区分序号的线程名，例如：pool-thread-2, Value: 线程数

    public ThreadCountInfo() {
    }

    public ThreadCountInfo( int totalThreadCount, int mainProcessThreadCount ) {
        this.totalThreadCount = totalThreadCount;
        this.mainProcessThreadCount = mainProcessThreadCount;
    }

    /**
     * Stores the caller's map as is, without copying.
     */
    public ThreadCountInfo( int totalThreadCount, int mainProcessThreadCount, Map<String, Integer> threadCountMap ) {
        this.totalThreadCount = totalThreadCount;
        this.mainProcessThreadCount = mainProcessThreadCount;
        this.threadCountMap = threadCountMap;
    }


    public int getTotalThreadCount() {
        return totalThreadCount;
    }

    public int getMainProcessThreadCount() {
        return mainProcessThreadCount;
    }

    public Map<String, Integer> getThreadCountMap() {
        return threadCountMap;
    }

    public void setTotalThreadCount( int totalThreadCount ) {
        this.totalThreadCount = totalThreadCount;
    }



    @Override
    protected ThreadCountInfo clone() {
        if( threadCountMap==null ) {
            return new ThreadCountInfo( totalThreadCount, mainProcessThreadCount );
        }
        else {
            Map<String, Integer> map = new HashMap<>();
            Set<Map.Entry<String, Integer>> entry = threadCountMap.entrySet();
            Iterator<Map.Entry<String, Integer>> it = entry.iterator();
            while( it.hasNext() ) {
                Map.Entry<String, Integer> entryItem =  it.next();
                Object key = entryItem.getKey();
                Object value = entryItem.getValue();
                map.put( (String) key, (Integer) value );
            }
            return new ThreadCountInfo( totalThreadCount, mainProcessThreadCount, map );
        }
    }
}
