/*
 * Routes a WebView's page lifecycle, error and resource-request callbacks to three places: an
 * optional load listener, hooks on QuLoveWebView, and an H5 cache and report layer. On page start
 * it notifies the listener and the view, checks the H5 cache for the URL and records a start time.
 * On finish it records the end time, injects a hybrid SDK script and notifies the view, so start
 * and end records pair up by URL. Resource requests are answered through the H5 cache interceptor,
 * and errors go to the listener and the report manager. SSL errors always cancel the load.
 */
package com.minoto.biz.base.web.client;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.norvarel.open.webcache.H5CacheInterceptor;
import com.norvarel.open.webcache.H5CacheManager;
import com.norvarel.open.webcache.report.H5CacheReportManager;
import com.norvarel.open.webcache.report.H5LocalInjectSDK;
import com.minoto.biz.base.QuLoveConfig;
import com.minoto.biz.base.web.QuLoveWebView;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.WebViewLoadListener;
import com.minoto.lib.base.logger.QuLogUtils;

public class QuWebViewClient extends WebViewClient {

    private static final String TAG = QuWebViewClient.class.getName();

    /**
     * Optional receiver of start, finish and error events; it may be null, so every use checks it
     * first.
     */
    private WebViewLoadListener mWebViewLoadListener;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * 开始加载页面
     *
     * @param view
     * @param url
     * @param favicon
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        QuLogUtils.e(TAG, "onPageStarted-------->");
        if (QuLoveConfig.DEBUG) {
            // Shows the milliseconds elapsed since the static start_load_time, which
            // QuWebDialog.showDialog stamps, so in debug builds the toast shows the delay from
            // opening to load start.
            ToastUtils.showShort("开始加载 耗时：" + (System.currentTimeMillis() - UqBrowserActivity.start_load_time));
        }


        if (mWebViewLoadListener != null) {
            mWebViewLoadListener.onPageStarted(view, url, favicon);
        }

        if (view instanceof QuLoveWebView) {
            ((QuLoveWebView) view).onPageStarted();
        }

        // A null view has no Context, so the context-free checkH5Cache overload is used instead.
        if (view != null) {
            H5CacheManager.get().checkH5Cache(view.getContext(), url);
        } else {
            H5CacheManager.get().checkH5Cache(url);
        }
        // Paired with recordEndLoadTime in onPageFinished, keyed by the same URL.
        H5CacheReportManager.get().recordStartLoadTime(url);
    }

    /**
     * 加载完成
     *
     * @param view WebView
     * @param url  URL
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (mWebViewLoadListener != null) {
            mWebViewLoadListener.onPageFinished(view, url);
        }

        QuLogUtils.e(TAG, "onPageFinished-------->" + url);

        H5CacheReportManager.get().recordEndLoadTime(url);

        // The script is injected after the end time is recorded, so injection is not counted in
        // the measured load time.
        H5LocalInjectSDK.injectHybirdSDK(view, url);
        if (view instanceof QuLoveWebView) {
            ((QuLoveWebView) view).onPageFinished();
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mWebViewLoadListener != null) {
            mWebViewLoadListener.onReceivedError(errorCode);
        }

        // The error is reported as code and description joined by a colon; for example, code -2
        // with description "lookup failed" becomes "-2:lookup failed".
        H5CacheReportManager.get().recordLoadError(failingUrl, errorCode + ":" + description);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
        QuLogUtils.e(TAG, "onReceivedError-------->");

        super.onReceivedError(view, request, e);
        // getErrorCode and getDescription exist only from API 23, so older devices report the
        // error's toString instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            H5CacheReportManager.get().recordLoadError(request.getUrl().toString(), e.getErrorCode() + ":" + e.getDescription());
        } else {
            H5CacheReportManager.get().recordLoadError(request.getUrl().toString(), e.toString());
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {

        // A null response has no status code, so the listener receives -100; otherwise it gets the
        // HTTP status, for example 404.
        if (response != null) {
            QuLogUtils.e(TAG, "onReceivedHttpError-------->" + response.getStatusCode());
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.onReceivedError(response.getStatusCode());
            }
        } else {
            QuLogUtils.e(TAG, "onReceivedHttpError-------->");
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.onReceivedError(-100);
            }
        }
        super.onReceivedHttpError(view, request, response);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        QuLogUtils.e(TAG, "shouldOverrideUrlLoading-------->" + url);

        return super.shouldOverrideUrlLoading(view, url);

    }

    /**
     * 通过 H5 缓存拦截资源请求
     *
     * @param view
     * @param webResourceRequest
     * @return
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {

        QuLogUtils.e(TAG, "shouldInterceptRequest-------->");

        // The cache interceptor supplies the response; if it returns null, WebView fetches the
        // resource from the network itself.
        return H5CacheInterceptor.intercept(view.getContext(), webResourceRequest.getUrl().toString());

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        // Older string-URL overload that uses the same cache lookup.
        return H5CacheInterceptor.intercept(view.getContext(), url);

    }

    public void setWebViewLoadListener(WebViewLoadListener mWebViewLoadListener) {
        this.mWebViewLoadListener = mWebViewLoadListener;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        QuLogUtils.e(TAG, "shouldInterceptRequest-------->");
        // Cancelling stops the load for every certificate error instead of proceeding to the page.
        sslErrorHandler.cancel();
    }
}
