/*
 * Base WebViewClient that forwards page events to the BaseWebViewManager and decides how URLs and
 * resources load. Page start and finish are ignored for URLs the manager rejects as abnormal, and
 * page start also parses the URL into request params through the subclass. Navigation is decided
 * by the subclass's AbsUrlRewriter. Each resource request is tried first against the H5 local
 * cache, then against JFWebResponse, and WebView loads it normally when neither returns a
 * response.
 */
package com.norvarel.framework.web.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.web.cache.H5LocalCacheInterceptor;
import com.norvarel.framework.web.cache.JFWebResponse;

public abstract class BaseWebViewClientWrapper extends WebViewClient {

    protected BaseWebViewManager wm;

    public BaseWebViewClientWrapper(BaseWebViewManager wm) {
        this.wm = wm;
    }

    // WebViewClient的处理部分

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        //过滤掉非正常的url
        if (!wm.isNormalUrl(url)) {
            // Returning early also skips the default handling, so no params are parsed for that
            // URL.
            return;
        }
        wm.onPageStarted(view, url, parseRequestParams(url));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!wm.isNormalUrl(url)) {
            return;
        }
        wm.onPageFinished(view, url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        wm.onLoadResource(view, url);
        super.onLoadResource(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Logger.d("doUpdateVisitedHistory: " + isReload + ", " + url);
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based callback delegates to the String version so both share the rewriter
        // logic.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Open consumes the URL without loading it, Self loads it explicitly in this same view
            // and consumes it, and Nothing returns false so WebView loads it normally; e.g. a
            // rewriter returning Self leads to loadUrl plus true.
            AbsUrlRewriter.LoadingStatus status = getRewriteManager().shouldInterceptUrl(url);
            switch (status) {
                case Open:
                    break;
                case Self:
                    view.loadUrl(url);
                    break;
                case Nothing:
                default:
                    return false;
            }
            return true;
        } catch (Exception e) {
            // Any rewriter exception is logged and treated like Nothing, so the URL still loads by
            // default.
            Logger.e(e);
        }
        return false;
    }

    //Android 5.0以下全继承shouldInterceptRequest(@NonNull WebView view, String url)方法
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The local cache wins; only when it has no entry is JFWebResponse asked, with the manager
        // passed along.
        WebResourceResponse response = H5LocalCacheInterceptor.intercept(view.getContext(), url);
        if (response != null) {
            return response;
        }

        return JFWebResponse.getInstance().getResponse(this.wm, view, url);
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Same order as the URL-only variant, keyed by the request URL string.
        WebResourceResponse response = H5LocalCacheInterceptor.intercept(view.getContext(), request.getUrl().toString());
        if (response != null) {
            return response;
        }

        return JFWebResponse.getInstance().getResponse(this.wm, view, request);
    }

    /**
     * 低于6.0
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        wm.onReceivedError(view, errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * 6.0
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResp) {
        wm.onReceivedHttpError(view, request, errorResp);
        super.onReceivedHttpError(view, request, errorResp);
    }

    /**
     * https请求的SSL证书校验错误时取消该请求，不加载不可信的内容
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    // ======================webView相关请求参数=========================

    /**
     * 加载url的参数
     */
    protected abstract BaseUrlParams getRequestParams();

    // ======================子类需要初始化的拦截loadUrl======================

    protected abstract AbsUrlRewriter getRewriteManager();


    /**
     * 解析request Param
     */
    protected abstract BaseUrlParams parseRequestParams(String url);

}
