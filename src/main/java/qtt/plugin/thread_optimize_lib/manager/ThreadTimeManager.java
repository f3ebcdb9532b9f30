/*
 * A process-wide singleton holding a concurrent map from thread name to a list of integer times,
 * plus an atomic total thread count starting at zero.
 */
package qtt.plugin.thread_optimize_lib.manager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadTimeManager {

    Map<String, List<Integer>> mThreadTimeMap = new ConcurrentHashMap<>();

    /**
     * 总的线程数量
     */
    AtomicInteger mTotalCount = new AtomicInteger(0);


    private ThreadTimeManager(){

    }

    public static ThreadTimeManager instance(){
        return InstanceHolder.INSTANCE;
    }

    // 空实现
    public void add(String threadName, int time){

    }

    /**
     * The holder class delays creating the instance until instance() is first called. JVM class
     * initialization then ensures exactly one instance, even with concurrent callers.
     */
    private static final class InstanceHolder {
        private static final ThreadTimeManager INSTANCE = new ThreadTimeManager();
    }

}
