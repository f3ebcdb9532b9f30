/*
 * Builds a Tencent SDK WebView set up for the app's H5 pages. init tunes the settings, enables
 * cookies, and attaches two script bridges: a DBridge carrying a "datatracker" TrackerApi object,
 * and a JsAndroidModel. The chrome and view clients created here log engine events and pass page
 * start, finish, title and error events to one optional WebViewLoadListener. File-chooser requests
 * store their callbacks in public fields and ask a hosting BrowserActivity to show a picker popup.
 * The set* methods serialize beans with Gson and push them to page-side handlers through
 * callHandler.
 */
package com.valrotor.live.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.norvarel.framework.datatracker.bridge.DBridge;
import com.norvarel.framework.web.base.BaseWebChromeClientWrapper;
import com.norvarel.framework.web.base.BaseWebView;
import com.norvarel.framework.web.base.BaseWebViewClientWrapper;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.RoomActivityH5Bean;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomRankListMessage;
import com.valrotor.live.activity.BrowserActivity;
import com.valrotor.live.model.JsAndroidModel;
import com.valrotor.live.model.TrackerApi;

import java.lang.ref.WeakReference;

/**
 * 改装版WebView，在这里加入解决方案
 */
public class MyWebView extends BaseWebView {

    /**
     * Created in init and consulted first in onJsPrompt, so any prompt the bridge recognizes never
     * reaches the default handler.
     */
    private DBridge mDBridge;

    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final String AUDIO_MIME_TYPE = "audio/*";
    private static final String VIDEO_MIME_TYPE = "video/*";
    /**
     * Single-URI callback from the legacy openFileChooser path. While it is non-null, further
     * legacy chooser requests are ignored, so it has to be set back to null after a result is
     * delivered before the next request can get through.
     */
    public ValueCallback<Uri> mUploadMessage;    // compatible for apis < 21
    /**
     * Multi-URI callback set by onShowFileChooser; unlike mUploadMessage, a new request simply
     * replaces it.
     */
    public ValueCallback<Uri[]> uploadMessages;  // compatible for apis >= 21
    public Uri mCapturedMedia;

    /**
     * 上传图片后的回调
     */
    public final static int FILECHOOSER_RESULTCODE = 2456;
    public final static int FILECHOOSER_RESULTCODE1 = 2457;

    public MyWebView(Context context) {
        super(context);
        init(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors after the base class is built. mWebViewJsAndAndroid is created
     * here and must be non-null before setHandler or setRoomId is called.
     */
    @Override
    public void init(Context context) {
        super.init(context);


        mDBridge = new DBridge(this);
        addJsBridge(mDBridge);

        // setBackgroundColor installs a colour drawable, which is why getBackground() is non-null
        // for the alpha call; together these make the page render over whatever sits behind the
        // view.
        this.setBackgroundResource(0);
        this.setBackgroundColor(0);
        this.getBackground().setAlpha(0);
        WebSettings settings = this.getSettings();
        // Script in pages loaded from file: URLs may not read other files or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAppCacheEnabled(true);
        settings.setDisplayZoomControls(false);
        this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        settings.setSavePassword(false);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        // Appends a fixed marker directly to the engine's default user-agent string, with no space
        // in between.
        settings.setUserAgentString(settings.getUserAgentString() + "uqu_android=19042018");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 an https page may not load http subresources.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);// 禁止混合内容
        }


        // Skipped in the layout editor preview (isInEditMode). Third-party cookie acceptance needs
        // API 21 and is set per view.
        if (!isInEditMode()) {
            CookieManager cookieManager = CookieManager.getInstance();


            if (cookieManager != null) {
                cookieManager.setAcceptCookie(true);

                if (Build.VERSION.SDK_INT >= 21) {
                    cookieManager.setAcceptThirdPartyCookies(this, true);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is on only when the FLAG_DEBUGGABLE bit is set in
            // the application flags, that is, in debuggable builds.
            WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        mWebViewJsAndAndroid = new JsAndroidModel(context);
        // A handler already supplied through setHandler is applied now. Otherwise setHandler
        // passes it on when it is called later.
        if (null != mRefHandler) {
            mWebViewJsAndAndroid.setHandler(mRefHandler);
        }
        mWebViewJsAndAndroid.setWebView(this);
        addJavascriptObject(mWebViewJsAndAndroid);
        // Removes these named JavaScript interfaces so page script cannot call them.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");


    }

    /**
     * Static, so any DBridge, not only this view's, can be given the "datatracker" TrackerApi
     * object; a null bridge is ignored.
     */
    public static void addJsBridge(DBridge bridge) {
        if (bridge != null) {
            bridge.addJavascriptObject(new TrackerApi(), "datatracker");
        }
    }

    private BaseWebChromeClientWrapper mWebChromeClient;

    public JsAndroidModel mWebViewJsAndAndroid;

    @Override
    public BaseWebChromeClientWrapper createWebChromeClient() {

        mWebChromeClient = new BaseWebChromeClientWrapper(getWebManager()) {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                LogUtil.D("TAG", "TITLE=" + s);
                if (mWebViewLoadListener != null) {
                    mWebViewLoadListener.onReceivedTitle(webView, s);
                }
            }

            // Replaces the engine's alert with a non-cancelable dialog. result.confirm() runs only
            // on OK, so the page's alert() stays blocked until the user taps it. Returning true
            // tells the engine the alert is handled here.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(getContext());
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }


            // Legacy chooser entry point; it routes to the three-argument overload below.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, IMAGE_MIME_TYPE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg, IMAGE_MIME_TYPE, "*");
            }

            // Used on API 21+. It stores the callback and asks a hosting BrowserActivity for popup
            // type 2 (the single-URI path uses type 1). Returning true means the callback is
            // answered later rather than by the engine.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessages = filePathCallback;
                if (getContext() instanceof BrowserActivity) {
                    ((BrowserActivity) getContext()).showPop(2);
                }
                return true;
            }

            // Shared end point of the legacy overloads: it keeps only the first outstanding
            // request and asks a hosting BrowserActivity for popup type 1.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                LogUtil.I("ilvb", "openFileChooser uploadMsg=" + uploadMsg + " acceptType=" + acceptType + " capture=" + capture);
                if (mUploadMessage != null) {
                    return;
                }

                mUploadMessage = uploadMsg;

                if (getContext() instanceof BrowserActivity) {
                    ((BrowserActivity) getContext()).showPop(1);
                }

            }

            // DBridge gets first look at every prompt and consumes the ones it handles by
            // returning true. The rest fall through to the default prompt handling.
            @Override
            public boolean onJsPrompt(WebView view, String s, String message, String defaultValue, JsPromptResult jsPromptResult) {
                if (mDBridge != null) {
                    if (mDBridge.onJsPrompt(message, defaultValue, jsPromptResult)) {
                        return true;
                    }
                }
                return super.onJsPrompt(view, s, message, defaultValue, jsPromptResult);
            }
        };
        return mWebChromeClient;
    }

    private BaseWebViewClientWrapper mBaseWebViewClientWrapper;

    /**
     * Each override calls the base wrapper, logs, and forwards to mWebViewLoadListener when one is
     * set.
     */
    @Override
    public BaseWebViewClientWrapper createWebViewClient() {

        mBaseWebViewClientWrapper = new BaseWebViewClientWrapper(getWebManager()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                boolean b = super.shouldOverrideUrlLoading(webView, request);
                return b;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LogUtil.E("WEBVIEW", "onPageStarted-------->");

                if (mWebViewLoadListener != null) {
                    mWebViewLoadListener.onPageStarted(webView, s, bitmap);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtil.E("WEBVIEW", "onPageFinished-------->" + s);

                if (mWebViewLoadListener != null) {
                    mWebViewLoadListener.onPageFinished(webView, s);
                }
            }

            // Legacy error callback; it forwards the engine's error code to the listener
            // unchanged.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                if (mWebViewLoadListener != null) {
                    mWebViewLoadListener.onReceivedError(i);
                }
            }

            // The request-based error callback only logs and defers to the base, so the listener
            // is not told of these errors.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                LogUtil.E("WEBVIEW", "onReceivedError-------->");
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            // Forwards the HTTP status, e.g. 404, through the same onReceivedError(int) used for
            // engine error codes, so the listener receives both kinds of number. A null response
            // is logged but not forwarded.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                if (webResourceResponse != null) {
                    LogUtil.E("WEBVIEW", "onReceivedHttpError-------->" + webResourceResponse.getStatusCode());
                } else {
                    LogUtil.E("WEBVIEW", "onReceivedHttpError-------->");

                }
                if (mWebViewLoadListener != null && webResourceResponse != null) {
                    mWebViewLoadListener.onReceivedError(webResourceResponse.getStatusCode());
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtil.E("WEBVIEW", "shouldOverrideUrlLoading-------->" + s);


                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                LogUtil.E("WEBVIEW", "shouldInterceptRequest-------->");

                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            // Every SSL error cancels the load. super is not called, so the base wrapper never
            // sees it.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                LogUtil.E("WEBVIEW", "shouldInterceptRequest-------->");
                sslErrorHandler.cancel();
            }
        };


        return mBaseWebViewClientWrapper;
    }


    /**
     * Pauses this view and the engine timers before destroy(); the view must not be used
     * afterwards.
     */
    @Override
    public void recycle() {
        onPause();
        pauseTimers();
        destroy();
    }

    /**
     * Callbacks relayed from the chrome and view clients. onReceivedError carries either an engine
     * error code or an HTTP status.
     */
    public static interface WebViewLoadListener {
        void onReceivedError(int errorCode);

        void onReceivedTitle(WebView webView, String s);

        void onProgressChanged(WebView webView, int i);

        void onPageStarted(WebView webView, String s, Bitmap bitmap);

        void onPageFinished(WebView webView, String s);
    }


    /**
     * Only one listener is held: a new one replaces the old, and null turns forwarding off.
     */
    public void setWebViewLoadListener(WebViewLoadListener webViewLoadListener) {
        mWebViewLoadListener = webViewLoadListener;
    }

    private WebViewLoadListener mWebViewLoadListener;

    /**
     * Serializes the user with Gson and hands the JSON string to the page's getOwnerInfo handler
     * as its only argument.
     */
    public void setFansLevelUser(UserInfoBase user) {
        String json = new Gson().toJson(user);
        this.loadUrl("javascript:getOwnerInfo('" + json + "')");
        callHandler("getOwnerInfo", new Object[]{json});
    }

    /**
     * Only the ranking list is serialized, not the whole message. The page's getAnchorRanksByHour
     * handler receives it as one JSON string; message must be non-null.
     */
    public void setRankintList(RoomRankListMessage message) {
        String json = new Gson().toJson(message.getRankingList());
        callHandler("getAnchorRanksByHour", new Object[]{json});
    }

    public void setActivityMessage(RoomActivityH5Bean json) {
        String js = new Gson().toJson(json);
        callHandler("roomActivity", new Object[]{js});
    }

    /**
     * The two flags are passed as raw booleans, not JSON.
     */
    public void showActivityBoard(boolean showNew, boolean newChange) {
        callHandler("showActivityBoard", new Object[]{showNew, newChange});
    }

    private WeakReference<Handler> mRefHandler;

    /**
     * Kept for init and forwarded at once to the JsAndroidModel, which init creates in both
     * constructors.
     */
    public void setHandler(WeakReference<Handler> refHandler) {
        mRefHandler = refHandler;
        mWebViewJsAndAndroid.setHandler(refHandler);
    }

    /**
     * Delegates to JsAndroidModel, the object exposed to page script.
     */
    public void setRoomId(String id) {
        mWebViewJsAndAndroid.setRoomId(id);
    }

    /**
     * 禁止父控件拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks the parent, and through it each ancestor, not to intercept, so drags inside the
        // page are not taken over by a scrolling container. It is repeated on every event because
        // a ViewGroup clears this flag when a new gesture starts. getParent() must be non-null, so
        // the view must be attached.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchPointInView(View view, int x, int y) {

        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);//view在屏幕上的坐标
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }
}
