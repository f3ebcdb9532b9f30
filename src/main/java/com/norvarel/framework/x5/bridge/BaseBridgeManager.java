/*
 * Binds a BaseWebView to a shared BaseBridgeContext, so JS API handlers and native code can reach
 * the view and complete pending JS callbacks. The constructor sets the context before the view
 * because setWebView writes the view into that context. callback looks up a CompletionHandler by
 * event name in the context's callbacks and completes it with the event's status and data.
 */
package com.norvarel.framework.x5.bridge;

import android.app.Activity;

import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.web.bridge.AbstractApiHandler;
import com.norvarel.framework.web.bridge.JSApiResolver;
import com.norvarel.framework.web.bridge.basic.CompletionHandler;
import com.norvarel.framework.web.bridge.model.BaseBridgeContext;
import com.norvarel.framework.web.bridge.model.ResponseItem;
import com.norvarel.framework.web.bridge.model.WebEvent;
import com.norvarel.framework.x5.base.BaseWebView;

public class BaseBridgeManager {

    protected static final String TAG = "BridgeManager";
    protected BaseBridgeContext context;
    protected BaseWebView webView;

    public BaseBridgeManager(BaseWebView webView, BaseBridgeContext context) {
        // This order is required: setWebView writes into context, which would still be null if the
        // calls were swapped.
        setBridgeContext(context);
        setWebView(webView);
    }

    public void registerJavascriptApi() {
        JSApiResolver.init(webView);
    }

    public void setWebView(BaseWebView webView) {
        this.webView = webView;
        context.webView = webView;
    }

    public void setBridgeContext(BaseBridgeContext context) {
        this.context = context;
    }

    public void setApiHandlerContext(AbstractApiHandler apiHandler) {
        // Gives the handler this same context instance, so it sees the same view and callbacks
        // map.
        apiHandler.setContext(context);
    }

    public void recycle() {

    }

    /**
     * Returns true only when a handler is registered under event.name and was completed. A null
     * event or an unknown name returns false. For example, status 0 with data D completes with
     * code 0, msg "" and data D.
     */
    public boolean callback(WebEvent event) {
        if (event == null) {
            return false;
        }
        CompletionHandler handler = context.callbacks.get(event.name);
        if (handler != null) {
            ResponseItem item = new ResponseItem();
            item.code = event.status;
            item.msg = "";
            item.data = event.data;
            handler.complete(item);
            return true;
        } else {
            Logger.d(TAG, "DsBridge: CompletionHandler name " + event.name + " is not found.");
            return false;
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public Activity getActivity() {
        // Returns null when no view is set; otherwise casts the view's context, which must be an
        // Activity.
        return webView != null ? (Activity) webView.getContext() : null;
    }

    public BaseWebView getWebView() {
        return webView;
    }
}
