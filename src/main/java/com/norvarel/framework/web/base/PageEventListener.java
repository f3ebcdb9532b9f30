/*
 * Implements every IPageEventListener method with an empty body, so a caller can subclass it and
 * override only the events it needs. All other events are then ignored.
 */
package com.norvarel.framework.web.base;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class PageEventListener implements IPageEventListener {
    @Override
    public void onPageStartEvent(BaseUrlParams params) {

    }

    @Override
    public void onPageCompletedEvent() {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    /**
     * When set through BaseWebViewManager, an override here receives only titles that are not part
     * of the page's current URL.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    /**
     * When routed through BaseWebViewManager, this API-M overload is never called on older
     * devices.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

    }

    /**
     * Override to react when scrolling is enabled or disabled.
     */
    @Override
    public void onScrollEvent(boolean canScroll) {

    }
}
