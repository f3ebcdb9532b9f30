/*
 * Callback base for page start, finish, error, title and progress events; every method is empty,
 * so subclasses override only what they need.
 */
package com.minoto.biz.base.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

public abstract class WebViewLoadListener {
    public void onPageFinished(WebView view, String url) {
    }
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
    public void onReceivedError(int errorCode) {

    }
    public void onReceivedTitle(WebView view, String title) {

    }
    public void onProgressChanged(WebView view, int newProgress) {

    }
}
