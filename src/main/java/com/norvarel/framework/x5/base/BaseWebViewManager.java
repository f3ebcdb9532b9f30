/*
 * Configures an X5 WebView and passes its page lifecycle callbacks on to an optional
 * IPageEventListener. Call init first: it stores the view, then applies view flags, settings, user
 * agent and cookie policy in that order. Methods such as goBackPage, getActivity and the init
 * steps dereference webView, so they fail before init or after recycle. The page callbacks forward
 * only when a listener is set; otherwise the events are dropped. Downloads that the page starts go
 * through the inner listener to H5DownloadManager.
 */
package com.norvarel.framework.x5.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.MsgUtil;
import com.norvarel.framework.web.support.H5DownloadManager;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class BaseWebViewManager {

    /**
     * The view that setup and lifecycle calls act on; init sets it and recycle clears it.
     */
    protected BaseWebView webView;
    private IPageEventListener pageListener;
    /**
     * Holds the first non-empty URL given to setOriginUrl; later calls leave it unchanged.
     */
    private String originUrl;
    public boolean canScroll = true;
    /**
     * Records whether onVisibilityChanged last paused (true) or resumed (false) the view.
     */
    private boolean isPause = false;
    private boolean enableCache = true;//是否启用缓存
    private boolean abTest = false;
    /**
     * 使用硬件加速提高渲染速度
     */
    private boolean enableHardware = true;

    /**
     * initWebView reads enableHardware, so setEnableHardware must be called before init to have
     * any effect.
     */
    public void init(BaseWebView webView) {
        this.webView = webView;
        initWebView();
        initWebSetting();
        initUserAgent();
        initCookie();
    }

    public void onDetachedFromWindow() {

    }

    public void onWindowVisibilityChanged(int visibility) {

    }

    public void initWebView() {
        // Forces a software layer only when hardware is disabled and the view is currently
        // accelerated; with the default true, the layer type is left as it is.
        if (!enableHardware && webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content follows App.debug on KitKat and later.
            WebView.setWebContentsDebuggingEnabled(App.debug);
        }

        // Each removal sits in one try, and any Throwable is printed so that setup still
        // continues.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        webView.setHorizontalScrollBarEnabled(false); //滚动条水平不显示
        // Returning true consumes every long press, so the view's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Uses the one-argument constructor, so page downloads run in mode 0 with useExternal
        // false.
        webView.setDownloadListener(new WebViewDownLoadListener(webView.getContext()));
    }

    public WebSettings initWebSetting() {
        WebSettings settings = webView.getSettings();
        // A null settings object ends configuration here with a toast and a null return, which
        // init ignores.
        if (settings == null) {
            MsgUtil.shortToast("发生了一些错误，部分功能不可用，建议重启当前页面！");
            return null;
        }

        settings.setJavaScriptEnabled(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);                         //缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(true);                             //支持缩放
        settings.setBuiltInZoomControls(false);                     //设置内置缩放控件
        settings.setTextSize(WebSettings.TextSize.NORMAL);          //设置文本大小

        // The database and the app cache share one directory, "app_client" under the app's cache
        // dir.
        String dir = webView.getContext().getCacheDir().getAbsolutePath() + File.separator + "app_client";

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);  //设置 缓存模式
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(dir);
        //开启 Application Caches 功能
        settings.setAppCacheEnabled(true);

        settings.setAppCachePath(dir);
        // 52428800 bytes = 50 × 1024 × 1024, a 50 MiB cap on the application cache.
        settings.setAppCacheMaxSize(52428800L);

        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(true); //播放时需要用户手动操作
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, a secure page may not load insecure subresources.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Strictly greater than HONEYCOMB, so API 11 itself is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);   // 隐藏缩放按钮
        }

        return settings;
    }

    public void initUserAgent() {
        StringBuilder builder = new StringBuilder(webView.getSettings().getUserAgentString());
        // Appends a space-separated tag to the existing agent string; for example, app version
        // "3.1.0" gives "... qukan_android qukan_version_3.1.0".
        builder.append(" qukan_android qukan_version_" + AppUtil.getAppVersion());
        webView.getSettings().setUserAgentString(builder.toString());
    }

    public void initCookie() {
        // Set on the shared CookieManager instance, so it applies to every view that uses that
        // instance.
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }


    /**
     * Pause and resume are called by reflection on the public onPause/onResume methods. isPause is
     * updated even when the call throws, because the exception is only logged.
     */
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            try {
                WebView.class.getMethod("onPause").invoke(webView);
            } catch (Exception e) {
                Logger.e(e);
            }
            isPause = true;
        } else if (visibility == View.VISIBLE) {
            try {
                WebView.class.getMethod("onResume").invoke(webView);
            } catch (Exception e) {
                Logger.e(e);
            }
            isPause = false;
        }
    }

    public void onPageStarted(WebView view, String url, BaseUrlParams param) {
        if (pageListener != null) {
            pageListener.onPageStartEvent(param);
        }
    }

    public void onPageFinished(WebView view, String url) {
        if (pageListener != null) {
            pageListener.onPageCompletedEvent();
        }
    }

    public void onReceivedTitle(WebView view, String title) {
        if (pageListener != null && (TextUtils.isEmpty(view.getUrl()) || !view.getUrl().contains(title))) {
            pageListener.onReceivedTitle(view, title);
        }
    }

    public void onConsoleMessage(ConsoleMessage msg) {
        Logger.i(msg.message());
    }

    public void onProgressChanged(WebView view, int newProgress) {
        if (pageListener != null) {
            pageListener.onProgressChanged(view, newProgress);
        }
    }

    public void onLoadResource(WebView view, String url) {
        if (pageListener != null) {
            pageListener.onLoadResource(view, url);
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (pageListener != null) {
            pageListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (pageListener != null) {
            pageListener.onReceivedHttpError(view, request, errorResponse);
        }
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (pageListener != null) {
            pageListener.onReceivedError(view, request, error);
        }
    }

    /**
     * First write wins. Passing null or "" while the field is unset leaves it unset.
     */
    public void setOriginUrl(String url) {
        if (TextUtils.isEmpty(originUrl)) {
            originUrl = url;
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public Activity getActivity() {
        // Casts the view's context, so this throws ClassCastException if the view was built with a
        // non-Activity context.
        return (Activity) webView.getContext();
    }

    public String getOriginUrl() {
        return originUrl;
    }

    /**
     * Returns true when history navigation consumed the back action, and false so the caller can
     * handle it.
     */
    public boolean goBackPage() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Stops loading, hides the view, detaches its children, then destroys it. Nulling webView
     * makes a repeated call a no-op, and exceptions are only printed.
     */
    public void recycle() {
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNormalUrl(String url) {
        return !url.startsWith("data:") && url.contains("://");
    }

    /**
     * Always returns false, whatever force is.
     */
    public boolean saveCacheResource(boolean force) {
        return false;
    }

    public IPageEventListener getPageListener() {
        return pageListener;
    }

    public void setPageListener(IPageEventListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableHardware(boolean enableHardware) {
        this.enableHardware = enableHardware;
    }

    public boolean isAbTest() {
        return abTest;
    }

    public void setAbTest(boolean abTest) {
        this.abTest = abTest;
    }

    /**
     * Forwards each download request to H5DownloadManager with the stored context and mode.
     */
    private class WebViewDownLoadListener implements DownloadListener {

        private int downloadMode = 0;
        private Context context;

        public WebViewDownLoadListener(Context context) {
            this.context = context;
        }

        public WebViewDownLoadListener(Context context, int mode) {
            this.context = context;
            downloadMode = mode;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Any nonzero mode selects external handling.
            boolean useExternal = downloadMode != 0;
            H5DownloadManager.download(context, downloadMode, useExternal, url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }
}
