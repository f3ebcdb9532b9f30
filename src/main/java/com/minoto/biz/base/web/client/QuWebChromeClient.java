/*
 * Passes WebView browser-chrome events on to the app's QuLoveWebView layer. Page titles go to an
 * optional title listener and are also logged. JavaScript alerts are confirmed without showing any
 * dialog. File-chooser requests are handed to the QuLoveWebView when the view is one, and to the
 * platform default otherwise. Titles reach the listener only after setTitleListener has been
 * called; until then they are only logged.
 */
package com.minoto.biz.base.web.client;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.minoto.biz.base.QuLoveConfig;
import com.minoto.biz.base.web.QuLoveWebView;
import com.minoto.lib.base.logger.QuLogUtils;

public class QuWebChromeClient extends WebChromeClient {

    private static final String TAG = QuWebChromeClient.class.getName();

    private QuLoveWebView.TitleListener titleListener;
    private static final String IMAGE_MIME_TYPE = "image/*";

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleListener != null) {
            titleListener.onReceivedTitle(title);
        }
        QuLogUtils.e(TAG, "TITLE=" + title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (QuLoveConfig.DEBUG) {
            QuLogUtils.e(TAG, message);
            result.confirm();// 这里必须调用，否则页面会阻塞造成假死
        } else {
            result.confirm();// 这里必须调用，否则页面会阻塞造成假死
        }
        // Returning true tells WebView the alert was handled here, so no native dialog appears;
        // both branches confirm, and the debug branch only adds a log of the message.
        return true;
    }

    /**
     * <input type=file> 的显示方式
     *
     * @param webView        WebView
     * @param filePathCb     filePathCallback
     * @param fileChooserPms FileChooserParams
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCb, FileChooserParams fileChooserPms) {

        // Only a QuLoveWebView takes over the chooser, and its return value is passed back
        // unchanged; other views get the base behavior.
        if (webView instanceof QuLoveWebView) {
            return ((QuLoveWebView) webView).onShowFileChooser(webView, filePathCb, fileChooserPms);
        }
        return super.onShowFileChooser(webView, filePathCb, fileChooserPms);
    }

    public void setTitleListener(QuLoveWebView.TitleListener titleListener) {
        this.titleListener = titleListener;
    }
}
