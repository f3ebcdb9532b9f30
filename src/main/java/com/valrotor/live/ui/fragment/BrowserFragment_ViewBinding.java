/*
 * Binds BrowserFragment's title bar, web view and empty view from the inflated layout by id and
 * sets them back to null on unbind.
 */
package com.valrotor.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.R;
import com.valrotor.live.widget.EmptyView;
import com.valrotor.live.widget.MyWebView;
import com.valrotor.live.widget.Title;

public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  @UiThread
  public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, with the quoted field
    // name in its message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", Title.class);
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'myWebView'", MyWebView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind reaches the check above and throws
    // IllegalStateException.
    this.target = null;

    target.mTitle = null;
    target.myWebView = null;
    target.mEmptyView = null;
  }
}
