/*
 * Keeps one StreamConfigManager per page instance, keyed by an int hash the caller supplies.
 * getManager creates a manager on first request and returns the same one afterwards, while
 * removeManager stops its stream and drops it from the map.
 */
package com.valrotor.biz.business.stream;

import com.minoto.lib.base.logger.QuLogUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * description 实时流控制类
 */
public class StreamConfigHelper {

    /**
     * Static map created lazily by the first getManager call, so removeManager returns early if
     * nothing was ever requested.
     */
    private static Map<Integer, StreamConfigManager> managerMap;

    private StreamConfigHelper() {
    }

    public static StreamConfigHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static StreamConfigHelper INSTANCE = new StreamConfigHelper();
    }

    /**
     * The same hash always yields the same manager until removeManager is called for it; after
     * that the next call builds a fresh one.
     */
    public StreamConfigManager getManager(int hash) {
        StreamConfigManager streamConfigManager;
        if (managerMap == null) {
            managerMap = new HashMap<>(4);
        }

        if (!managerMap.containsKey(hash)) {
            streamConfigManager = new StreamConfigManager(hash);
            managerMap.put(hash, streamConfigManager);
        } else {
            streamConfigManager = managerMap.get(hash);
        }

        return streamConfigManager;
    }

    public void removeManager(int hash) {
        if (managerMap == null) {
            return;
        }

        StreamConfigManager manager = managerMap.get(hash);
        if (manager == null) {
            return;
        }

        // Clearing before removal cancels the pending scan and posts a stop event for any room
        // still streaming, so no player is left running for a page that is gone.
        manager.clearVideoPlayer();
        managerMap.remove(hash);
        QuLogUtils.k(StreamConfigManager.TAG_STREAM, String.format(Locale.getDefault(), "[Stream]销毁页面实例(%d)", hash));
    }
}
