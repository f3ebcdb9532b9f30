/*
 * Wraps a bridge-enabled WebView for in-app pages: on construction it sets up settings, installs
 * its own view and chrome clients, and registers JavaScript bridge objects. Native code sends data
 * into the page by loading javascript: URLs, either calling page functions with an escaped string
 * or passing a JSON message to window._handleMessageFromNative. onPageStarted and onPageFinished
 * track whether the page has loaded. A showActivityBoard request that arrives before then is
 * stored and replayed when loading finishes. Close, back, title and load events are only forwarded
 * to listeners the host sets.
 */
package com.minoto.biz.base.web;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.web.bridge.JsAndroidModel;
import com.minoto.biz.base.web.bridge.QuCommonJsBridge;
import com.minoto.biz.base.web.client.QuWebChromeClient;
import com.minoto.biz.base.web.client.QuWebViewClient;
import com.minoto.lib.base.logger.QuLogUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * web基类
 */
public class QuLoveWebView extends DWebView {
    /**
     * Holds the file chooser callback until the chooser popup delivers a result; if the popup
     * cannot be shown, it is answered with null and cleared at once.
     */
    public ValueCallback<Uri[]> uploadMessages;

    private QuWebViewClient quWebViewClient;
    private QuWebChromeClient quWebChromeClient;

    /**
     * Set to false by onPageStarted and to true by onPageFinished; showActivityBoard uses it to
     * decide whether to send now or defer.
     */
    protected boolean isLoadFinish;
    /**
     * Marks a deferred showActivityBoard call; setShow and refresh hold its arguments until
     * onPageFinished replays them.
     */
    protected boolean loadActivityBoardWhenFinish;
    protected boolean setShow;
    protected boolean refresh;

    private CloseWebViewListener closeWebViewListener;
    private GoBackListener goBackListener;

    private WeakReference<Handler> mRefHandler;
    private JsAndroidModel mWebViewJsAndAndroid;

    public QuLoveWebView(Context context) {
        this(context, null);
        initWebView();
    }

    public QuLoveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    private void initWebView() {
        WebViewResourceHelper.addChromeResourceIfNeeded(getContext());
        // Color 0 is fully transparent, so whatever is behind the view shows until the page
        // paints.
        setBackgroundColor(0);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setJavaScriptEnabled(true);
        // Fixing text zoom at 100 percent keeps page font sizes independent of the system font
        // scale.
        getSettings().setTextZoom(100);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        getSettings().setSavePassword(false);
        getSettings().setGeolocationEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setDomStorageEnabled(true);
        //禁止混合内容加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        quWebViewClient = new QuWebViewClient();
        quWebChromeClient = new QuWebChromeClient();
        setWebViewClient(quWebViewClient);
        setWebChromeClient(quWebChromeClient);
        // Remote debugging of page contents is on only when the app's own ApplicationInfo flags
        // mark it debuggable.
        QuLoveWebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        //移除系统默认注入的js接口
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");

        // The same bridge class is registered twice, in the default namespace and under
        // "messageHandlers", so page scripts can reach it under either name.
        addJavascriptObject(new QuCommonJsBridge(this), null);
        addJavascriptObject(new QuCommonJsBridge(this), "messageHandlers");
        mWebViewJsAndAndroid = new JsAndroidModel(getContext());
        mWebViewJsAndAndroid.setWebView(this);
        if (mRefHandler != null) {
            mWebViewJsAndAndroid.setHandler(mRefHandler);
        }
        addJavascriptObject(mWebViewJsAndAndroid, null);
        // The model is also exposed through the plain WebView interface named "messageHandlers",
        // in addition to the dsbridge registration above.
        addJavascriptInterface(mWebViewJsAndAndroid, "messageHandlers");
    }

    /**
     * 调用js方法
     *
     * @param method 方法名
     * @param args   数据
     */
    public void callJs(String method, OnReturnValue mReturnValue, Object... args) {
        // The varargs reach the page as one argument array; mReturnValue receives whatever the
        // JavaScript handler returns.
        callHandler(method, args, mReturnValue);
    }

    /**
     * 交由父布局启动ActionMode
     *
     * @param callback
     * @param type
     * @return
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // With no parent, null is returned and no action mode starts; otherwise the parent starts
        // it for this child.
        ViewParent parent = getParent();
        if (parent == null) {
            return null;
        }
        return parent.startActionModeForChild(this, callback);
    }

    /**
     * 加载网页
     *
     * @param url 网页链接
     */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // WebView timers are shared by all WebViews in the process, so resuming here restarts
        // timers paused elsewhere each time a URL is loaded.
        resumeTimers();
        QuLogUtils.k("加载网页==" + url);
    }

    /**
     * 关闭WebView
     */
    public void closeWebView() {
        if (closeWebViewListener != null) {
            closeWebViewListener.onCloseWebView();
        }
    }

    /**
     * 设置关闭WebView的监听
     *
     * @param closeWebViewListener
     */
    public void setCloseWebViewListener(CloseWebViewListener closeWebViewListener) {
        this.closeWebViewListener = closeWebViewListener;
    }

    /**
     * 设置物理返回键监听
     *
     * @param mGoBackListener
     */
    public void setGoBackListener(GoBackListener mGoBackListener) {
        this.goBackListener = mGoBackListener;
    }

    /**
     * 返回上一页或关闭WebView
     */
    public void backOrClose() {
        if (goBackListener != null) {
            goBackListener.onGoBack();
        }
    }

    /**
     * 上一页为about:blank时不可返回
     *
     * @return 是否可以返回
     */
    @Override
    public boolean canGoBack() {
        try {
            WebBackForwardList history = copyBackForwardList();
            // Example: history [about:blank, page] with current index 1 gives false, so back never
            // lands on the blank entry. Any exception while reading the history falls back to the
            // default answer.
            if (history.getCurrentIndex() == 1 && history.getItemAtIndex(0).getOriginalUrl().equals("about:blank")) {
                return false;
            } else {
                return super.canGoBack();
            }
        } catch (Exception e) {
            return super.canGoBack();
        }
    }

    /**
     * 设置房间数据
     *
     * @param item 房间数据
     */
    public void setRoomItem(RoomItem item) {
        if (mWebViewJsAndAndroid != null) {
            mWebViewJsAndAndroid.setRoomItem(item);
        }
    }

    /**
     * 返回WebTitle监听
     *
     * @param titleListener web标题
     */
    public void setTitleListener(TitleListener titleListener) {
        if (null != quWebChromeClient) {
            quWebChromeClient.setTitleListener(titleListener);
        }
    }

    /**
     * The listener is stored on this view's own view client, which reports page events to it.
     */
    public void setWebViewLoadListener(WebViewLoadListener webViewLoadListener) {
        if (quWebViewClient != null) {
            quWebViewClient.setWebViewLoadListener(webViewLoadListener);
        }
    }

    /**
     * 页面加载完毕
     */
    public void onPageFinished() {
        isLoadFinish = true;
        if (loadActivityBoardWhenFinish) {
            // Replays the stored request with the flags saved while the page was still loading.
            showActivityBoard(setShow, refresh);
        }
    }

    /**
     * 页面开始加载
     */
    public void onPageStarted() {
        isLoadFinish = false;
    }

    /**
     * 关闭WebView监听
     */
    public interface CloseWebViewListener {
        void onCloseWebView();
    }

    /**
     * 物理返回键监听响应
     */
    public interface GoBackListener {
        void onGoBack();
    }

    /**
     * 返回WebTitle
     */
    public interface TitleListener {
        void onReceivedTitle(String title);
    }

    /**
     * The handler is handed straight to the bridge model so its JavaScript calls can post to it.
     */
    public void setHandler(WeakReference<Handler> handler) {
        mRefHandler = handler;
        mWebViewJsAndAndroid.setHandler(mRefHandler);
    }

    public void setAnchorId(String anchorId) {
        mWebViewJsAndAndroid.setAnchorId(anchorId);
    }

    public void setFansLevelUser(UserInfoBase user) {
        Gson gson = new Gson();
        String josn = gson.toJson(user);
        // The Gson output is escaped so it sits safely inside the single-quoted argument of
        // getOwnerInfo.
        String url = "javascript:getOwnerInfo('" + escapeJsString(josn) + "')";
        loadUrl(url);
    }

    public void setRankintList(String hour) {
        // 转义后放入js单引号字符串
        String escaped = escapeJsString(hour);
        loadUrl("javascript:getAnchorRanksByHour('" + escaped + "')");
    }

    /**
     * Makes text safe inside a single-quoted JavaScript literal in a javascript: URL. Example:
     * a'b% becomes a\'b\x25. Percent signs become \x25 so no percent sequence is left in the URL.
     * Null returns null, which concatenation then writes as the text null.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                .replace("%", "\\x25");
    }

    /**
     * Asks the hosting browser activity, reached as the base of a MutableContextWrapper context,
     * to show popup 2. If the context has any other shape the cast throws, and the callback gets
     * null so a later chooser can open. It always returns true.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessages = filePathCallback;
        try {
            ((UqBrowserActivity) ((MutableContextWrapper) this.getContext()).getBaseContext()).showPop(2);
        } catch (Exception e) {
            uploadMessages.onReceiveValue(null);
            uploadMessages = null;
        }
        return true;
    }

    /**
     * 禁止父布局拦截触摸事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event asks the parent not to intercept, so gestures inside the page are not
        // taken over by scrolling containers.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void showActivityBoard(boolean setShow, boolean refresh) {
        QuLogUtils.w("showActivityBoard loadFinish = " + isLoadFinish + "  setShow = " + setShow + " refresh = " + refresh);
        // Before the page finishes loading, only the latest flags are kept, and onPageFinished
        // sends them once.
        if (!isLoadFinish) {
            this.setShow = setShow;
            this.refresh = refresh;
            loadActivityBoardWhenFinish = true;
            return;
        } else {
            loadActivityBoardWhenFinish = false;
        }
        // Example: setShow true and refresh false give the string [true,false], which is stored as
        // a string under data next to method showActivityBoard.
        String json = new JSONArray(Arrays.asList(setShow, refresh)).toString();

        JSONObject reps = new JSONObject();
        try {
            reps.put("method", "showActivityBoard");
            reps.put("data", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String replace = reps.toString();
        // The JSON object text is placed directly as the call's argument, so the page receives an
        // object literal.
        String pushMsg = String.format("window._handleMessageFromNative(%s)", reps.toString());
        String url = "javascript:" + pushMsg;
        loadUrl(url);
    }

    public void setActivityMessage(RoomActivityH5Bean activityBean) {
        Gson gson = new Gson();
        String json = gson.toJson(activityBean);

        // The bean's JSON is wrapped as the single string element of an array, and that array is
        // sent as a string under data.
        String data = new JSONArray(Arrays.asList(json)).toString();

        JSONObject reps = new JSONObject();
        try {
            reps.put("method", "roomActivity");
            reps.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String replace = reps.toString();
        String pushMsg = String.format("window._handleMessageFromNative(%s)", reps.toString());
        String url = "javascript:" + pushMsg;
        loadUrl(url);
    }
}
