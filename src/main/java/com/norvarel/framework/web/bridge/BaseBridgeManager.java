/*
 * Base class for managers that tie a BaseWebView to a JavaScript bridge. Subclasses provide object
 * injection, event callbacks, container and context wiring and cleanup. setWebView must run before
 * loadUrl, which uses the view without a check.
 */
package com.norvarel.framework.web.bridge;

import android.app.Activity;

import com.norvarel.framework.web.base.BaseWebView;
import com.norvarel.framework.web.bridge.model.AbsContainerAdapter;
import com.norvarel.framework.web.bridge.model.WebEvent;

public abstract class BaseBridgeManager {

    protected BaseWebView webView;

    public abstract void addJavascriptObject();

    public abstract boolean callback(WebEvent jsEvent);

    public void setWebView(BaseWebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public Activity getActivity() {
        Activity activity = null;
        if (webView != null) {
            // Assumes the view was created with an Activity context; any other context makes this
            // cast throw ClassCastException.
            activity = (Activity) webView.getContext();
        }
        return activity;
    }

    public BaseWebView getWebView() {
        return webView;
    }

    public abstract void recycle();

    public abstract void setContainer(AbsContainerAdapter container);

    public abstract void setBridgeContext(AbstractApiHandler context);
}
