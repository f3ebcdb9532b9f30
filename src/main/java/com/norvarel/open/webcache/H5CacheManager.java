package com.norvarel.open.webcache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.norvarel.open.webcache.report.H5CacheReportManager;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * H5 offline packages: each host's files sit under {filesDir}/h5_cache/{host}/{path}. checkH5Cache
 * indexes the hosts that have a package and marks each page load as a hit or a miss.
 */
public class H5CacheManager {

    private static final String TAG = "H5Cache";
    private static final String CACHE_DIR = "h5_cache";

    private static final H5CacheManager INSTANCE = new H5CacheManager();
    private static volatile boolean sInitialized;

    private H5CacheConfig config;
    private File root;
    private final Set<String> hosts = Collections.synchronizedSet(new HashSet<String>());

    public static H5CacheManager get() {
        return INSTANCE;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void init(Context context, H5CacheConfig config) {
        INSTANCE.config = config;
        INSTANCE.root = new File(context.getApplicationContext().getFilesDir(), CACHE_DIR);
        if (!INSTANCE.root.exists()) {
            INSTANCE.root.mkdirs();
        }
        sInitialized = true;
    }

    public H5CacheConfig getConfig() {
        return config;
    }

    /** Rebuilds the index of hosts with a local package. */
    public void checkH5Cache(Context context) {
        if (root == null) {
            return;
        }
        hosts.clear();
        File[] dirs = root.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    hosts.add(dir.getName().toLowerCase());
                }
            }
        }
        log("packages: " + hosts);
    }

    public void checkH5Cache(Context context, String url) {
        if (hosts.isEmpty()) {
            checkH5Cache(context);
        }
        checkH5Cache(url);
    }

    /** Records whether the page's host has a local package. */
    public void checkH5Cache(String url) {
        String host = host(url);
        boolean hit = host != null && hosts.contains(host);
        H5CacheReportManager.get().recordCacheHit(url, hit);
        log((hit ? "hit: " : "miss: ") + url);
    }

    /** The local file for url, or null when its package does not hold it. */
    public File getCacheFile(String url) {
        if (root == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? null : uri.getHost().toLowerCase();
        String path = uri.getPath();
        if (host == null || !hosts.contains(host) || TextUtils.isEmpty(path) || path.contains("..")) {
            return null;
        }
        File file = new File(new File(root, host), path);
        return file.isFile() ? file : null;
    }

    /** The folder that holds the packages. */
    public File getCacheRoot() {
        return root;
    }

    private static String host(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        return host == null ? null : host.toLowerCase();
    }

    private void log(String msg) {
        if (config != null && config.isDebug()) {
            Log.d(TAG, msg);
        }
    }
}
