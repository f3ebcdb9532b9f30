/*
 * Keeps a small pool of JavaScript-enabled QuLoveWebView instances so a page can open without
 * waiting for a new WebView to be built. preload() schedules one view to be built when the calling
 * thread's message queue goes idle. getWebView pops a pooled view, or builds a fresh one when the
 * pool is empty, and then points its MutableContextWrapper at the caller's context.
 */
package com.minoto.biz.base.web.quick;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.webkit.WebSettings;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.web.QuLoveWebView;

import java.util.Stack;

/**
 * WebView 池
 */
public class PreloadWebView {
    public static final String PRELOAD_URL = "about:blank";
    private static final int CACHED_WEBVIEW_MAX_NUM = 2;
    /**
     * Static, so the pool is shared by every caller; the size check in preload keeps it at no more
     * than two entries.
     */
    private static final Stack<QuLoveWebView> mCachedWebViewStack = new Stack<>();

    private PreloadWebView() {

    }

    public static PreloadWebView getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final PreloadWebView INSTANCE = new PreloadWebView();
    }

    public void preload(final String url) {
        QuLoveWebView webView = getWebView(new MutableContextWrapper(ApplicationUtils.getApplication()));
        webView.loadUrl(url);
    }

    public void preload() {
        // Returning false removes the idle handler after one run, so each call adds at most one
        // view.
        Looper.myQueue().addIdleHandler(() -> {
            if (mCachedWebViewStack.size() < CACHED_WEBVIEW_MAX_NUM) {
                mCachedWebViewStack.push(createWebView());
            }
            return false;
        });
    }

    private QuLoveWebView createWebView() {
        // Built on a MutableContextWrapper over the application so that getWebView can later swap
        // in the caller's context without recreating the view.
        QuLoveWebView webView = new QuLoveWebView(new MutableContextWrapper(ApplicationUtils.getApplication()));

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl(PRELOAD_URL);
        return webView;
    }

    public QuLoveWebView getWebView(Context context) {
        QuLoveWebView quLoveWebView;

        if (mCachedWebViewStack == null || mCachedWebViewStack.isEmpty()) {
            quLoveWebView = createWebView();
            ((MutableContextWrapper) quLoveWebView.getContext()).setBaseContext(context);
            return quLoveWebView;
        }
        quLoveWebView = mCachedWebViewStack.pop();

        final MutableContextWrapper contextWrapper = (MutableContextWrapper) quLoveWebView.getContext();
        contextWrapper.setBaseContext(context);

        // Clears the pooled view's history so the preloaded blank page is not left behind as a
        // back entry.
        quLoveWebView.clearHistory();
        return quLoveWebView;
    }
}
