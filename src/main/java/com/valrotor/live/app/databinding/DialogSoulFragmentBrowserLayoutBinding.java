/*
 * Wraps the dialog_soul_fragment_browser_layout layout as a ViewBinding over a RelativeLayout
 * root. The root holds an EmptyView, an inner RelativeLayout, a Title bar and a MyWebView. Either
 * inflate overload inflates the layout and calls bind, which requires all four IDs and throws on
 * the first one absent.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.minoto.biz.base.widget.MyWebView;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.EmptyView;

public final class DialogSoulFragmentBrowserLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.empty_view, and the cast requires the view there to be an EmptyView.
   * DialogSettingLiveTimeBottomBinding reads the same ID as a LinearLayout from its own layout.
   */
  public final EmptyView emptyView;

  public final RelativeLayout flContentId;

  public final Title title;

  public final MyWebView webviewId;

  private DialogSoulFragmentBrowserLayoutBinding(RelativeLayout rootView,
      EmptyView emptyView, RelativeLayout flContentId, Title title,
      MyWebView webviewId) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flContentId = flContentId;
    this.title = title;
    this.webviewId = webviewId;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogSoulFragmentBrowserLayoutBinding inflate(LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot() to a container or window
    // itself.
    return inflate(inflater, null, false);
  }

  public static DialogSoulFragmentBrowserLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_soul_fragment_browser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSoulFragmentBrowserLayoutBinding bind(View rootView) {
    String name;
    missingId: {
      name = "emptyView";
      EmptyView emptyView = (EmptyView) rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      name = "flContentId";
      RelativeLayout flContentId = (RelativeLayout) rootView.findViewById(R.id.fl_content_id);
      if (flContentId == null) {
        break missingId;
      }

      name = "title";
      Title title = (Title) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      name = "webviewId";
      // Last lookup; reaching the constructor means emptyView, flContentId and title were already
      // found.
      MyWebView webviewId = (MyWebView) rootView.findViewById(R.id.webview_id);
      if (webviewId == null) {
        break missingId;
      }

      return new DialogSoulFragmentBrowserLayoutBinding((RelativeLayout) rootView, emptyView,
          flContentId, title, webviewId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
