/*
 * Serves web resources from a disk-backed cache of downloaded bodies, keyed by getCacheKey of the
 * URL and indexed in a static map shared by all resolver instances. A request goes through init,
 * which accepts only http URLs on a host containing HOST whose path suffix is in
 * HttpCacheDefine.resTypes, and then through getResponse. getResponse calls sync to load the index
 * from the dynamic map file, then getCacheData to read a body or start a download. Bodies live in
 * per-key files under the dynamic cache path. store trims the index and writes it back as JSON
 * with bodies blanked, and clean deletes both the index and the cache directory.
 */
package com.norvarel.framework.x5.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.FileUtil;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.web.cache.model.BaseCacheItem;
import com.norvarel.framework.web.cache.model.DynamicCacheItem;
import com.norvarel.framework.web.cache.model.HttpCacheDefine;
import com.norvarel.framework.web.pool.HtmlCallback;
import com.norvarel.framework.web.pool.IHtmlCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicCacheResolver extends AbstractCacheResolver {

    /**
     * The index is shared by every instance, and ConcurrentHashMap lets requests read and add
     * entries while store iterates over it.
     */
    private static final Map<String, DynamicCacheItem> cacheItems = new ConcurrentHashMap<>();

    /**
     * When the index holds more than MAX_CACHE_SIZE entries, clear keeps only the newest
     * MAX_CACHE_SIZE - CLEAN_CACHE_SIZE entries by time, which is 700.
     */
    private static final int MAX_CACHE_SIZE = 800;
    private static final int CLEAN_CACHE_SIZE = 100;

    /**
     * Expiry argument used by getResponse; it is multiplied by 1000 and added to getCurrentTime()
     * when a new entry is created.
     */
    public static int CACHE_TIMEOUT = 300;
    /**
     * Entry for the current lookup; the download callback fills in its body later, so it is kept
     * per instance.
     */
    private DynamicCacheItem cacheItem;

    private DynamicCacheResolver() {

    }

    /**
     * Returns a new resolver on each call, so request fields (reqUri, reqUrl, cacheItem,
     * cachePath) are not shared between requests, while cacheItems is.
     */
    public static DynamicCacheResolver instance() {
        return new DynamicCacheResolver();
    }

    @Override
    public boolean init(Uri reqUri) {
        // reqUrl must be set before checkResoureType, which tests its prefix.
        this.reqUri = reqUri;
        this.reqUrl = reqUri.toString();
        //检查请求的格式是否是htm、css、js等文件类型
        return checkResoureType();
    }

    @Override
    public WebResourceResponse getResponse() {
        try {
            sync();
            // A body comes back only on a cache hit; on a miss getCacheData starts a download and
            // yields null, so this method returns null.
            String cacheBody = getCacheData(this.reqUrl, CACHE_TIMEOUT);
            if (!TextUtils.isEmpty(cacheBody)) {
                Logger.d("getResponse: " + this.reqUrl);
                InputStream is = new ByteArrayInputStream(cacheBody.getBytes("UTF-8"));
                // An empty MIME type is passed, and the stored string is re-encoded as UTF-8.
                return new WebResourceResponse("", "UTF-8", is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void sync() {
        // Loads from disk only while the index is empty; once any entry exists, whether loaded or
        // saved, this method does not reread the file.
        if (cacheItems.size() > 0) {
            return;
        }

        final File mapFile = new File(define.getDynamicMapFile());

        if (!mapFile.exists()) {
            return;
        }

        String data = FileUtil.readFileByLines(define.getDynamicMapFile());
        Map<String, DynamicCacheItem> map = JSONUtils.toObj(data, new TypeToken<Map<String, DynamicCacheItem>>() {
        }.getType());
        // A parse that yields null leaves the index untouched.
        if (map != null) {
            cacheItems.clear();
            cacheItems.putAll(map);
        }
    }

    @Override
    public void save(String key, BaseCacheItem cacheItem) {
        // Overwrites any entry with the same key; items that are not DynamicCacheItem fail the
        // cast with ClassCastException.
        cacheItems.put(key, (DynamicCacheItem) cacheItem);
    }

    @Override
    public boolean exists(String key) {
        String cacheKey = getCacheKey(key);
        // Scans every key, giving the same answer as a lookup on cacheKey.
        for (Map.Entry<String, DynamicCacheItem> item : cacheItems.entrySet()) {
            if (item.getKey().equals(cacheKey)) {
                Logger.d("cache is exist: " + key);
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void store() {
        if (cacheItems.size() == 0) {
            return;
        }

        // Trimming comes before writing, so an index of more than 800 entries is written with only
        // its 700 newest.
        clear();
        for (Map.Entry<String, DynamicCacheItem> item : cacheItems.entrySet()) {
            // Bodies are blanked in memory too, so the JSON holds only metadata and getCacheData
            // later reloads each body from its cache file.
            item.getValue().body = "";
        }
        FileUtil.writeFile(JSONUtils.toJSON(cacheItems), new File(define.getDynamicMapFile()).getAbsolutePath(), false);
    }

    @Override
    public boolean clean() {
        // Empties the shared index and deletes the whole dynamic cache directory.
        cacheItems.clear();
        String cacheDynamicPath = define.getDynamicCachePath();
        File cacheDynamicFile = new File(cacheDynamicPath);
        FileUtil.deleteFile(cacheDynamicFile);
        return true;
    }

    public boolean clear() {
        int size = cacheItems.size();
        if (size > MAX_CACHE_SIZE) {
            List<Map.Entry<String, DynamicCacheItem>> entries = new ArrayList<>(cacheItems.entrySet());
            // Sorts by time, newest first; get refreshes time on each hit, so the entries kept are
            // the most recently used.
            Collections.sort(entries, new Comparator<Map.Entry<String, DynamicCacheItem>>() {
                @Override
                public int compare(Map.Entry<String, DynamicCacheItem> o1, Map.Entry<String, DynamicCacheItem> o2) {
                    if (o1.getValue().time > o2.getValue().time) {
                        return -1;
                    } else if (o1.getValue().time < o2.getValue().time) {
                        return 1;
                    }
                    return 0;
                }
            });

            // Example: with 850 entries sorted newest first, indexes 700 to 849 are removed,
            // leaving 700.
            for (int i = MAX_CACHE_SIZE - CLEAN_CACHE_SIZE; i < size; i++) {
                Map.Entry<String, DynamicCacheItem> temp = entries.get(i);
                String key = temp.getKey();
                cacheItems.remove(key);
            }
        }

        return true;
    }



    @Override
    public DynamicCacheItem get(String key) {
        String cacheKey = getCacheKey(key);
        DynamicCacheItem cacheItem = cacheItems.get(cacheKey);
        if (cacheItem == null) {
            return null;
        }

        long currTime = getCurrentTime();
        // An expired entry is removed from the index, its body file is deleted, and the lookup is
        // treated as a miss.
        if (cacheItem.expire < currTime) {
            cacheItems.remove(cacheKey);

            String cachePath = getCachePath(key);

            if (!TextUtils.isEmpty(cachePath)) {
                FileUtil.deleteFile(new File(cachePath));
            }

            return null;
        }
        // This refreshed time is the value clear sorts by.
        cacheItem.time = getCurrentTime();
        return cacheItem;
    }

    @Override
    public String getCacheData(String url) {
        return getCacheData(url, 86400L, null);
    }

    public String getCacheData(String url, long expire) {
        return getCacheData(url, expire, null);
    }

    public String getCacheData(final String url, final long expire, final IHtmlCallback callback) {
        try {
            sync();
            cacheItem = get(url);
            if (cacheItem != null) {

                // Entries loaded from the map file have empty bodies, so the body is read from its
                // cache file on first use and then kept in memory.
                if (TextUtils.isEmpty(cacheItem.body)) {
                    cacheItem.body = FileUtil.readFileByLines(getCachePath(url));
                }

                if (callback != null) {
                    callback.onSuccess(cacheItem.body);
                }
                Logger.d("from cache: " + url);
                return cacheItem.body;
            } else {

                cacheItem = new DynamicCacheItem();
                // Example: with expire 300 the entry expires at getCurrentTime() + 300000.
                cacheItem.expire = getCurrentTime() + 1000 * expire;

                Logger.d("from remote: " + url);
                // download writes to getCachePath(url), and the entry is indexed only inside
                // onSuccess; this method returns null on this branch either way.
                download(url, getCachePath(url), new HtmlCallback() {
                    @Override
                    public void onSuccess(String data) {
                        cacheItem.body = data;
                        // An expire of 0 hands the data to the callback without indexing it.
                        if (expire != 0) {
                            save(getCacheKey(url), cacheItem);
                        }

                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures go to callback.onFailed and the method returns null.
            if (callback != null) {
                callback.onFailed(e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getCachePath(String url) {
        // Computed once per instance from the first URL passed, then reused.
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = define.getDynamicCachePath() + File.separator + getCacheKey(url);
        }
        return cachePath;
    }

    protected boolean checkResoureType() {
        // Rejects other schemes by prefix; https passes because it also starts with http.
        if (!this.reqUrl.startsWith("http")) {
            return false;
        }

        String host = this.reqUri.getHost().toLowerCase();
        // Host check is a substring match on the lowercased host.
        if (!host.contains(HOST)) {
            return false;
        }

        String reqPath = this.reqUri.getPath();
        String suffix = FileUtil.getFileSuffix(reqPath);
        return HttpCacheDefine.resTypes.contains(suffix);
    }
}
