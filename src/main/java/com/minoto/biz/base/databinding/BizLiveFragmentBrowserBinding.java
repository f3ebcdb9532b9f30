/*
 * Binds the browser fragment layout under a RelativeLayout root, exposing an empty-state view, two
 * content containers, a title bar, a status bar spacer and the web view. inflate loads the layout
 * and passes its root to bind, which looks up all six views in order. The binding is constructed
 * only when each view is present. A missing view aborts with a NullPointerException that names it,
 * so callers never get a half-filled binding.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.minoto.biz.base.R;
import com.minoto.biz.base.widget.EmptyView;
import com.minoto.biz.base.widget.MyWebView;
import com.minoto.lib.ui.widget.Title;

public final class BizLiveFragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RelativeLayout flContentId;

  @NonNull
  public final FrameLayout flContentShare;

  @NonNull
  public final Title title;

  @NonNull
  public final View viewStatusbar;

  @NonNull
  public final MyWebView webviewId;

  private BizLiveFragmentBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RelativeLayout flContentId,
      @NonNull FrameLayout flContentShare, @NonNull Title title, @NonNull View viewStatusbar,
      @NonNull MyWebView webviewId) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flContentId = flContentId;
    this.flContentShare = flContentShare;
    this.title = title;
    this.viewStatusbar = viewStatusbar;
    this.webviewId = webviewId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. The separate addView
    // keeps attaching optional and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookup order matches the field order. If both title and webviewId are missing, the message
    // names title because it is checked first.
    missingId: {
      missingId = "emptyView";
      EmptyView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "flContentId";
      RelativeLayout flContentId = rootView.findViewById(R.id.fl_content_id);
      if (flContentId == null) {
        break missingId;
      }

      missingId = "flContentShare";
      FrameLayout flContentShare = rootView.findViewById(R.id.fl_content_share);
      if (flContentShare == null) {
        break missingId;
      }

      missingId = "title";
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "viewStatusbar";
      View viewStatusbar = rootView.findViewById(R.id.view_statusbar);
      if (viewStatusbar == null) {
        break missingId;
      }

      missingId = "webviewId";
      MyWebView webviewId = rootView.findViewById(R.id.webview_id);
      if (webviewId == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, and binding any other view type throws
      // ClassCastException before the binding exists.
      return new BizLiveFragmentBrowserBinding((RelativeLayout) rootView, emptyView, flContentId,
          flContentShare, title, viewStatusbar, webviewId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
