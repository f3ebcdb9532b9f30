/*
 * Pairs each URL's hit flag and start time with its end or error, then sends one sampled event.
 * H5CacheManager.checkH5Cache records the hit flag, recordStartLoadTime records the start, and
 * recordEndLoadTime or recordLoadError removes both entries. Both maps are ConcurrentHashMaps, so
 * they cannot take a null URL as a key.
 */
package com.norvarel.open.webcache.report;

import android.os.SystemClock;
import android.text.TextUtils;

import com.norvarel.open.webcache.H5CacheConfig;
import com.norvarel.open.webcache.H5CacheManager;
import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times page loads and reports them (with the cache hit flag and errors) through DataTracker, for
 * the configured share of loads.
 */
public class H5CacheReportManager {

    private static final H5CacheReportManager INSTANCE = new H5CacheReportManager();

    /**
     * A second start for the same URL overwrites the first, so overlapping loads of one URL share
     * one slot.
     */
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> hits = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public static H5CacheReportManager get() {
        return INSTANCE;
    }

    public void recordCacheHit(String url, boolean hit) {
        if (!TextUtils.isEmpty(url)) {
            hits.put(url, hit);
        }
    }

    public void recordStartLoadTime(String url) {
        if (!TextUtils.isEmpty(url)) {
            startTimes.put(url, SystemClock.elapsedRealtime());
        }
    }

    public void recordEndLoadTime(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Removing the start means only the first end after a start reports. An end with no
        // recorded start is dropped.
        Long start = startTimes.remove(url);
        if (start == null) {
            return;
        }
        HashMap<String, Object> info = new HashMap<>();
        info.put("url", url);
        // elapsedRealtime is monotonic, so a change to the wall clock does not skew the duration.
        info.put("duration", SystemClock.elapsedRealtime() - start);
        Boolean hit = hits.remove(url);
        // A missing hit flag is reported as 0, the same as a miss.
        info.put("cache_hit", hit != null && hit ? 1 : 0);
        report("load_finish", info);
    }

    public void recordLoadError(String url, String reason) {
        // An error clears both entries, so a later end for this URL reports nothing. The error is
        // reported even with no start and even for a null URL.
        if (url != null) {
            startTimes.remove(url);
            hits.remove(url);
        }
        HashMap<String, Object> info = new HashMap<>();
        info.put("url", url);
        info.put("reason", reason);
        report("load_error", info);
    }

    private void report(String action, HashMap<String, Object> info) {
        H5CacheConfig config = H5CacheManager.get().getConfig();
        // This is sampling. nextInt gives 0 to 99, so with a percent of 30 only draws 0 to 29
        // pass, about 30% of events. Before init there is no config, and nothing is reported.
        if (config == null || random.nextInt(100) >= config.getReportPercent()) {
            return;
        }
        info.put("platform_id", config.getPlatformId());
        info.put("member_id", config.getMemberId());
        DataTracker.DataTrackerRequest request = DataTracker.newEvent()
                .page("/h5cache")
                .event("h5_load")
                .action(action)
                .extendInfo(info);
        // isDelayReport decides between track and trackImmediate.
        if (config.isDelayReport()) {
            request.track();
        } else {
            request.trackImmediate();
        }
    }
}
