/*
 * Sets up a BaseWebView and passes its page events on to an optional IPageEventListener. init must
 * run first: it stores the view, then applies view flags, WebSettings, the user agent and cookie
 * policy in that order. Every other method except recycle uses webView without a null check. Each
 * callback method forwards to the listener only when one is set, and onReceivedTitle also filters
 * out some titles. recycle destroys the view and clears the field, so nothing that reaches webView
 * may be called after it.
 */
package com.norvarel.framework.web.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.MsgUtil;
import com.norvarel.framework.web.support.H5DownloadManager;

import java.io.File;

public class BaseWebViewManager {

    /**
     * Set by init and cleared by recycle; subclasses share this same reference.
     */
    protected BaseWebView webView;
    /**
     * May be null; every forwarding method checks it, so events arriving with no listener are
     * dropped.
     */
    private IPageEventListener pageListener;
    /**
     * True after the view was paused because it became INVISIBLE or GONE, and false after it
     * became VISIBLE again.
     */
    private boolean isPause = false;
    private boolean enableCache = true;
    //是否执行 ab 实验
    private boolean abTest = false;

    /**
     * Read only in initWebView, so setEnableHardware has an effect only when it is called before
     * init.
     */
    private boolean enableHardware= true;
    /**
     * Holds the first non-empty URL given to setOriginUrl.
     */
    private String originUrl;
    public boolean canScroll=true;

    /**
     * Order matters: initWebView reads enableHardware, and initUserAgent appends to the user agent
     * string that is already in the settings.
     */
    public void init(BaseWebView webView) {
        this.webView = webView;
        initWebView();
        initWebSetting();
        initUserAgent();
        initCookie();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initWebView(){
        // Switches to a software layer only when the view is hardware accelerated and hardware was
        // turned off; in every other case the layer type is left unchanged.
        if (webView.isHardwareAccelerated() && !enableHardware) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static switch, so App.debug turns remote debugging on or off for every
            // WebView in the process.
            WebView.setWebContentsDebuggingEnabled(App.debug);
        }

            // Removes three named JavaScript interfaces; any Throwable is printed and swallowed,
            // so the rest of the setup still runs.
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }catch (Throwable e){
                e.printStackTrace();
            }

        webView.setHorizontalScrollBarEnabled(false);
        // Returning true consumes the long click, so the WebView's default long-press handling
        // does not start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Downloads go to WebViewDownLoadListener with mode 0, which means isDownLoad is false.
        webView.setDownloadListener(new WebViewDownLoadListener(webView.getContext()));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public WebSettings initWebSetting() {
        WebSettings webSetting = webView.getSettings();
        // With no settings object, the user sees a toast and null is returned, and none of the
        // settings below are applied.
        if (webSetting == null) {
            MsgUtil.shortToast("发生了一些错误，部分功能不可用，建议重启当前页面！");
            return null;
        }
        webSetting.setJavaScriptEnabled(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setUseWideViewPort(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setLoadWithOverviewMode(false);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        // Database and app cache share one subfolder of the app cache dir; the app cache limit is
        // 1024 * 1024 * 50 = 52,428,800 bytes.
        File appCache = webView.getContext().getCacheDir();
        if (appCache != null) {
            String cacheFilePath = appCache.getAbsolutePath() + File.separator + "qukan";
            webSetting.setDatabasePath(cacheFilePath);
            webSetting.setAppCacheEnabled(true);
            webSetting.setAppCachePath(cacheFilePath);
            webSetting.setAppCacheMaxSize(1024 * 1024 * 50);
        }

        //WebView默认的行为是会在JS触发媒体播放事件的时候自动的播放媒体资源。如果设置为true该行为就会被阻止，用户需要手动的去触发播放。
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            // Reads the overridable hook, which is true by default, so media waits for a user
            // gesture unless a subclass returns false.
            webSetting.setMediaPlaybackRequiresUserGesture(isMediaPlayRequiresUserGestureEnable());
        }
        // 5.0 以上以兼容模式加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 关闭缩放静态画面
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSetting.setDisplayZoomControls(false);
        }
        return webSetting;
    }

    public void initUserAgent() {
        // Keeps the platform string and adds two space-separated tokens, the second ending in the
        // value of AppUtil.getAppVersion().
        StringBuilder str = new StringBuilder(webView.getSettings().getUserAgentString());
        str.append(" qukan_android ");
        str.append("qukan_version_" + AppUtil.getAppVersion());
        webView.getSettings().setUserAgentString(str.toString());
    }

    public void initCookie() {
        // CookieManager is a process-wide singleton, so this turns on cookie acceptance for every
        // WebView; third-party cookies are enabled per view.
        CookieManager.getInstance().setAcceptCookie(true);
        // 5.0 以上需要开启第三方cookie
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * Hook for subclasses; initWebSetting reads it once during init.
     */
    public boolean isMediaPlayRequiresUserGestureEnable() {
        return true;
    }

    public void onWindowVisibilityChanged(int visibility) {
    }

    /**
     * onResume and onPause are called by reflection; an exception is logged and isPause is still
     * updated, and visibility values other than the three listed change nothing.
     */
    public void onVisibilityChanged(int visibility) {
        //View的状态有三种：
        //1.VISIBLE 对用户可见
        if (android.view.View.VISIBLE == visibility) {
            try {
                WebView.class.getMethod("onResume").invoke(webView);
            } catch (Exception e) {
                Logger.e(e);
            }
            isPause = false;
        }
        //2.INVISIBLE 对用户不可见，但是该View仍然占据Layout的空间
        // 3.GONE 对用户不可见，该View不占据Layout空间
        else if (android.view.View.INVISIBLE == visibility || android.view.View.GONE == visibility) {
            try {
                WebView.class.getMethod("onPause").invoke(webView);
            } catch (Exception e) {
                Logger.e(e);
            }
            isPause = true;
        }
    }

    public void onPageStarted(WebView view, String url, BaseUrlParams params) {
        if (pageListener != null) {
            pageListener.onPageStartEvent(params);
        }
    }

    public void onPageFinished(WebView view, String url) {
        //网络请求完成，加载数据完成
        if (pageListener != null) {
            pageListener.onPageCompletedEvent();
        }
    }

    public void onReceivedTitle(WebView view, String title) {
        if (pageListener != null) {
            // 标题为当前 url 的一部分时不回调
            if (TextUtils.isEmpty(view.getUrl()) || !view.getUrl().contains(title)) {
                pageListener.onReceivedTitle(view, title);
            }
        }
    }

    public void onConsoleMessage(ConsoleMessage consoleMessage) {
        // Console output is only logged at info level and is never forwarded to the listener.
        Logger.i(consoleMessage.message());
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

    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The runtime check repeats the annotation's API level, so on devices below M this
        // overload forwards nothing.
        if (pageListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pageListener.onReceivedError(view, request, error);
        }
    }

    /**
     * Hook that returns false here; subclasses may override it.
     */
    public boolean saveCacheResource(boolean network) {
        return false;
    }

    public void setOriginUrl(String url) {
        // Keeps only the first non-empty value. setOriginUrl("a") followed by setOriginUrl("b")
        // leaves "a", while a null or empty first call leaves the field open for the next one.
        if (TextUtils.isEmpty(originUrl)) {
            originUrl = url;
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public Activity getActivity() {
        // Tries the view's own context first, then the root view's context when the first yields
        // no Activity.
        Activity activity = getActivity(webView.getContext());
        if (activity == null) {
            View view = webView.getRootView();
            if (view == null) {
                return null;
            }
            activity = getActivity(view.getContext());
        }
        return activity;
    }

    /**
     * Unwraps ContextWrapper layers recursively until it finds an Activity; if it reaches a plain
     * Context or null it returns null.
     */
    private Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    /**
     * Returns true only when it navigated back in history, so the caller knows whether it must
     * handle the back press some other way.
     */
    public boolean goBackPage() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onDetachedFromWindow() {
    }

    public boolean isNormalUrl(String url) {

        if (url.startsWith("data:")){
            return false;
        }else{
            return url.contains("://");
        }
    }

    private class WebViewDownLoadListener implements DownloadListener {

        private Context context;
        private int downloadMode = 0;

        public WebViewDownLoadListener(Context context) {
            this.context = context;
        }

        public WebViewDownLoadListener(Context context, int downloadMode) {
            this.context = context;
            this.downloadMode = downloadMode;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Mode 0 gives isDownLoad false and any other mode gives true; this class only uses
            // the one-argument constructor, so mode stays 0 here.
            boolean isDownLoad = downloadMode != 0;
            H5DownloadManager.download(context, downloadMode, isDownLoad, url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    /**
     * Stops loading, hides and empties the view before destroying it; the null check makes a
     * second call do nothing, and exceptions are printed and swallowed.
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

    public void setEnableHardware(boolean enable) {
        enableHardware = enable;
    }

    public boolean isAbTest() {
        return abTest;
    }

    public void setAbTest(boolean abTest) {
        this.abTest = abTest;
    }
}
