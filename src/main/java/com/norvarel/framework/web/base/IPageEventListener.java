/*
 * Callbacks a web page host receives for load start and completion, progress, errors, titles,
 * resources and scrolling. BaseWebViewManager forwards the load, progress, resource, title and
 * both error callbacks, but not the detach or scroll ones.
 */
package com.norvarel.framework.web.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface IPageEventListener {
    void onPageStartEvent(BaseUrlParams params);
    void onPageCompletedEvent();
    void onProgressChanged(WebView view, int newProgress);
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
    void onReceivedTitle(WebView view, String title);
    void onLoadResource(WebView view, String url);
    /**
     * BaseWebViewManager calls this overload only on API level M and above.
     */
    @TargetApi(Build.VERSION_CODES.M)
    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    void onDetachedFromWindow();
    void onScrollChanged(int l, int t, int oldl, int oldt);
    void onOverScrolled(int scrollX, int scrollY,boolean clampedX, boolean clampedY);
    void onScrollEvent(boolean canScroll);
}
