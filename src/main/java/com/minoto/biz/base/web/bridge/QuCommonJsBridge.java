/*
 * Holds the JavaScript bridge methods shared by every bridge object; subclasses such as
 * JsAndroidModel inherit them. Some calls go to the host proxy, while others answer here: the
 * header JSON from H5Header, the API environment, encoded data and reports. Methods that act on
 * the web view first check that it is set, then switch to the UI thread through runOnMainThread.
 * Others post BusUtils events for the rest of the app to pick up.
 */
package com.minoto.biz.base.web.bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.minoto.biz.base.BlackTech;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.encrypt.CodecUtils;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.QTTCuLogHelper;
import com.minoto.biz.base.web.QuLoveWebView;
import com.minoto.biz.base.web.proxy.JsProxyUtils;
import com.minoto.lib.base.logger.QuLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 标准Bridge对象，此处定义的JS Bridge，不允许修改调用方式，视为标准方法，其他Bridge对象，需要集成此BridgeModel
 **/
public class QuCommonJsBridge {

    protected QuLoveWebView webView;
    /**
     * Bound to the main looper when the object is built, so anything posted through it runs on the
     * UI thread whichever thread posts it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public QuCommonJsBridge() {

    }

    public QuCommonJsBridge(QuLoveWebView webView) {
        this.webView = webView;
    }

    public void setWebView(QuLoveWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void getUserId(Object msg) {
        JsProxyUtils.getHostProxy().getUserId(msg, webView);
    }

    /**
     * 数据上报
     *
     * @param msg
     */
    @JavascriptInterface
    public boolean report(Object msg) {
        return ReportUtils.createBuild().h5report(msg);
    }

    /**
     * test call async
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void callNativeAsync(Object msg, CompletionHandler<String> handler) {
        // Echoes the message back to the page through the dsbridge callback, e.g. "hi" completes
        // with "hi [async call]".
        handler.complete(msg + " [async call]");
    }

    @JavascriptInterface
    public String getRequestHead(Object obj) {
        return H5Header.getHeader();
    }

    /**
     * 获取当前API
     * @param obj
     * @return
     */
    @JavascriptInterface
    public String getCurrentApi(Object obj) {
        return BlackTech.getApiEnvironment();
    }

    @JavascriptInterface
    public String getEncodeData(Object obj) {
        // A null argument gives an empty string instead of calling the encoder.
        if (obj != null) {
            String data = obj.toString();
            return CodecUtils.getEncodeData(data);
        }
        return "";
    }

    /**
     * h5 关闭webview本页面
     *
     * @param msg
     */
    @JavascriptInterface
    public void closeWebView(Object msg) {
        // If no web view has been set, the request is dropped without any reply to the page.
        if (webView != null) {
            runOnMainThread(() -> {
                webView.closeWebView();
            });
        }
    }

    /**
     * H5要求判断：1，如果可以后退，后退，2.直接关闭当前，3.如果是点击分享的活动，由于正常web都是部分遮罩的，应该是点击第二个红色区域，直接关掉webview，关掉当前页面
     */
    @JavascriptInterface
    public void backOrClose(Object msg) {
        if (webView != null) {
            runOnMainThread(() -> {
                webView.backOrClose();
            });
        }
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the action runs before this method returns; from any other thread it
        // is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * H5反馈弹框提交
     * @param msg
     */
    @JavascriptInterface
    public void feedbackCommit(Object msg) {
        QuLogUtils.k("用户提交了反馈");
        // A null message is logged as empty content.
        String feedbackInfo = msg == null ? "" : msg.toString();
        QuLogUtils.k("反馈内容:" + feedbackInfo);

        //反射调用到最外部
        if (LiveConfig.get().isInSdk()) {
            // In SDK mode, method "a" is called by reflection on the named class, with the top
            // task and "5". Any Throwable, including a missing class or method, is caught and
            // logged, so the page call does not fail.
            try {
                QuLogUtils.k("反射调用回捞方法开始");
                ReflectUtils.reflect("com.norvarel.qukan.utils.an")
                        .method("a", ApplicationUtils.getTaskTop(), "5");
            } catch (Throwable e) {
               QuLogUtils.k("反射调用回捞方法失败--" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // Outside the SDK, the log report goes through QTTCuLogHelper with the feedback source
            // tag.
            QTTCuLogHelper.reportLog(QTTCuLogHelper.FROM_FEED_BACK);
        }
    }

    @JavascriptInterface
    public void hideRedPacketSending() {

    }

    /**
     * 隐藏 嘉宾助力房间顶部的去做任务 哦~
     *
     * @param msg
     */
    @JavascriptInterface
    public void hideGuestTaskBanner(Object msg) {
        String anchorId = "";
        String arg0 = msg != null ? msg.toString() : "";
        // A null or empty message returns early. getString throws JSONException when anchorId is
        // absent, and that is caught below, so no event is posted. For example, {"anchorId":"42"}
        // posts "42" under BUS_TAG_SHOW_WEB_TASK.
        if (TextUtils.isEmpty(arg0)) return;
        try {
            JSONObject aParam = new JSONObject(arg0);
            String res = aParam.getString("anchorId");
            if (!TextUtils.isEmpty(res)) {
                anchorId = res;
                BusUtils.post("BUS_TAG_SHOW_WEB_TASK", anchorId);
            }
            QuLogUtils.d("hideGuestTaskBanner=" + anchorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The overload that takes a message posts the dismiss event; the message content is not read.
     */
    @JavascriptInterface
    public void hideRedPacketSending(Object msg) {
        BusUtils.post("biz_redpacket_dismiss_send_dialog");
    }

    @JavascriptInterface
    public boolean canOpenAppWithDict(Object msg) {
        // appName is used as a package name: if it is installed, the app is launched and true is
        // returned. A missing appName is checked as "", and malformed JSON returns false.
        if (msg == null) return false;
        try {
            JSONObject json = new JSONObject(msg.toString());
            String packageName = json.optString("appName");
            boolean isInstall = AppUtils.isAppInstalled(packageName);
            if (isInstall) {
                AppUtils.launchApp(packageName);
            }
            return isInstall;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }



}
