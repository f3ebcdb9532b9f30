package com.norvarel.open.webcache.report;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.norvarel.framework.core.utils.FileUtil;
import com.norvarel.open.webcache.H5CacheManager;

import java.io.File;

/**
 * After a page loads, runs the hybrid SDK script of its host's package ({host}/hybrid_sdk.js) in
 * the page, when the package has one.
 */
public class H5LocalInjectSDK {

    private static final String SDK_FILE = "hybrid_sdk.js";

    public static void injectHybirdSDK(WebView view, String url) {
        if (view == null || TextUtils.isEmpty(url) || H5CacheManager.get().getCacheRoot() == null) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return;
        }
        File sdk = new File(new File(H5CacheManager.get().getCacheRoot(), host.toLowerCase()), SDK_FILE);
        String script = FileUtil.readFileByLines(sdk.getAbsolutePath());
        if (!TextUtils.isEmpty(script)) {
            view.evaluateJavascript(script, null);
        }
    }
}
