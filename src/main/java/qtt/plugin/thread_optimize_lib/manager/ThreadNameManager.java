/*
 * Builds a combined thread name of the form d_threadName#originThreadName=originThreadName. It
 * also holds a static concurrent map of per-name atomic counters, which reset empties.
 */
package qtt.plugin.thread_optimize_lib.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadNameManager {

    static Map<String, AtomicInteger> sThreadNameMap = new ConcurrentHashMap<>();

    /**
     * 包装一个线程名
     *
     * @param originThreadName 原始线程名
     * @param d_threadName     待统计的线程名
     */
    public static String makeThreadNameWithOriginName(String originThreadName, String d_threadName) {
        // An origin name that already carries the marker is returned unchanged, so wrapping it a
        // second time does not nest the tag.
        if (originThreadName != null && originThreadName.contains("#originThreadName")) {
            return originThreadName;
        }
        // A tagged d_threadName, or a null or empty origin, yields d_threadName as is.
        // d_threadName must be non-null here, because contains is called on it.
        if (d_threadName.contains("#originThreadName") || originThreadName == null || "".equals(originThreadName)) {
            return d_threadName;
        }
        // For example, d_threadName "pool-1" with origin "Thread-3" gives
        // "pool-1#originThreadName=Thread-3".
        String newThreadName = d_threadName + "#originThreadName" + "=" + originThreadName;
        return newThreadName;
    }

    public static void reset() {
        sThreadNameMap.clear();
    }

}
