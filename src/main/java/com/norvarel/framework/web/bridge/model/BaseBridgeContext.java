/*
 * Holds a bridge call's web view, activity, container adapter and a concurrent map of pending
 * completion handlers keyed by string.
 */
package com.norvarel.framework.web.bridge.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.norvarel.framework.web.bridge.basic.CompletionHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseBridgeContext {

  protected AbsContainerAdapter container;
  public Activity activity;

  public View webView;

  public Map<String, CompletionHandler<?>> callbacks = new ConcurrentHashMap<>();

  public Activity getActivity() {
    // Re-reads the activity from the web view's context, which must then be an Activity; with no
    // web view the stored field is returned.
    if (webView != null) {
      activity = (Activity) webView.getContext();
    }
    return activity;
  }

  public Context getContext() {
    return webView.getContext();
  }

  public void setContainer(AbsContainerAdapter container) {
    this.container = container;
  }
}
