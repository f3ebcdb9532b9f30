/*
 * Default URL interception policy: shouldInterceptUrl returns Nothing for every URL, so callers
 * leave loading to the WebViewClient, and subclasses override it to return Open or Self.
 */
package com.norvarel.framework.web.base;

public class AbsUrlRewriter {

    protected BaseWebViewManager wvManager;

    public AbsUrlRewriter(BaseWebViewManager wvManager) {
        this.wvManager = wvManager;
    }

    public LoadingStatus shouldInterceptUrl(String url) {
        return LoadingStatus.Nothing;
    }

    public enum LoadingStatus {
        /**
         * 拦截，当前webview不加载这个url
         */
        Open,
        /**
         * 让当前webview加载这个url
         */
        Self,
        /**
         * 不用拦截，交给WebViewClient处理
         */
        Nothing
    }

}
