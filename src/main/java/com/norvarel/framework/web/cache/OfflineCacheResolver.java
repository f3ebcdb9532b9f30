/*
 * Tracks offline package files: a static map, loaded from the cache map file by sync, links url
 * keys to entries whose expiry and file path get checks before getCacheData reads the file. It
 * serves no WebView requests itself, since init always returns false and getResponse null. Disk
 * use is bounded by cleanLimitFile, which deletes the oldest files until a directory fits a size
 * limit, and by cleanCacheGarbage, which rewrites the map file without entries whose files are
 * gone.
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
import com.norvarel.framework.web.cache.model.HttpCacheItem;
import com.norvarel.framework.web.offline.HPackageManager;
import com.norvarel.framework.web.offline.model.QKFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 离线包资源
 */
public class OfflineCacheResolver extends AbstractCacheResolver{

  /**
   * Static, so every instance from instance() shares the same entries.
   */
  private static final Map<String, HttpCacheItem> cacheItems = new ConcurrentHashMap<>();
  private HttpCacheItem cacheItem;

  private OfflineCacheResolver(){}

  public static OfflineCacheResolver instance(){
    return new OfflineCacheResolver();
  }

  @Override
  public void sync() {
    // Reads the map file only while the in-memory map is empty.
    if (cacheItems.size() > 0) {
      return;
    }

    String file = define.getCacheMapFile();
    if (!new File(file).exists()) {
      return;
    }

    Type type = new TypeToken<Map<String, HttpCacheItem>>() {
    }.getType();
    Map<String, HttpCacheItem> res = (Map<String, HttpCacheItem>) JSONUtils
        .toObj(FileUtil.readFileByLines(file), type);
    if (res != null) {
      cacheItems.clear();
      cacheItems.putAll(res);
    }
  }

  @Override
  public void save(String key, BaseCacheItem value) {
    cacheItems.put(key, (HttpCacheItem) value);
  }

  @Override
  public boolean exists(String url) {
    String key = getCacheKey(url);
    for (Map.Entry<String, HttpCacheItem> item : cacheItems.entrySet()) {
      if (item.getKey().equals(key)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Writes nothing; in this class only cleanCacheGarbage rewrites the map file.
   */
  @Override
  public void store() {

  }

  @Override
  public boolean clean() {
    return cleanCacheGarbage(define.getCacheMapFile());
  }

  @Override
  public HttpCacheItem get(String url) {
    String key = getCacheKey(url);
    HttpCacheItem item = cacheItems.get(key);

    if (item == null) {
      return null;
    }

    long time = getCurrentTime();

    //缓存已经过期
    if (item.expire < time) {
      // An expired entry is removed; an entry whose file is missing is kept but still yields null.
      cacheItems.remove(key);
      return null;
    }

    if (TextUtils.isEmpty(item.path) || !FileUtil.checkFileExist(item.path)) {
      return null;
    }

    return item;
  }

  @Override
  public String getCacheData(String url) {
    try {
      sync();
      String path = getCachePath(url);
      cacheItem = get(url);
      if (cacheItem != null) {
        // Reads the file at getCachePath(url), not the entry's own path.
        return FileUtil.readFileByLines(path);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public String getCachePath(String s) {
    // Computed from the first key passed to this instance and reused afterward.
    if (TextUtils.isEmpty(cachePath)) {
      cachePath = define.getHttpCachePath() + File.separator + getCacheKey(s);
    }
    return cachePath;
  }

  /**
   * Set by cleanLimitFile and used by removeFromFilePool, which lowers sumCacheSize as it walks
   * the list.
   */
  private long sumCacheSize;
  private long limitedSize;


  /**
   * 限制使用总的磁盘缓存空间
   *
   * @return 是否成功限制, true - 成功，false - 失败
   */
  public boolean cleanLimitFile(String cacheDir, long limitedSize) {

    File file = new File(cacheDir);
    if (!file.exists()) {
      return false;
    }

    try {
      ArrayList<QKFile> fileList = new ArrayList<>();
      this.limitedSize = limitedSize;
      // The list passed to getDirSize is what gets sorted and pruned.
      this.sumCacheSize = HPackageManager.getDirSize(file, fileList);
      if (sumCacheSize > limitedSize) {
        reSortFileList(fileList);
        removeFromFilePool(fileList);

      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception returns false, as does a missing directory; a directory already under the
      // limit returns true untouched.
      return false;
    }

    return true;
  }

  private void removeFromFilePool(List<QKFile> fileList) {
    for (QKFile qFile : fileList) {
      try {
        Logger.d("removeFromFilePool", "limited:" + limitedSize + ", left:" + sumCacheSize);
        // Example with limit 100, total 130 and oldest files of 20 and 20: the first brings the
        // total to 110 and is deleted, the second brings it to 90, so the loop stops and that file
        // is kept.
        sumCacheSize -= HPackageManager.getQKFileSize(qFile);
        if (sumCacheSize < limitedSize) {
          //已经小于指定大小，停止删除
          break;
        }
        // Files already marked as gone still count against the total but are not deleted again.
        if (!qFile.exist) {
          continue;
        }

        qFile.exist = false;
        qFile.file.delete();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public boolean cleanCacheGarbage(String cacheFile) {
    File file = new File(cacheFile);
    if (!file.exists()) {
      return false;
    }
    Type type = new TypeToken<Map<String, HttpCacheItem>>() {
    }.getType();
    try {
      Map<String, HttpCacheItem> cacheProvider = (Map<String, HttpCacheItem>) JSONUtils
          .toObj(FileUtil.readFileByLines(cacheFile), type);
      if (cacheProvider == null) {
        return false;
      }
      // This local map shadows the static field, so only the file is rewritten and the in-memory
      // entries stay unchanged.
      Map<String, HttpCacheItem> cacheItems = new HashMap<>();
      for (Map.Entry<String, HttpCacheItem> item : cacheProvider.entrySet()) {
        if (new File(item.getValue().path).exists()) {
          cacheItems.put(item.getKey(), item.getValue());
        }
      }
      String content = JSONUtils.toJSON(cacheItems);
      FileUtil.writeText(new File(cacheFile), content);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Also returns true after an IOException, which is only printed.
    return true;
  }

  private void reSortFileList(List<QKFile> fileList) {
    Collections.sort(fileList, new Comparator<QKFile>() {
      @Override
      public int compare(QKFile file1, QKFile file2) {
        //升序
        long diff = file1.file.lastModified() - file2.file.lastModified();
        if (diff > 0) {
          return 1;
        } else if (diff == 0) {
          return 0;
        } else {
          return -1;
        }
      }
    });
  }

  @Override
  public WebResourceResponse getResponse() {
    return null;
  }

  @Override
  public boolean init(Uri uri) {
    return false;
  }

}
