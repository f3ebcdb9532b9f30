/*
 * Decides whether a WebView request gets a locally built response: the url and request overloads
 * drop urls the manager does not treat as normal, then the Uri overload hands eligible requests to
 * a fresh DynamicCacheResolver. A separate overload streams an offline package file from a given
 * path. A null result leaves the WebView to load the resource itself.
 */
package com.norvarel.framework.web.cache;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.norvarel.framework.web.base.BaseWebViewManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class JFWebResponse {

  private static JFWebResponse instance;

  private JFWebResponse() {
  }

  public static JFWebResponse getInstance() {
    if (null == instance) {
      instance = new JFWebResponse();
    }
    return instance;
  }

  public WebResourceResponse getResponse(BaseWebViewManager webViewManager, WebView webView,
      String url) {
    if (!webViewManager.isNormalUrl(url)) {
      return null;
    }

    return getResponse(webViewManager, webView, Uri.parse(url));
  }

  public WebResourceResponse getResponse(BaseWebViewManager webViewManager, WebView webView,
      WebResourceRequest webResourceRequest) {
    if (!webViewManager.isNormalUrl(webResourceRequest.getUrl().toString())) {
      return null;
    }

    return getResponse(webViewManager, webView, webResourceRequest.getUrl());
  }

  /*
  * 获得离线包资源
  * */
  public WebResourceResponse getResponse(BaseWebViewManager webViewManager, String path) {
    if (!webViewManager.isEnableCache()) {
      return null;
    }
    WebResourceResponse response = null;

    try {
      FileInputStream fileInputStream = new FileInputStream(new File(path));
      response = new WebResourceResponse("", "UTF-8", fileInputStream);
    } catch (IOException e) {
      e.printStackTrace();
    }

    return response;
  }

  public WebResourceResponse getResponse(BaseWebViewManager webViewManager, WebView webView,
      Uri requestUrl) {
    // isEnableCache and isAbTest must both be true before any cache lookup happens.
    if (!webViewManager.isEnableCache() || !webViewManager.isAbTest()) {
      return null;
    }

    // A new resolver per request keeps its request url and cache path apart from other requests.
    DynamicCacheResolver cacheResolver = DynamicCacheResolver.instance();
    if (!cacheResolver.init(requestUrl)) {
      return null;
    }

    return cacheResolver.getResponse();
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
