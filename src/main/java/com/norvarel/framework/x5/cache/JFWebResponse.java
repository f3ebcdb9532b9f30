/*
 * Single entry point through which WebView code decides whether a request is served from cache.
 * The String and WebResourceRequest overloads filter with viewManager.isNormalUrl and pass the Uri
 * on to the Uri overload. That overload uses a fresh DynamicCacheResolver only when the manager
 * has caching enabled and isAbTest is true, and returns null in every other case. A separate
 * overload serves a given local file path when caching is enabled.
 */
package com.norvarel.framework.x5.cache;

import android.net.Uri;

import com.norvarel.framework.x5.base.BaseWebViewManager;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class JFWebResponse {


    /**
     * Created lazily on the first getInstance call; the object holds no state.
     */
    private static JFWebResponse instance;

    private JFWebResponse() {
    }

    public static JFWebResponse getInstance() {
        if (instance == null) {
            instance = new JFWebResponse();
        }

        return instance;
    }

    public WebResourceResponse getResponse(BaseWebViewManager viewManager, WebView webView, final String url) {
        if (!viewManager.isNormalUrl(url)) {
            return null;
        }
        return getResponse(viewManager, webView, Uri.parse(url));
    }

    public WebResourceResponse getResponse(BaseWebViewManager viewManager, WebView webView, final WebResourceRequest request) {
        if (!viewManager.isNormalUrl(request.getUrl().toString())) {
            return null;
        }
        return getResponse(viewManager, webView, request.getUrl());
    }

    /**
     * Returns null if caching is off or the file cannot be opened; the MIME type is left empty.
     */
    public WebResourceResponse getResponse(BaseWebViewManager viewManager, String file) {
        if (!viewManager.isEnableCache()) {
            return null;
        }

        WebResourceResponse response = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(file));
            response = new WebResourceResponse("", "UTF-8", fileInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    public WebResourceResponse getResponse(BaseWebViewManager viewManager, WebView webView, Uri uri) {

        if (viewManager.isEnableCache()) {

            if (viewManager.isAbTest()) {

                DynamicCacheResolver dynamicCacheResolver = DynamicCacheResolver.instance();
                // init rejects URLs that are not cacheable resources, and getResponse then returns
                // null on a cache miss.
                if (!dynamicCacheResolver.init(uri)) {
                    return null;
                }

                return dynamicCacheResolver.getResponse();
            }


            return null;
        }

        return null;

    }

    private WebResourceResponse getNullResponse() {

        WebResourceResponse response = null;
        try {
            response = new WebResourceResponse("", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }
}
