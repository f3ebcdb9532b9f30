/*
 * Caches downloaded web resources for the WebView: init accepts an http url on the configured host
 * whose file suffix is a cacheable type, then getResponse serves the cached body or starts a
 * download. Entry metadata lives in a static map shared by every instance, loaded from the map
 * file by sync when empty and written back by store. Bodies are kept as separate files under the
 * dynamic cache path. Each instance also keeps its own last item and cache path.
 */
package com.norvarel.framework.web.cache;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.google.gson.reflect.TypeToken;
import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.FileUtil;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.web.cache.model.BaseCacheItem;
import com.norvarel.framework.web.cache.model.DynamicCacheItem;
import com.norvarel.framework.web.cache.model.HttpCacheDefine;
import com.norvarel.framework.web.pool.HtmlCallback;
import com.norvarel.framework.web.pool.IHtmlCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 动态缓存资源
 */
public class DynamicCacheResolver extends AbstractCacheResolver {

  /**
   * Expiry window, in seconds, used by getResponse.
   */
  public static int CACHE_TIMEOUT = 300;
  private static final int CLEAN_CACHE_SIZE = 100;
  private static final int MAX_CACHE_SIZE = 800;
  /**
   * Shared by every instance, since instance() creates a new object on each call.
   */
  private static final Map<String, DynamicCacheItem> cacheItems = new ConcurrentHashMap<>();
  private DynamicCacheItem cacheItem;

  private DynamicCacheResolver() {
  }

  public static DynamicCacheResolver instance() {
    return new DynamicCacheResolver();
  }

  protected boolean checkResoureType() {
    if (!this.reqUrl.startsWith("http")) {
      return false;
    }

    String host = reqUri.getHost().toLowerCase();
    if (!host.contains(HOST)) {
      return false;
    }

    String path = reqUri.getPath();
    String suffix = FileUtil.getFileSuffix(path);
    return HttpCacheDefine.resTypes.contains(suffix);
  }

  @Override
  public boolean init(Uri uri) {
    this.reqUri = uri;
    this.reqUrl = reqUri.toString();
    return checkResoureType();
  }

  @Override
  public WebResourceResponse getResponse() {
    try {
      sync();
      // On a miss this starts a download and returns null, so the current request falls through
      // and only a later one is served from cache.
      String data = getCacheData(reqUrl, CACHE_TIMEOUT);
      if (!TextUtils.isEmpty(data)) {
        Logger.d("getResponse: " + reqUrl);
        InputStream inputStream = new ByteArrayInputStream(data.getBytes("UTF-8"));
        // Empty MIME type with UTF-8 encoding, since the body is held as text.
        return new WebResourceResponse("", "UTF-8", inputStream);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public void sync() {
    // Loads from disk only when the in-memory map is empty, so later calls keep in-memory changes.
    if (cacheItems.size() > 0) {
      return;
    }


    String file = define.getDynamicMapFile();
    if (!new File(file).exists()) {
      return;
    }

    Type type = new TypeToken<Map<String, DynamicCacheItem>>() {
    }.getType();
    Map<String, DynamicCacheItem> res = (Map<String, DynamicCacheItem>) JSONUtils
        .toObj(FileUtil.readFileByLines(file), type);
    if (res != null) {
      cacheItems.clear();
      cacheItems.putAll(res);
    }
  }

  @Override
  public void save(String key, BaseCacheItem value) {
    cacheItems.put(key, (DynamicCacheItem) value);
  }

  @Override
  public boolean exists(String url) {
    String key = getCacheKey(url);
    for (Map.Entry<String, DynamicCacheItem> item : cacheItems.entrySet()) {
      if (item.getKey().equals(key)) {
        Logger.d("cache is exist: " + url);
        return true;
      }
    }

    return false;
  }

  @Override
  synchronized public void store() {
    if (cacheItems.size() == 0) {
      return;
    }

    // Trims the map first so no more than MAX_CACHE_SIZE entries are written.
    clear();

    for (Map.Entry<String, DynamicCacheItem> item : cacheItems.entrySet()) {
      DynamicCacheItem cacheItem = item.getValue();
      // Bodies are blanked so the map file holds only metadata; getCacheData rereads an empty body
      // from its own file.
      cacheItem.body = "";
    }

    String content = JSONUtils.toJSON(cacheItems);
    String file = new File(define.getDynamicMapFile()).getAbsolutePath();
    FileUtil.writeFile(content, file, false);
  }

  @Override
  public boolean clean() {
    cacheItems.clear();
    String noCashierPath = define.getDynamicCachePath();
    FileUtil.deleteFile(new File(noCashierPath));
    return true;
  }

  public boolean clear() {
    boolean temp = true;
    int size = cacheItems.size();
    // Example: with 850 entries, sorting newest first and removing indices 700 to 849 leaves the
    // 700 most recent; at 800 or fewer nothing is removed.
    if (size > MAX_CACHE_SIZE) {
      List<Map.Entry<String, DynamicCacheItem>> result = new ArrayList<>(cacheItems.entrySet());

      // Sorted by time, newest first; get refreshes time on each hit.
      Collections.sort(result, new Comparator<Map.Entry<String, DynamicCacheItem>>() {
        @Override
        public int compare(Map.Entry<String, DynamicCacheItem> o1,
            Map.Entry<String, DynamicCacheItem> o2) {
          if (o1.getValue().time > o2.getValue().time) {
            return -1;
          }
          if (o1.getValue().time < o2.getValue().time) {
            return 1;
          }
          return 0;
        }
      });

      // 按时间倒序排列后只保留最新的条目
      for (int i = MAX_CACHE_SIZE - CLEAN_CACHE_SIZE; i < size; ++i) {
        String key = result.get(i).getKey();
        cacheItems.remove(key);
      }
    }
    return temp;
  }

  @Override
  public DynamicCacheItem get(String url) {
    String key = getCacheKey(url);
    DynamicCacheItem item = cacheItems.get(key);
    if (item == null) {
      return null;
    }

    long time = getCurrentTime();

    //缓存已经过期
    if (item.expire < time) {
      cacheItems.remove(key);
      String path = getCachePath(url);
      if (!TextUtils.isEmpty(path)) {
        File file = new File(path);
        FileUtil.deleteFile(file);
      }
      return null;
    }

    // Refreshing time on each hit keeps entries in use from being trimmed by clear.
    item.time = getCurrentTime();
    return item;
  }

  @Override
  public String getCacheData(String url) {
    // Default lifetime of one day, 86400 seconds.
    return getCacheData(url, 24 * 60 * 60, null);
  }

  public String getCacheData(String url, long expire){
    return getCacheData(url, expire, null);
  }

  public String getCacheData(String url, final long expire, final IHtmlCallback callback) {
    try {
      sync();
      cacheItem = get(url);
      if (cacheItem != null) {
        if (TextUtils.isEmpty(cacheItem.body)) {
          cacheItem.body = FileUtil.readFileByLines(getCachePath(url));
        }

        if (callback != null) {
          callback.onSuccess(cacheItem.body);
        }

        Logger.d("from cache: " + url);
        return cacheItem.body;
      }

      cacheItem = new DynamicCacheItem();
      // expire is in seconds; 300 gives getCurrentTime() plus 300000.
      cacheItem.expire = getCurrentTime() + 1000L * expire;
      Logger.d("from remote: " + url);
      download(url, getCachePath(url), new HtmlCallback() {
        @Override
        public void onSuccess(String data) {
          cacheItem.body = data;
          // An expire of 0 downloads and passes the data on but never records the entry.
          if (expire != 0) {
            save(getCacheKey(url), cacheItem);
          }

          if (callback != null) {
            callback.onSuccess(data);
          }
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
      if (callback != null) {
        // Failures are reported to the callback; the method still returns null.
        callback.onFailed(e.getMessage());
      }
    }
    return null;
  }

  @Override
  public String getCachePath(String url) {
    // Built from the first url passed to this instance and reused for every later call on it.
    if (TextUtils.isEmpty(cachePath)) {
      cachePath = define.getDynamicCachePath() + File.separator + getCacheKey(url);
    }

    return cachePath;
  }

}
